/*
 * Shows the base search results in a two-column grid whose content items use the
 * item_photo_collection layout. Loading, request parameters and spacing come from
 * BaseSearchResultsFragment.
 */
package com.zaltevex.corelibrary.fragment.search;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.adapter.search.SearchComprehensivesSubListAdapter;
import com.zaltevex.corelibrary.bean.search.SearchResultBean;

public class SearchAvatarFragment extends BaseSearchResultsFragment {
    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // A grid sends the base setupRecyclerView into its grid branch, which pads the sides by x4
        // instead of adding the x7 spacing decoration.
        return new GridLayoutManager(getContext(), 2);
    }

    @Override
    public BaseListAdapter<SearchResultBean.DataListBean.ListBean> createAdapter() {
        return new SearchComprehensivesSubListAdapter(getContext(), getItems()) {
            @Override
            public int getContentLayout() {
                return R.layout.item_photo_collection;
            }
        };
    }
}
