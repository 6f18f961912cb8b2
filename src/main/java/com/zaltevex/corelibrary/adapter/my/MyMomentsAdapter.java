/*
 * Renders moment rows with MomentHolder. createItemViewHolder inflates an item layout into an
 * anonymous holder with a fixed content layout. bindItemViewHolder fills each such row from its
 * MomentBean and passes a listener. That listener writes the holder's update or deletion back into
 * the list and refreshes the view. Rows of other view types are neither built nor bound here, and
 * createItemViewHolder returns null for them.
 */
package com.zaltevex.corelibrary.adapter.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.moment.BaseMomentListAdapter;
import com.zaltevex.corelibrary.bean.moment.MomentBean;
import com.zaltevex.corelibrary.holder.moment.MomentHolder;

import java.util.List;

import unnamed.ResourceUtils;

public abstract class MyMomentsAdapter extends BaseMomentListAdapter {

    public MyMomentsAdapter(Context context, List<MomentBean> items) {
        super(context, items);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Only type TYPE_ITEM rows are bound here.
        if (getItemViewType(position) == TYPE_ITEM) {
            MomentHolder momentHolder = (MomentHolder) holder;
            // Position 0 gets a top gap of the x7 dimension. Other rows are reset to zero because
            // holders are recycled, and a holder that once showed row 0 would otherwise keep the
            // gap.
            if (0 == position) {    // top gap for the first item
                holder.itemView.setPadding(0, ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x7), 0, 0);
            } else {
                holder.itemView.setPadding(0, 0, 0, 0);
            }
            MomentBean mentBean = getItem(position);
            // Every bound bean has this flag set to true before binding, which changes the stored
            // list item itself.
            mentBean.setIllegal_contact(true);
            momentHolder.bindMoment(mentBean, getContext(), position, new MomentHolder.MomentActionListener() {
                @Override
                public void onMomentUpdated(MomentBean moment) {
                    // position is the one captured at bind time. The stored item is replaced and
                    // only that row is redrawn.
                    getItems().set(position, moment);
                    notifyItemChanged(position);
                }

                @Override
                public void onMomentDeleted(MomentBean moment) {
                    // Removal is by object rather than index, and the whole list is refreshed
                    // because every later position shifts.
                    getItems().remove(moment);
                    notifyDataSetChanged();
                }
            } ,"" );
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_my_moment, parent, false);
            return new MomentHolder(view) {
                @Override
                public int getContentLayout() {
                    return R.layout.moment_item_main_content;
                }
            };
        }
        // Any view type other than TYPE_ITEM yields null.
        return null;
    }

}
