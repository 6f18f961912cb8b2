/*
 * Lists libao entries in item_libao rows bound by LiBaoItemHolder.bindItem. Each holder gets two
 * ids: the adapter's own random identity and the owner tag passed in. HomeLiBaoInAdapter uses
 * these ids to route a claim result back to the right list.
 */
package com.zaltevex.corelibrary.adapter.liabo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.bean.content.ContentAllTypeListBean;
import com.zaltevex.corelibrary.holder.libao.LiBaoItemHolder;

import java.util.List;

import unnamed.StringFormatter;

public class LiBaoInAdapter extends BaseListAdapter<ContentAllTypeListBean.DataBean> {
    /**
     * A fresh dashless UUID for each instance; HomeLiBaoInAdapter compares against it when marking
     * an entry received.
     */
    public String identity;
    /**
     * Stays null when the two-argument constructor is used, so holders then get a null owner tag.
     */
    public String adapterIdentity;

    public String getIdentity() {
        return identity;
    }

    public LiBaoInAdapter(Context context, List<ContentAllTypeListBean.DataBean> items) {
        super(context, items);
        identity = StringFormatter.randomUuidNoDashes();
    }

    public LiBaoInAdapter(Context context, List<ContentAllTypeListBean.DataBean> items,String adapterIdentity) {
        super(context, items);
        this.adapterIdentity = adapterIdentity;
        identity = StringFormatter.randomUuidNoDashes();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((LiBaoItemHolder) holder).bindItem(getContext(), getItems().get(position), this, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View childView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_libao, viewGroup, false);

        return new LiBaoItemHolder(childView, adapterIdentity,identity);
    }
}
