/*
 * Shows short video collections in a two-column grid padded evenly on all sides by the x3
 * dimension on a dark background, using the base loading and cancel handling.
 */
package com.zaltevex.corelibrary.fragment.mycollection;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.adapter.mycollection.MySmallVideoAdapter;
import com.zaltevex.corelibrary.bean.content.ContentAllTypeListBean;

import java.util.ArrayList;

import unnamed.ResourceUtils;

public class MySmallVideoFragment extends BaseCollectionFragment {

    @Override
    public BaseListAdapter<ContentAllTypeListBean.DataBean> createAdapter() {
        return new MySmallVideoAdapter(getContext(), new ArrayList<ContentAllTypeListBean.DataBean>());
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Two columns per row.
        return new GridLayoutManager(getContext(), 2);
    }

    @Override
    public void setupRecyclerView(RecyclerView recyclerView) {
        super.setupRecyclerView(recyclerView);
        int dp = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x3);
        // The same x3 offset is used for left, top, right and bottom, so the grid sits inset on
        // every side.
        recyclerView.setPadding(dp, dp, dp, dp);
        // Replaces the colour set in super.
        recyclerView.setBackgroundResource(R.color.normal_bg_dark);
    }
}
