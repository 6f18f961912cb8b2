/*
 * Base for product grids or lists whose subclasses supply the item view and the column count. Each
 * bind hands the holder its product, the context, the column count, the position and the shared
 * imageViews map.
 */
package com.zaltevex.corelibrary.adapter.shopping;

import android.content.Context;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.bean.shopping.CommodityBean;

import java.util.List;

public abstract class CommodityListAdapter extends BaseListAdapter<CommodityBean> {

    /**
     * There is one map per adapter, passed to every bind and exposed through getImageViews; this
     * class only reads the reference and never clears it.
     */
    public ArrayMap<Integer, ImageView> imageViews = new ArrayMap<>();

    public CommodityListAdapter(Context context, List<CommodityBean> items) {
        super(context, items);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always builds this holder type.
        CommoditiesAdapter.CommodityViewHolder commodityViewHolder = (CommoditiesAdapter.CommodityViewHolder) holder;
        commodityViewHolder.bind(getContext(), getItems().get(position), getColumnCount(), imageViews, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = createItemView(parent);
        return new CommoditiesAdapter.CommodityViewHolder(itemView);
    }

    public ArrayMap<Integer, ImageView> getImageViews() {
        return imageViews;
    }

    public abstract View createItemView(ViewGroup parent);
    public abstract int getColumnCount();
}
