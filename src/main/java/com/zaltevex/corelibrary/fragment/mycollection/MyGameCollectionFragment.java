/*
 * Shows game collections with the same content adapter as the book and video list, spaced by the
 * x7 dimension on a dark background, using the base loading and cancel handling.
 */
package com.zaltevex.corelibrary.fragment.mycollection;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.adapter.my.MyContentCollectionAdapter;
import com.zaltevex.corelibrary.bean.content.ContentAllTypeListBean;
import com.zaltevex.corelibrary.ui.decoration.SpacesItemDecoration;

import java.util.ArrayList;

import unnamed.ResourceUtils;

public class MyGameCollectionFragment extends BaseCollectionFragment {
    @Override
    public BaseListAdapter<ContentAllTypeListBean.DataBean> createAdapter() {
        return new MyContentCollectionAdapter(getContext(), new ArrayList<ContentAllTypeListBean.DataBean>());
    }

    @Override
    public void setupRecyclerView(RecyclerView recyclerView) {
        super.setupRecyclerView(recyclerView);
        // Adds spacing with zero for the first value and x7 for the second. The inherited layout
        // manager stays in place.
        recyclerView.addItemDecoration(new SpacesItemDecoration(0, ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x7)));
        // Replaces the colour that super applied.
        recyclerView.setBackgroundResource(R.color.normal_bg_dark);
    }

}
