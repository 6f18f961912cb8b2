/*
 * Binds a list of TabEditBean items into rows built from the item_tab_edit_my_moduel layout. Each
 * row's item goes to a TabEditRecommendModuleHolder, and row taps go to the listener kept by
 * BaseListAdapter.
 */
package com.zaltevex.corelibrary.adapter.content.tab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.bean.content.tab.TabEditBean;
import com.zaltevex.corelibrary.holder.content.tab.TabEditRecommendModuleHolder;

import java.util.List;

/**
 * 推荐频道适配器
 *
 */
public class TabEditRecommendModuleAdapter extends BaseListAdapter<TabEditBean> {

    public TabEditRecommendModuleAdapter(Context context, List<TabEditBean> list) {
        super(context, list);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast below needs every holder to come from onCreateViewHolder, which only ever
        // builds TabEditRecommendModuleHolder.
        TabEditBean item = getItems().get(position);
        ((TabEditRecommendModuleHolder) holder).bindData(item);
        //点击监听事件
        if (getOnItemClickListener() != null){
            // A click listener is attached only if one is registered when the row binds, and a tap
            // reports the position passed to this bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getOnItemClickListener().onClick(holder.itemView,position);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TabEditRecommendModuleHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_tab_edit_my_moduel,parent,false));
    }
}
