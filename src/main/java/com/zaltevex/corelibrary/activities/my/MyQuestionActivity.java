/*
 * A paged list of the user's questions built on the swipe-to-load list base. loadPage fetches each
 * page through MyQuestionPresenter, and MyQuestionAdapter renders the MyQuestionBean rows on a
 * dark background.
 */
package com.zaltevex.corelibrary.activities.my;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.base.BaseSwipeToLoadListActivity;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.adapter.my.MyQuestionAdapter;
import com.zaltevex.corelibrary.bean.my.MyQuestionBean;
import com.zaltevex.corelibrary.ui.decoration.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import unnamed.LogUtils;
import unnamed.MyQuestionPresenter;
import unnamed.ResourceUtils;

public class MyQuestionActivity extends BaseSwipeToLoadListActivity<MyQuestionBean,MyQuestionPresenter> {

    @Override
    public void setupRecyclerView(RecyclerView recyclerView) {
        super.setupRecyclerView(recyclerView);
        recyclerView.setBackgroundColor(ResourceUtils.getColor(R.color.normal_bg_dark));
        // Swaps the decoration at index 0 for spacing from the x12 and x9 dimensions. At least one
        // decoration must already be present, or RecyclerView throws.
        recyclerView.removeItemDecorationAt(0);
        recyclerView.addItemDecoration(new SpacesItemDecoration(ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x12), ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x9)));

    }

    @Override
    public BaseListAdapter<MyQuestionBean> createAdapter() {
        // The adapter starts empty; rows arrive through the pages returned by loadPage.
        return new MyQuestionAdapter(this, new ArrayList<MyQuestionBean>());
    }

    @Override
    public String getTitleText2() {
        return ResourceUtils.getString(R.string.my_question);
    }

    @Override
    public List<MyQuestionBean> loadPage(MyQuestionPresenter presenter, int pageIndex) {
        List<MyQuestionBean> List = null;
        // Any failure is logged and turns into a null page, so callers must treat null as no data.
        try {
            List = presenter.loadData(pageIndex, false).getD();
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        return List;
    }
    @Override
    public MyQuestionPresenter createPresenter() {
        return new MyQuestionPresenter();
    }


}
