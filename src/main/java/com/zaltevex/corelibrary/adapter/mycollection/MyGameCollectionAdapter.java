/*
 * Shows collected game entries with one layout and one holder for every position, leaving all row
 * filling to MyGameCollectionHolder.bindItem.
 */
package com.zaltevex.corelibrary.adapter.mycollection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.bean.content.ContentAllTypeListBean;
import com.zaltevex.corelibrary.holder.mycollection.MyGameCollectionHolder;

import java.util.List;

public class MyGameCollectionAdapter extends BaseListAdapter<ContentAllTypeListBean.DataBean> {


    public MyGameCollectionAdapter(Context context, List<ContentAllTypeListBean.DataBean> list) {
        super(context, list);
    }

    /**
     * The unchecked cast depends on onCreateViewHolder creating only MyGameCollectionHolder; the
     * adapter and position go to the holder together with the entry.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((MyGameCollectionHolder)holder).bindItem(getContext(),getItems().get(position),this,position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is not consulted, so every row uses item_game_collection.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_game_collection,parent,false);
        return new MyGameCollectionHolder(view);
    }
}
