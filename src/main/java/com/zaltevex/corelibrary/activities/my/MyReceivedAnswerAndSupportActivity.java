/*
 * Lists received answers and supports page by page on the swipe-to-load list base.
 * MyReceivedAnswerPresenter fetches each page in loadPage, and MyReceivedAnswerAndSupportAdapter
 * renders the rows over a darker background with custom spacing.
 */
package com.zaltevex.corelibrary.activities.my;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.base.BaseSwipeToLoadListActivity;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.adapter.my.MyReceivedAnswerAndSupportAdapter;
import com.zaltevex.corelibrary.bean.my.MyReceivedAnswerAndSupportBean;
import com.zaltevex.corelibrary.ui.decoration.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import unnamed.LogUtils;
import unnamed.MyReceivedAnswerPresenter;
import unnamed.ResourceUtils;

public class MyReceivedAnswerAndSupportActivity extends BaseSwipeToLoadListActivity<MyReceivedAnswerAndSupportBean,MyReceivedAnswerPresenter> {

    @Override
    public void setupRecyclerView(RecyclerView recyclerView) {
        super.setupRecyclerView(recyclerView);
        recyclerView.setBackgroundColor(ResourceUtils.getColor(R.color.normal_bg_dark));
        // Index 0 must already hold a decoration, which is replaced by a SpacesItemDecoration;
        // with no decoration there, removeItemDecorationAt throws.
        recyclerView.removeItemDecorationAt(0);
        recyclerView.addItemDecoration(new SpacesItemDecoration(ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x12), ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x9)));

    }

    @Override
    public BaseListAdapter<MyReceivedAnswerAndSupportBean> createAdapter() {
        return new MyReceivedAnswerAndSupportAdapter(this, new ArrayList<MyReceivedAnswerAndSupportBean>());
    }

    @Override
    public String getTitleText2() {
        return ResourceUtils.getString(R.string.answer_and_support);
    }

    @Override
    public List<MyReceivedAnswerAndSupportBean> loadPage(MyReceivedAnswerPresenter presenter, int pageIndex) {
        List<MyReceivedAnswerAndSupportBean> List = null;
        try {
            // pageIndex is passed straight to the presenter, with false as its second argument.
            // Any exception is logged by its message only, and the method then returns null
            // instead of a list.
            List = presenter.loadData(pageIndex, false).getD();
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        return List;
    }
    @Override
    public MyReceivedAnswerPresenter createPresenter() {
        return new MyReceivedAnswerPresenter();
    }


}
