/*
 * Shows a load-more list of users. Each row uses the item_zan_people layout and is bound by
 * MomentUserHolder, which is also handed this adapter.
 */
package com.zaltevex.corelibrary.adapter.moment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.BaseLoadMoreAdapter;
import com.zaltevex.corelibrary.bean.moment.MomentUserBean;
import com.zaltevex.corelibrary.holder.moment.MomentUserHolder;

import java.util.List;

public class MomentZanListAdapter extends BaseLoadMoreAdapter<MomentUserBean> {
    public MomentZanListAdapter(Context context, List<MomentUserBean> list) {
        super(context, list);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        MomentUserHolder momentUserHolder= (MomentUserHolder) holder;
        // The position goes to getItem unchanged, which assumes list items start at row 0 with no
        // leading rows.
        momentUserHolder.bindData(getContext(),position,getItem(position),this);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new MomentUserHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_zan_people,parent,false));
    }
}
