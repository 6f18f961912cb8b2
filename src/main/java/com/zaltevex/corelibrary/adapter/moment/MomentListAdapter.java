/*
 * Shows every row as a moment, using one layout and one view type (32). A row's update callback
 * replaces the item at its bound position and redraws that row. Its delete callback removes the
 * item and redraws the whole list.
 */
package com.zaltevex.corelibrary.adapter.moment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.bean.moment.MomentBean;
import com.zaltevex.corelibrary.holder.moment.MomentHolder;

import java.util.List;

import unnamed.AppConstants;

public class MomentListAdapter extends BasePlainMomentListAdapter {

    public MomentListAdapter(Context context, List<MomentBean> list) {
        super(context, list);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The base class binds first; the cast relies on every holder coming from
        // onCreateViewHolder below.
        super.onBindViewHolder(holder, position);
        MomentHolder momentHolder = (MomentHolder) holder;
        momentHolder.bindMoment(getItems().get(position), getContext(), position,
                new MomentHolder.MomentActionListener() {
            @Override
            public void onMomentUpdated(MomentBean updateMomentBean) {
                getItems().set(position, updateMomentBean);
                notifyItemChanged(position);
            }

            @Override
            public void onMomentDeleted(MomentBean bean) {
                // Removed by object, then a full refresh because every later position moves up by
                // one.
                getItems().remove(bean);
                notifyDataSetChanged();
            }
        }, AppConstants.updateMomentSquareListAction);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with the parent's context, not the adapter's stored one.
        return new MomentHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_moment, viewGroup, false));
    }

    @Override
    public int getItemViewType(int position) {
        return 32;
    }
}
