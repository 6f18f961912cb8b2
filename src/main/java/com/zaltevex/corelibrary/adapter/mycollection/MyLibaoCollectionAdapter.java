/*
 * Shows collected libao entries, all with the item_libao layout and LiBaoItemHolder. At bind time
 * the entry's type code picks which fill call runs, and bindCollectedState is applied last on
 * every row.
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
import com.zaltevex.corelibrary.holder.libao.LiBaoItemHolder;

import java.util.List;

public class MyLibaoCollectionAdapter extends BaseListAdapter<ContentAllTypeListBean.DataBean> {


    public MyLibaoCollectionAdapter(Context context, List<ContentAllTypeListBean.DataBean> list) {
        super(context, list);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Type 5 goes through bindItem and type 7 through bindOutSideLibao; any other code skips
        // both, so a type 6 entry, for example, gets only bindCollectedState.
        int type = getItems().get(position).getType();
        if (type==5){
            ((LiBaoItemHolder)holder).bindItem(getContext(),getItems().get(position),this,position);
        }else if (type==7){
            ((LiBaoItemHolder)holder).bindOutSideLibao(getItems().get(position),getContext(),this,position);
        }
        ((LiBaoItemHolder)holder).bindCollectedState(getItems().get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A single layout serves both libao shapes; the difference lies only in the bind call
        // chosen above.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_libao,parent,false);
        return new LiBaoItemHolder(view);
    }
}
