/*
 * Shows collected avatars in a two-column grid with a small top padding on a dark background,
 * reusing the base loading and cancel handling.
 */
package com.zaltevex.corelibrary.fragment.mycollection;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.adapter.mycollection.MyAvatarCollectionAdapter;
import com.zaltevex.corelibrary.bean.content.ContentAllTypeListBean;

import java.util.ArrayList;

import unnamed.ResourceUtils;

public class MyAvatarCollectionFragment extends BaseCollectionFragment {

    @Override
    public BaseListAdapter<ContentAllTypeListBean.DataBean> createAdapter() {
        return new MyAvatarCollectionAdapter(getContext(), new ArrayList<ContentAllTypeListBean.DataBean>());
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Two columns per row, filled left to right.
        return new GridLayoutManager(getContext(), 2);
    }

    @Override
    public void setupRecyclerView(RecyclerView recyclerView) {
        super.setupRecyclerView(recyclerView);
        // Pads only the top, by the x3 dimension; this runs after super, so the base setup comes
        // first.
        recyclerView.setPadding(0, ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x3), 0, 0);
        recyclerView.setBackgroundResource(R.color.normal_bg_dark);
    }
}
