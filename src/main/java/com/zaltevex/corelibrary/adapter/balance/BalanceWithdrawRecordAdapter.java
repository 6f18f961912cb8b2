/*
 * Lists balance withdrawal records on top of BaseLoadMoreAdapter through its createItemViewHolder
 * and bindItemViewHolder overrides. Each row is inflated from item_balance_withdraw_record and
 * filled by BalanceWithdrawRecordHolder with the creation time, amount, status text and order id.
 * A copy button on each row puts the order id on the clipboard and shows a toast.
 */
package com.zaltevex.corelibrary.adapter.balance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.BaseLoadMoreAdapter;
import com.zaltevex.corelibrary.bean.balance.BalanceWithdrawRecordBean;

import java.util.List;

import unnamed.FileUtils;
import unnamed.ToastUtils;

public class BalanceWithdrawRecordAdapter extends BaseLoadMoreAdapter<BalanceWithdrawRecordBean> {

    public BalanceWithdrawRecordAdapter(Context context, List<BalanceWithdrawRecordBean> data) {
        super(context, data);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds for holders from createItemViewHolder, which only builds
        // BalanceWithdrawRecordHolder; the context is only used for the toast.
        BalanceWithdrawRecordHolder i = (BalanceWithdrawRecordHolder) holder;
        i.bindItem(getContext(), getItem(position));
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against parent for its layout params but not attached, since
        // RecyclerView adds it itself.
        return new BalanceWithdrawRecordHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_balance_withdraw_record, parent, false));
    }

    public static class BalanceWithdrawRecordHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_balance_withdraw_time)
        public TextView tvBalanceWithdrawTime;
        @BindView(R.id.tv_balance_withdraw_money)
        public TextView tvBalanceWithdrawMoney;
        @BindView(R.id.tv_balance_withdraw_status)
        public TextView tvBalanceWithdrawStatus;
        @BindView(R.id.tv_balance_withdraw_record_trade_num)
        public TextView tvBalanceWithdrawRecordTradeNum;
        @BindView(R.id.balance_record_copy_btn)
        public TextView balanceRecordCopyBtn;

        public BalanceWithdrawRecordHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * All four texts and the copy listener are set on every bind so a recycled holder shows
         * nothing from its previous record.
         */
        public void bindItem(Context context, BalanceWithdrawRecordBean balanceWithdrawRecordBean) {
            tvBalanceWithdrawTime.setText(balanceWithdrawRecordBean.getCreate_time());
            tvBalanceWithdrawMoney.setText(balanceWithdrawRecordBean.getAmount());
            tvBalanceWithdrawStatus.setText(balanceWithdrawRecordBean.getStatus_desc());
            tvBalanceWithdrawRecordTradeNum.setText(balanceWithdrawRecordBean.getOrder_id());
            // The anonymous listener captures this call's bean and context, and a new one replaces
            // the old on each bind, so the copied id always matches the row shown.
            balanceRecordCopyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the order id, the same value shown in
                    // tvBalanceWithdrawRecordTradeNum.
                    FileUtils.copyToClipboard(balanceWithdrawRecordBean.getOrder_id());
                    ToastUtils.show(context, "已复制单号");
                }
            });

        }
    }
}
