/*
 * Base for question lists driven by the swipe-to-load parent class. Subclasses supply the request
 * through createSource, and loadItems fetches each page from it into an adapter that starts empty.
 * onInit registers with EventBus so that new-question events put the question at the top of the
 * list; onRelease unregisters. The list also reports clear up and down scrolls to a parent
 * fragment that implements AnimatedFragmentListener.
 */
package com.zaltevex.corelibrary.fragment.qa;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.adapter.qa.BaseQAndAListAdapter;
import com.zaltevex.corelibrary.bean.qa.QuestionListBean;
import com.zaltevex.corelibrary.fragment.BaseSwipeToLoadListFragment;
import com.zaltevex.corelibrary.ui.decoration.SpacesItemDecoration;
import com.zaltevex.corelibrary.util.MomentUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ResourceUtils;
import unnamed.AnimatedFragmentListener;
import unnamed.BaseInterfaceRequest;
import unnamed.LogUtils;
import unnamed.NewQuestionEvent;

public abstract class BaseQAndAListFragment extends BaseSwipeToLoadListFragment<QuestionListBean, BaseInterfaceRequest> {
    @Override
    public List<QuestionListBean> loadItems(BaseInterfaceRequest source, int page) {
        try {
            // Any exception is logged, and the page then yields null in place of a list.
            return source.loadData(page, false).getD();
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
        return null;
    }

    @Override
    public BaseListAdapter<QuestionListBean> createAdapter() {
        return new BaseQAndAListAdapter(getContext(), new ArrayList<QuestionListBean>());
    }

    @Override
    public void onRelease() {
        // Checked first, so a release without a matching registration skips unregistering.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onInit() {
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread, so the item list and the adapter change there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NewQuestionEvent event) {
        // Inserts at index 0, hands the list back to the adapter, notifies one insert at 0, then
        // scrolls to the top so the new question is visible.
        getItems().add(0, event.getQuestion());
        getAdapter().setContextAndItems(getContext(), getItems());
        getAdapter().notifyItemInserted(0);
        getRecyclerView().smoothScrollToPosition(0);
    }

    @Override
    public void setupRecyclerView(RecyclerView recyclerView) {
        super.setupRecyclerView(recyclerView);
        // The list's size may change with the adapter's contents.
        recyclerView.setHasFixedSize(false);
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(ResourceUtils.dp2px(8), ResourceUtils.dp2px(8));
        recyclerView.addItemDecoration(spacesItemDecoration);
        // Keeps up to 15 off-screen item views before they are recycled.
        recyclerView.setItemViewCacheSize(15);
        recyclerView.setBackgroundColor(ResourceUtils.getColor(R.color.normal_bg_dark));
        recyclerView.addOnScrollListener(new MomentUtil.VideoAutoPlayScrollListener());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Tell the parent fragment about clear vertical scrolls in either direction
                if (getParentFragment() != null && getParentFragment() instanceof AnimatedFragmentListener) {
                    // A callback needs a move of more than 30 pixels: dy 45 reports a scroll down,
                    // dy -40 a scroll up, and dy 12 nothing.
                    if (Math.abs(dy) > 30) {
                        if (dy > 0) {
                            ((AnimatedFragmentListener) getParentFragment()).onListScrollDown();
                        } else {
                            ((AnimatedFragmentListener) getParentFragment()).onListScrollUp();
                        }
                    }
                }
            }
        });
    }
}
