/*
 * Shows the current user's answers as a swipe-to-load paged list. It supplies the pieces the base
 * list activity asks for: the adapter, the title, the item spacing, and a request that adds the
 * user's id.
 */
package com.zaltevex.corelibrary.activities.my;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.base.BaseSwipeToLoadListActivity;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.adapter.my.MyAnswerAdapter;
import com.zaltevex.corelibrary.bean.user.UserInfoAnswerBean;
import com.zaltevex.corelibrary.ui.decoration.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnswerListRequest;
import unnamed.ResourceUtils;
import unnamed.LogUtils;
import unnamed.RequestParams;
import unnamed.UserPrefs;

public class MyAnswerActivity extends BaseSwipeToLoadListActivity<UserInfoAnswerBean, AnswerListRequest> {

    @Override
    public void setupRecyclerView(RecyclerView recyclerView) {
        super.setupRecyclerView(recyclerView);
        //设置背景色
        recyclerView.setBackgroundColor(ResourceUtils.getColor(R.color.normal_bg_dark));

        //移除原先的RecyclerView的ItemDecoration
        recyclerView.removeItemDecorationAt(0);
        // removeItemDecorationAt(0) throws when the list has no decoration, so this relies on
        // super adding one first. The replacement uses x12 as padding and x9 as the space between
        // items.
        int padding = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x12);
        int space = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x9);

        recyclerView.addItemDecoration(new SpacesItemDecoration(padding,space));
    }

    @Override
    public BaseListAdapter<UserInfoAnswerBean> createAdapter() {
        return new MyAnswerAdapter(this, new ArrayList<UserInfoAnswerBean>());
    }

    @Override
    public String getTitleText2() {
        return ResourceUtils.getString(R.string.my_answer_title);
    }

    /**
     * Loads the given page through the presenter. On any failure it logs the message and returns
     * null instead of throwing.
     */
    @Override
    public List<UserInfoAnswerBean> loadPage(AnswerListRequest presenter, int page) {
        try {
            return (List) presenter.loadData(page, false).getD();
        } catch (Exception e) {
            LogUtils.logError(e.getMessage());
            return null;
        }
    }

    @Override
    public AnswerListRequest createPresenter() {
        return new AnswerListRequest() {
            @Override
            public RequestParams getParams() {
                // Starts from the base request's parameters and adds the logged-in user's id as
                // uid, so the request is tied to that user.
                RequestParams params = super.getParams();
                params.put("uid", UserPrefs.getUserId(ResourceUtils.getContext()));
                return params;
            }
        };
    }
}
