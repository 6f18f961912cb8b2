/*
 * Shows a user's moments with MomentHolder, using the item_moment frame with item_user_moment_main
 * as its content layout. Each bind passes a listener through which the holder reports an edited or
 * deleted moment, and the adapter then updates its list and redraws.
 */
package com.zaltevex.corelibrary.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.bean.moment.MomentBean;
import com.zaltevex.corelibrary.holder.moment.MomentHolder;

import java.util.List;

import unnamed.AppConstants;

public class UserMomentAdapter extends BaseListAdapter<MomentBean> {

    public UserMomentAdapter(Context context, List<MomentBean> items) {
        super(context, items);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        ((MomentHolder) viewHolder).bindMoment(getItems().get(position), getContext(),
                position, new MomentHolder.MomentActionListener() {
                    @Override
                    public void onMomentUpdated(MomentBean moment) {
                        // Replaces the entry in place, then redraws only that row.
                        getItems().set(position, moment);
                        notifyItemChanged(position);
                    }

                    @Override
                    public void onMomentDeleted(MomentBean moment) {
                        // Removes by equality rather than by index, then refreshes every row since
                        // later positions shift.
                        getItems().remove(moment);
                        notifyDataSetChanged();
                    }
                }, AppConstants.hkUtilValue);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        return new MomentHolder(LayoutInflater.from(
                getContext()).inflate(R.layout.item_moment, parent, false)) {
            @Override
            public int getContentLayout() {
                return R.layout.item_user_moment_main;
            }
        };
    }

}
