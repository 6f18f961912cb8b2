/*
 * Shows the user's own comments as a swipe-to-load paged list. It supplies the adapter, a fixed
 * title, the item spacing and a plain comment-list request to the base list activity.
 */
package com.zaltevex.corelibrary.activities.my;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.base.BaseSwipeToLoadListActivity;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.adapter.my.MyCommentsAdapter;
import com.zaltevex.corelibrary.bean.my.MyCommentBean;
import com.zaltevex.corelibrary.ui.decoration.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceUtils;
import unnamed.LogUtils;
import unnamed.MyCommentListRequest;

public class MyCommentsActivity extends BaseSwipeToLoadListActivity<MyCommentBean, MyCommentListRequest> {

    @Override
    public void setupRecyclerView(RecyclerView recyclerView) {
        super.setupRecyclerView(recyclerView);
        //设置背景色
        recyclerView.setBackgroundColor(ResourceUtils.getColor(R.color.normal_bg_dark));

        //移除原先的RecyclerView的ItemDecoration
        recyclerView.removeItemDecorationAt(0);
        // Replaces the decoration at index 0 with a SpacesItemDecoration using x12 padding and x9
        // spacing, as MyAnswerActivity does. removeItemDecorationAt(0) throws if super added no
        // decoration.
        int padding = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x12);
        int space = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x9);
        recyclerView.addItemDecoration(new SpacesItemDecoration(padding,space));
    }

    @Override
    public BaseListAdapter<MyCommentBean> createAdapter() {
        return new MyCommentsAdapter(this, new ArrayList<MyCommentBean>());
    }

    /**
     * Loads one page through the presenter. On any failure it logs the message and returns null.
     */
    @Override
    public List<MyCommentBean> loadPage(MyCommentListRequest presenter, int page) {
        try {
            return (List) presenter.loadData(page, false).getD();
        } catch (Exception e) {
            LogUtils.logError(e.getMessage());
            return null;
        }
    }

    @Override
    public MyCommentListRequest createPresenter() {
        // Unlike MyAnswerActivity, this does not override getParams, so no uid is added here.
        return new MyCommentListRequest();
    }

    @Override
    public String getTitleText2() {
        return "我评论的";
    }

}
