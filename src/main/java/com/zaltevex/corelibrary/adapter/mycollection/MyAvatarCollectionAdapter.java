/*
 * Shows collected content entries as rows that all use the photo collection layout and the shared
 * content view holder from ContentAllTypeListAdapter. onCreateViewHolder ignores the view type,
 * and onBindViewHolder fills each row in two calls on the same entry.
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
import com.zaltevex.corelibrary.adapter.content.ContentAllTypeListAdapter;
import com.zaltevex.corelibrary.bean.content.ContentAllTypeListBean;

import java.util.List;

public class MyAvatarCollectionAdapter extends BaseListAdapter<ContentAllTypeListBean.DataBean> {

    /**
     * Holds the list passed to the constructor, which is also handed to the base adapter; binding
     * reads entries through getItems().
     */
    public List<ContentAllTypeListBean.DataBean> dataList;

    public MyAvatarCollectionAdapter(Context context,List<ContentAllTypeListBean.DataBean> list){
        super(context,list);
        this.dataList = list;
    }

    /**
     * The cast is unchecked, so every holder must come from onCreateViewHolder below; bindData
     * runs with the flag false before bindCollectionItem for the same position.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ContentAllTypeListAdapter.ContentViewHolder)holder).bindData(getContext(),getItems().get(position),false,this,position);
        ((ContentAllTypeListAdapter.ContentViewHolder)holder).bindCollectionItem((ContentAllTypeListBean.DataBean) getItems().get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, since RecyclerView attaches the row
        // itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_photo_collection,parent,false);
        return new ContentAllTypeListAdapter.ContentViewHolder(view);
    }

}
