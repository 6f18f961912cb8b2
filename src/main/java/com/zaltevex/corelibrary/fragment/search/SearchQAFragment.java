/*
 * Keeps the base search list but swaps its first item decoration for a SpacesItemDecoration built
 * from x12 and x8.
 */
package com.zaltevex.corelibrary.fragment.search;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.ui.decoration.SpacesItemDecoration;

import unnamed.ResourceUtils;

/**
 * 搜索问答列表
 */
public class SearchQAFragment extends BaseSearchResultsFragment {

    @Override
    public void setupRecyclerView(RecyclerView view) {
        super.setupRecyclerView(view);
        // The count check stops removeItemDecorationAt from throwing when no decoration was added,
        // as in the base grid branch.
        if (view.getItemDecorationCount() > 0) {
            view.removeItemDecorationAt(0);
        }
        view.addItemDecoration(new SpacesItemDecoration(ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x12),
                ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x8)));
    }
}
