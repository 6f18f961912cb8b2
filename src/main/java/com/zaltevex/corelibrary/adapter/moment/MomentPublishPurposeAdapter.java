/*
 * Lists a fixed array of purpose strings as tappable text rows and reports the tapped row's
 * position to one optional listener. onBindViewHolder gives each holder its position, its string
 * and the current listener. The holder sets the text and a click handler on its TextView.
 */
package com.zaltevex.corelibrary.adapter.moment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.R2;

import unnamed.ResourceUtils;

public class MomentPublishPurposeAdapter extends RecyclerView.Adapter {
    /**
     * Kept as given; its length is the row count, so it must not be null.
     */
    public String[] items;
    public PurposeClickListener itemClickListener;

    public MomentPublishPurposeAdapter(String[] purposeList) {
        this.items = purposeList;
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PurposeItemViewHolder item = (PurposeItemViewHolder) holder;
        // The listener is read on each bind, so one set after rows are bound reaches a row only
        // when that row is bound again.
        item.bindItem(position, items[position], itemClickListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with ResourceUtils' context and no parent, so the layout's root layout params
        // are not resolved against the RecyclerView.
        View view = View.inflate(ResourceUtils.getContext(), R.layout.moment_publish_purpose_item, null);
        PurposeItemViewHolder holder = new PurposeItemViewHolder(view);
        return holder;
    }

    public void setOnItemClickListener(PurposeClickListener listener) {
        itemClickListener = listener;
    }

    public interface PurposeClickListener {
        void onItemClick(int position);
    }

    public static class PurposeItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.moment_publish_purpose_tv)
        public TextView momentPublishPurposeTv;

        public PurposeItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(final int position, String itemText, final PurposeClickListener itemClickListener) {
            momentPublishPurposeTv.setText(itemText);
            momentPublishPurposeTv.setOnClickListener(v -> {
                // With no listener set, a tap does nothing.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            });

        }
    }

}
