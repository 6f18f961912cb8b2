/*
 * Supplies the store list's adapter and padding, leaving the data list and loading to the base
 * class. Rows use the home_more_store_in layout, and the list is inset on its sides and bottom.
 */
package com.zaltevex.corelibrary.fragment.store;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.adapter.store.StoreAdapter;
import com.zaltevex.corelibrary.fragment.content.BaseContentAllTypeListFragment;

import unnamed.ResourceUtils;

public class StoreFragment extends BaseContentAllTypeListFragment {


    @Override
    public BaseListAdapter createAdapter() {
        return new StoreAdapter(getContext(),getDataList()){

            @Override
            public View createItemView(ViewGroup parent) {
                // Passing the parent with attachToRoot false gives the row the parent's layout
                // params while RecyclerView does the attaching itself.
                return LayoutInflater.from(parent.getContext()).inflate(R.layout.home_more_store_in,parent,false);
            }
        };
    }

    @Override
    public void configureRecyclerView(RecyclerView recyclerView) {
        int padding = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x3);
        // Top padding stays 0, so only the sides and bottom get the x3 inset.
        recyclerView.setPadding(padding, 0, padding, padding);

    }
}
