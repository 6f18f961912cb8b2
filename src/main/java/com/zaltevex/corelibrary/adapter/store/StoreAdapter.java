/*
 * Base for store lists whose rows are all StoreListItemHolder instances: subclasses provide the
 * row view through createItemView, this class wraps it in the holder and binds each item by
 * position. Because every view type produces the same holder, the cast in onBindViewHolder holds
 * for every row.
 */
package com.zaltevex.corelibrary.adapter.store;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.bean.content.ContentAllTypeListBean;
import com.zaltevex.corelibrary.holder.store.StoreListItemHolder;

import java.util.List;

public abstract class StoreAdapter extends BaseListAdapter<ContentAllTypeListBean.DataBean> {


    public StoreAdapter(Context context, List<ContentAllTypeListBean.DataBean> items) {
        super(context, items);
    }

    @Override
    public void setContextAndItems(Context context, List<ContentAllTypeListBean.DataBean> items) {
        // Adds no behaviour beyond the parent's implementation.
        super.setContextAndItems(context, items);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        ((StoreListItemHolder) viewHolder).bindItem(getContext(),
                getItems().get(i),this, i);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // The view type is ignored, so one row layout serves every position.
        View view = createItemView(parent);
        RecyclerView.ViewHolder holder = new StoreListItemHolder(view);
        return holder;
    }

    public abstract View createItemView(ViewGroup parent);
}
