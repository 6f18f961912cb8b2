/*
 * Lists balance records on top of BaseLoadMoreAdapter by overriding createItemViewHolder and
 * bindItemViewHolder. Each row is inflated from item_balance_record and bound through
 * BalanceRecordItemHolder. The holder shows the trade type, time, trade number and amount, colours
 * the amount by its leading sign, and wires a copy button that puts the trade number on the
 * clipboard and shows a toast.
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
import com.zaltevex.corelibrary.bean.balance.BalanceRecordBean;

import java.util.List;

import unnamed.FileUtils;
import unnamed.ResourceUtils;
import unnamed.ToastUtils;

public class BalanceRecordAdapter extends BaseLoadMoreAdapter<BalanceRecordBean> {


    public BalanceRecordAdapter(Context context, List<BalanceRecordBean> data) {
        super(context, data);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // createItemViewHolder only creates BalanceRecordItemHolder, so the cast holds for holders
        // made there; the context is passed along for the copy toast.
        BalanceRecordItemHolder i = (BalanceRecordItemHolder) holder;
        i.bindItem(getContext(), getItem(position));
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching it gives the row the parent's layout
        // params; RecyclerView attaches the view itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_balance_record, parent, false);
        return new BalanceRecordItemHolder(view);
    }

    public static class BalanceRecordItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.balance_record_type)
        public TextView balanceRecordType;
        @BindView(R.id.balance_record_time)
        public TextView balanceRecordTime;
        @BindView(R.id.balance_record_trade_num)
        public TextView balanceRecordTradeNum;
        @BindView(R.id.balance_record_money)
        public TextView balanceRecordMoney;
        @BindView(R.id.balance_record_copy_btn)
        public TextView balanceRecordCopyBtn;

        public BalanceRecordItemHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Every field and the click listener are set on each bind because holders are recycled,
         * and a skipped field would keep the previous record's value.
         */
        public void bindItem(Context context, BalanceRecordBean balanceRecordBean) {
            balanceRecordType.setText(balanceRecordBean.getTrade_type());
            balanceRecordTime.setText(balanceRecordBean.getTrade_time());
            balanceRecordTradeNum.setText(balanceRecordBean.getTrade_no());
            balanceRecordMoney.setText(balanceRecordBean.getMoney());
            // The amount must be non-null and non-empty, because charAt(0) throws on an empty
            // string. "+10.00" gets color_FFEEA8, while "-5.00" or "10.00" (no plus sign) get
            // color_B3E8E8E8.
            if (balanceRecordBean.getMoney().charAt(0) == '+') {
                balanceRecordMoney.setTextColor(ResourceUtils.getColor(R.color.color_FFEEA8));
            } else {
                balanceRecordMoney.setTextColor(ResourceUtils.getColor(R.color.color_B3E8E8E8));
            }
            // A new listener replaces the old one on each bind, so a recycled row copies the trade
            // number of the record it currently shows.
            balanceRecordCopyBtn.setOnClickListener(v -> {
                FileUtils.copyToClipboard(balanceRecordBean.getTrade_no());
                ToastUtils.show(context, "单号已复制");
            });
        }
    }
}
