/*
 * Shows a paged, swipe-to-load list of commodities filtered by two type values taken from the
 * fragment arguments. createSource builds a CommodityListRequest that adds type_1 and type_2 to
 * its parameters, loadItems reads one page from that request, and the adapter from createAdapter
 * renders the rows. When the fragment is hidden, the adapter's Glide image loads are cleared. When
 * it is shown again, every row is rebound.
 */
package com.zaltevex.corelibrary.fragment.shopping;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.adapter.shopping.CommodityListAdapter;
import com.zaltevex.corelibrary.bean.shopping.CommodityBean;
import com.zaltevex.corelibrary.fragment.BaseSwipeToLoadListFragment;
import com.zaltevex.corelibrary.fragment.ShoppingFragment;
import com.zaltevex.corelibrary.ui.decoration.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommodityListRequest;
import unnamed.RequestParams;
import unnamed.LogUtils;
import unnamed.ResourceUtils;

public class BaseShoppingTypeTwoFragment extends BaseSwipeToLoadListFragment<CommodityBean, CommodityListRequest> {
    /**
     * Set by createAdapter so that setUserVisibleHint can reach the adapter's image views. It is
     * null until createAdapter runs, which is why the visibility handler checks it first.
     */
    public CommodityListAdapter listAdapter;

    @Override
    public BaseListAdapter<CommodityBean> createAdapter() {
        listAdapter = new CommodityListAdapter(getContext(), new ArrayList<CommodityBean>()) {
            @Override
            public int getColumnCount() {
                return ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x60);
            }

            @Override
            public View createItemView(ViewGroup parent) {
                // Inflated with attachToRoot false so that the RecyclerView, not the inflater,
                // adds the item to the parent.
                return LayoutInflater.from(parent.getContext()).inflate(R.layout.commodity_item,parent,false);
            }
        };
        return listAdapter;
    }

    @Override
    public List<CommodityBean> loadItems(CommodityListRequest source, int page) {

        try {
            // Requests the given page with the second flag false and returns its getD payload. If
            // anything throws, only the message is logged and the method falls through to return
            // null.
            return (List) source.loadData(page, false).getD();
        } catch (Exception e) {
            LogUtils.logError(e.getMessage());
        }
        return null;
    }

    @Override
    public CommodityListRequest createSource() {
        // Both values are read once, when the source is created, and captured by the anonymous
        // request. Arguments must already be set. A missing key gives 0, both through getInt's own
        // default and through the explicit 0 for commodityTypeParent.
        final int type2Value = getArguments().getInt("commodityTypeValue");
        final int type1Value = getArguments().getInt("commodityTypeParent",0);
        return new CommodityListRequest() {
            @Override
            public RequestParams getParams() {
                // Adds to the parameters the superclass builds instead of replacing them, so
                // type_1 and type_2 travel with whatever it already puts.
                RequestParams params = super.getParams();
                params.put("type_1", String.valueOf(type1Value));
                params.put("type_2", String.valueOf(type2Value));
                return params;
            }
        };
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (listAdapter != null){
            // When hidden, cancels the Glide request on each image view the adapter tracks. When
            // shown, notifyDataSetChanged rebinds all rows so their images load again.
            if (!isVisibleToUser){
                for (ImageView imageView : listAdapter.getImageViews().values()) {
                    Glide.with(getContext()).clear(imageView);
                }
            }else listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setupRecyclerView(RecyclerView recyclerView) {
        super.setupRecyclerView(recyclerView);
        // Runs after the superclass setup, then adds item spacing, binds the shared FAB scroll
        // behaviour and sets the background colour.
        recyclerView.addItemDecoration(new SpacesItemDecoration(0, ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x8)));
        ShoppingFragment.bindFabScroll(recyclerView);
        recyclerView.setBackgroundResource(R.color.colorF8F8F8);
    }
}
