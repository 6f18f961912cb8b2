/*
 * Shows favourite commodities in a two-column grid on a dark background. The sides are padded by
 * the x3 dimension and the top by the x2 dimension. The base class handles loading and removing an
 * item when its favourite is cancelled.
 */
package com.zaltevex.corelibrary.fragment.mycollection;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.adapter.user.UserFavoriteCommodityAdapter;
import com.zaltevex.corelibrary.bean.content.ContentAllTypeListBean;

import java.util.ArrayList;

import unnamed.ResourceUtils;

public class UserFavoriteCommodityFragment extends BaseCollectionFragment {
    @Override
    public BaseListAdapter<ContentAllTypeListBean.DataBean> createAdapter() {
        return new UserFavoriteCommodityAdapter(getContext(), new ArrayList<ContentAllTypeListBean.DataBean>());
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Two columns per row.
        return new GridLayoutManager(getContext(), 2);
    }

    @Override
    public void setupRecyclerView(RecyclerView recyclerView) {
        super.setupRecyclerView(recyclerView);
        int dp =  ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x3);
        // Left and right get the x3 offset, the top gets x2 and the bottom gets none, so the last
        // row runs to the bottom edge.
        recyclerView.setPadding(dp, ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x2), dp, 0);
        // Replaces the background colour that super set.
        recyclerView.setBackgroundResource(R.color.normal_bg_dark);
    }
}
