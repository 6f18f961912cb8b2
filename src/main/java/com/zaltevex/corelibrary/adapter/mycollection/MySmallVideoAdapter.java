/*
 * Shows collected small-video entries with the item_small_video layout and the shared content view
 * holder; each row is bound with bindData, flag false, followed by bindCollectionItem on the same
 * entry.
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

public class MySmallVideoAdapter extends BaseListAdapter<ContentAllTypeListBean.DataBean> {

    public MySmallVideoAdapter(Context context,List<ContentAllTypeListBean.DataBean> list){
        super(context,list);
    }

    /**
     * The cast holds only because onCreateViewHolder builds a ContentViewHolder for every view
     * type; both calls receive the entry at this position.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ContentAllTypeListAdapter.ContentViewHolder)holder).bindData(getContext(),getItems().get(position),false,this,position);
        ((ContentAllTypeListAdapter.ContentViewHolder)holder).bindCollectionItem((ContentAllTypeListBean.DataBean) getItems().get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, and the row is inflated unattached so RecyclerView can attach it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_small_video,parent,false);
        return new ContentAllTypeListAdapter.ContentViewHolder(view);
    }
}
