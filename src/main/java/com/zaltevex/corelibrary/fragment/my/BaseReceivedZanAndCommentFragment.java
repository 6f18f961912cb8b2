/*
 * Base for list screens of received likes and comments, filling the hooks of
 * BaseSwipeToLoadListFragment. It supplies an adapter that starts from an empty list, a per-page
 * loader that unwraps the action list from the response, and styling for the list's background and
 * item spacing.
 */
package com.zaltevex.corelibrary.fragment.my;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.adapter.my.MyReceivedZanAndCommentAdapter;
import com.zaltevex.corelibrary.bean.my.MyReceivedZanAndCommentBean;
import com.zaltevex.corelibrary.fragment.BaseSwipeToLoadListFragment;
import com.zaltevex.corelibrary.ui.decoration.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import unnamed.LogUtils;
import unnamed.MyReceivedZanAndCommentRequest;
import unnamed.ResourceUtils;

public abstract class BaseReceivedZanAndCommentFragment extends BaseSwipeToLoadListFragment<MyReceivedZanAndCommentBean.ActionBean, MyReceivedZanAndCommentRequest> {


    @Override
    public BaseListAdapter<MyReceivedZanAndCommentBean.ActionBean> createAdapter() {
        // The adapter starts with an empty, mutable list, so it holds no rows until page data is
        // given to it.
        return new MyReceivedZanAndCommentAdapter(getContext(), new ArrayList<MyReceivedZanAndCommentBean.ActionBean>());
    }

    @Override
    public List<MyReceivedZanAndCommentBean.ActionBean> loadItems(MyReceivedZanAndCommentRequest request, int page) {
        try {
            // The wrapper's getD() is cast to the bean, so a body of another type throws
            // ClassCastException, which the catch below logs.
            MyReceivedZanAndCommentBean myReceivedZanAndCommentBean = (MyReceivedZanAndCommentBean) request.loadData(page, false).getD();
            return myReceivedZanAndCommentBean.getAction();
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
        // Any failure, including a null body that makes getAction throw a NullPointerException,
        // ends here and returns null rather than throwing, so a null page means the load failed.
        return null;
    }


    @Override
    public void setupRecyclerView(RecyclerView recyclerView) {
        // Calling super first keeps the parent's setup, then the dark background and a spacing of
        // the x12 and x9 pixel offsets are added on top.
        super.setupRecyclerView(recyclerView);
        recyclerView.setBackgroundColor(ResourceUtils.getColor(R.color.normal_bg_dark));
        //设置recyclerView的分割线
        recyclerView.addItemDecoration(new SpacesItemDecoration(
                ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x12),
                ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x9)
        ));
    }

}
