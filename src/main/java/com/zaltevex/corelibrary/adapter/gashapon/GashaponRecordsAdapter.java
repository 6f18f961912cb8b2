/*
 * Shows gashapon user records in a load-more list built on BaseLoadMoreAdapter, which receives the
 * item list. createItemViewHolder inflates gashapon_record_item for each row. bindItemViewHolder
 * hands the record at each position to RecordViewHolder.bindRecord. The class is abstract, so it
 * is used only through a subclass.
 */
package com.zaltevex.corelibrary.adapter.gashapon;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.BaseLoadMoreAdapter;
import com.zaltevex.corelibrary.bean.gashapon.UserRecordBean;
import com.zaltevex.corelibrary.ui.HuaKangPosterTextView;

import java.util.List;

public abstract class GashaponRecordsAdapter extends BaseLoadMoreAdapter<UserRecordBean> {

    public GashaponRecordsAdapter(Context context, List<UserRecordBean> itemList) {
        super(context, itemList);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gashapon_record_item, parent, false);

        return new RecordViewHolder(itemView);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecordViewHolder recordViewHolder = (RecordViewHolder)holder;
        recordViewHolder.bindRecord(getItem(position));
    }

    public static class RecordViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.user_icon)
        public SimpleDraweeView userIcon;

        @BindView(R.id.user_name)
        public HuaKangPosterTextView userName;

        @BindView(R.id.user_location)
        public HuaKangPosterTextView userLocation;

        @BindView(R.id.user_ip)
        public HuaKangPosterTextView userIp;

        @BindView(R.id.create_time)
        public HuaKangPosterTextView createTime;

        public RecordViewHolder(View itemView) {
            super(itemView);

            // ButterKnife.bind fills the @BindView fields through the matching _ViewBinding class.
            // The returned Unbinder is not kept, so the fields stay set for the holder's lifetime.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Copies the avatar URL, nickname, address, IP and creation time from the record into the
         * row; the avatar string is parsed into a Uri for the drawee view.
         */
        public void bindRecord(UserRecordBean record) {
            userIcon.setImageURI(Uri.parse(record.getImage_url()));
            userName.setText(record.getNickname());
            userLocation.setText(record.getClient_address());
            userIp.setText(record.getClient_ip());
            createTime.setText(record.getCreate_time());
        }
    }
}
