/*
 * Lists ViewDataBean entries through BaseLoadMoreAdapter by filling its item hooks: each row is a
 * UserMessageViewHolder inflated from message_view_item and bound with the item at its position.
 */
package com.zaltevex.corelibrary.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.BaseLoadMoreAdapter;
import com.zaltevex.corelibrary.bean.user.ViewDataBean;
import com.zaltevex.corelibrary.holder.user.UserMessageViewHolder;

import java.util.List;

public class ViewUserAdapter extends BaseLoadMoreAdapter<ViewDataBean> {


    public ViewUserAdapter(Context context, List<ViewDataBean> data) {
        super(context, data);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new UserMessageViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.message_view_item, parent, false));
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        UserMessageViewHolder messageViewHolder = (UserMessageViewHolder) holder;
        // The adapter and position are passed along with the item, giving the holder a reference
        // back to this adapter and the row it shows.
        messageViewHolder.bindMessage(getContext(), getItem(position), this, position);
    }
}
