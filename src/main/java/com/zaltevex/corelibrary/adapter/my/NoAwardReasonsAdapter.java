/*
 * Lists the no-award reasons from a string array resource, one numbered row per entry, each with a
 * button whose label comes from a parallel array. onCreateViewHolder inflates the row layout.
 * onBindViewHolder takes the reason and label at the same index and hands them to
 * NoAwardReasonHolder.bind along with a listener. Every button click calls the subclass's
 * onItemClick with that row's position.
 */
package com.zaltevex.corelibrary.adapter.my;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.R2;

import unnamed.ResourceUtils;

/**
 * 领取奖品条约不满首页,无法领取奖品适配器
 */
public abstract class NoAwardReasonsAdapter extends RecyclerView.Adapter {
    /**
     * Sets the row count, so noAwardButtonTexts needs at least as many entries: each bind reads
     * the label at the same index, even for rows whose button is hidden.
     */
    public String[] noAwardReasons = ResourceUtils.getStringArray(R.array.no_award_reason);
    public String[] noAwardButtonTexts = ResourceUtils.getStringArray(R.array.no_award_btn_text);

    @Override
    public int getItemCount() {
        return noAwardReasons.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((NoAwardReasonHolder) holder).bind(position,
                noAwardReasons[position],
                noAwardButtonTexts[position],
                view -> onItemClick(position, view));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_no_award_reason,
                        parent, false);
        return new NoAwardReasonHolder(inflate);
    }

    public abstract void onItemClick(int position, View view);

    public static class NoAwardReasonHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.no_award_reason_num)
        public TextView noAwardReasonNum;
        @BindView(R2.id.no_award_reason_content)
        public TextView noAwardReasonContent;
        @BindView(R2.id.no_award_button)
        public Button noAwardButton;

        public NoAwardReasonHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(int position, String reason, String buttonText, View.OnClickListener listener) {
            // Numbers start at 1: position 0 fills the format string with 1, position 5 with 6.
            noAwardReasonNum.setText(ResourceUtils.getFormattedString(R.string.no_award_reason_num, position + 1));
            noAwardReasonContent.setText(reason);
            // Positions 0 to 3 show the button with its label; from position 4 on the button is
            // GONE.
            if (position < 4) {
                noAwardButton.setVisibility(View.VISIBLE);
                noAwardButton.setText(buttonText);
            } else {
                noAwardButton.setVisibility(View.GONE);
            }
            // The listener is set in both branches, so a recycled row always carries the click
            // handler for its current position.
            noAwardButton.setOnClickListener(listener);
        }
    }
}
