/*
 * Shows a list of moments followed by one extra last row, and that row depends on whether the list
 * is empty. With moments, it is a horizontal strip of recommended users; with none, it is an
 * empty-page holder that is also given the recommended users. getItemViewType picks 32, 33 or 34
 * for each position, onCreateViewHolder inflates the matching layout, and onBindViewHolder binds
 * it. The strip shows only after setHideRecommend(false) and is otherwise collapsed to zero
 * height. A moment row's update and delete callbacks write back into the list.
 */
package com.zaltevex.corelibrary.adapter.moment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.bean.moment.MomentBean;
import com.zaltevex.corelibrary.bean.moment.MomentUserBean;
import com.zaltevex.corelibrary.holder.RecyclerViewItemHolder;
import com.zaltevex.corelibrary.holder.moment.MomentFavourEmptyPageHolder;
import com.zaltevex.corelibrary.holder.moment.MomentHolder;

import java.util.List;

import unnamed.AppConstants;
import unnamed.ResourceUtils;

public class MomentFavourAdapter extends BasePlainMomentListAdapter {

    /**
     * Types for the trailing row; ordinary moment rows use 32, the same value MomentListAdapter
     * uses.
     */
    public static final int TYPE_RECOMMEND = 33;
    public static final int TYPE_EMPTY = 34;
    /**
     * Starts true, so the strip stays collapsed until a caller clears it. setHideRecommend does
     * not notify the adapter, so the row changes only on its next bind.
     */
    public boolean hideRecommend = true;
    public List<MomentUserBean> recommendUsers;

    public MomentFavourAdapter(Context context, List<MomentBean> list, List<MomentUserBean> recommendUsers) {
        super(context, list);
        this.recommendUsers = recommendUsers;
    }

    @Override
    public int getItemCount() {
        // One row after whatever the base class counts; if the base count is 3, position 3 is the
        // extra row.
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 moments, position 3 is the recommend strip; with no moments, position 0 is the
        // empty page.
        if (position == getItemCount() - 1) {
            if (getItems().size() != 0) {
                return TYPE_RECOMMEND;
            } else {
                return TYPE_EMPTY;
            }
        }
        // Every position except the last is a moment row.
        return 32;
    }

    @Override
    public void setContextAndItems(Context context, List<MomentBean> items) {
        super.setContextAndItems(context, items);
    }

    public void setHideRecommend(boolean b) {
        this.hideRecommend = b;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The base class binds first for every type; the branches below then bind by type.
        super.onBindViewHolder(holder, position);
        if (getItemViewType(position) == TYPE_RECOMMEND) {
            RecyclerViewItemHolder h = (RecyclerViewItemHolder) holder;
            if (!hideRecommend) {
                h.itemView.setVisibility(View.VISIBLE);
                // Layout params are set again on each bind because the hidden branch leaves a
                // height of 0, which a recycled holder would keep.
                h.itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT));
                h.getRecyclerView().setHasFixedSize(true);
                h.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext(),
                        LinearLayoutManager.HORIZONTAL, false));
                // A new UserRecommendAdapter is built on each bind, over whatever recommendUsers
                // holds at that moment.
                h.getRecyclerView().setAdapter(new UserRecommendAdapter(getContext(), recommendUsers));
                h.getRecyclerView().setPadding(ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x9), 0,
                        ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x9), 0);
            } else {
                h.itemView.setVisibility(View.GONE);
                h.itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        0));
            }
        } else if (getItemViewType(position) == TYPE_EMPTY) {
            MomentFavourEmptyPageHolder h1 = (MomentFavourEmptyPageHolder) holder;
            h1.bindUsers(getContext(), recommendUsers);
        } else if (getItemViewType(position) == 32) {
            MomentHolder momentHolder = (MomentHolder) holder;
            // The callbacks capture the position from this bind, so they write back to the index
            // the row had when it was bound.
            momentHolder.bindMoment(getItems().get(position), getContext(), position, new MomentHolder.MomentActionListener() {
                @Override
                public void onMomentUpdated(MomentBean updateMomentBean) {
                    getItems().set(position, updateMomentBean);
                    notifyItemChanged(position);
                }

                @Override
                public void onMomentDeleted(MomentBean moment) {
                    // Removes by object, not by index, and refreshes everything because later
                    // positions shift.
                    getItems().remove(moment);
                    notifyDataSetChanged();
                }
            }, AppConstants.updateMomentFavourListAction);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == 32) {
            return new MomentHolder(LayoutInflater
                    .from(getContext()).inflate(R.layout.item_moment, viewGroup, false));
        } else if (viewType == TYPE_RECOMMEND) {
            return new RecyclerViewItemHolder(LayoutInflater
                    .from(getContext()).inflate(R.layout.recycler_view_item, viewGroup, false));
        } else if (viewType == TYPE_EMPTY) {
            return new MomentFavourEmptyPageHolder(LayoutInflater
                    .from(getContext()).inflate(R.layout.item_moment_favour_empty, viewGroup, false));
        }
        // No holder is made for any other view type.
        return null;
    }

    /**
     * Swaps the list without notifying; rows pick it up when they are next bound.
     */
    public void setRecommendUsers(List<MomentUserBean> users) {
        this.recommendUsers = users;
    }
}
