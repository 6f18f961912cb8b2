/*
 * Lists the recharge payment methods that the switch configuration enables and lets the user pick
 * one. The constructor reads MainActivity.loadSwitchBean() and adds method codes to payWays in a
 * fixed order (WeChat, QQ, Alipay), skipping any whose status is off. Each row maps its code to an
 * icon and a label and shows a selected or unselected mark by comparing it with selectedType.
 * Tapping a row stores its code and redraws every row; getSelectedType returns the chosen code.
 */
package com.zaltevex.corelibrary.adapter.balance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class RechargePayWaySelectAdapter extends RecyclerView.Adapter {

    /**
     * These are method codes kept in payWays and selectedType, not row positions; row positions
     * depend on which methods are enabled.
     */
    public static final int WECHAT_PAY = 0;
    public static final int QQ_PAY = 1;
    public static final int ALI_PAY = 2;

    public Context context;
    /**
     * Starts as WECHAT_PAY even when WeChat is disabled; then no row shows the selected mark and
     * getSelectedType still returns 0 until a row is tapped.
     */
    public int selectedType = WECHAT_PAY;

    public RechargePayWaySelectAdapter(Context context) {
        this.context = context;
        // The order of these checks fixes the row order; with WeChat off and QQ and Alipay on,
        // payWays is [1, 2], so row 0 is QQ.
        if (MainActivity.loadSwitchBean().getFunction().getRecharge().getWechat().getStatus()) {
            payWays.add(WECHAT_PAY);
        }
        if (MainActivity.loadSwitchBean().getFunction().getRecharge().getTenpay().getStatus()) {
            payWays.add(QQ_PAY);
        }
        if (MainActivity.loadSwitchBean().getFunction().getRecharge().getAlipay().getStatus()) {
            payWays.add(ALI_PAY);
        }
    }

    /**
     * An inner class rather than a static one, so it can read payWays, change selectedType and
     * call notifyDataSetChanged on this adapter; its views come from findViewById, not
     * ButterKnife.
     */
    public class PayWayHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;
        public ImageView selectIcon;

        public PayWayHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.pay_way_icon);
            name = itemView.findViewById(R.id.pay_way_name);
            selectIcon = itemView.findViewById(R.id.pay_way_select);
        }

        public void bindItem(int i) {
            // The Integer at this position is unboxed and switched on; a code outside the three
            // constants leaves the icon and label as they were.
            switch (RechargePayWaySelectAdapter.this.payWays.get(i)) {
                case WECHAT_PAY:
                    icon.setImageResource(R.drawable.draw_wechat_pay_icon);
                    name.setText(R.string.pay_wei_chat);
                    break;
                case QQ_PAY:
                    icon.setImageResource(R.drawable.draw_qq_pay_icon);
                    name.setText(R.string.pay_qq_wallet);
                    break;
                case ALI_PAY:
                    icon.setImageResource(R.drawable.draw_alipay_icon);
                    name.setText(R.string.pay_ali_pay);
                    break;
            }
            // Comparing the Integer with the int field unboxes it, so this is a numeric comparison
            // of codes.
            if (RechargePayWaySelectAdapter.this.payWays.get(i) == selectedType) {
                selectIcon.setImageResource(R.drawable.icon_btn_address_selected);
            } else {
                selectIcon.setImageResource(R.drawable.icon_btn_address_not_select);
            }

            // The code is stored rather than the position, and notifyDataSetChanged rebinds every
            // row so the old row loses its mark and the tapped one gains it.
            itemView.setOnClickListener(view -> {
                selectedType = RechargePayWaySelectAdapter.this.payWays.get(i);
                notifyDataSetChanged();
            });
        }
    }

    public int getSelectedType() {
        return selectedType;
    }

    @Override
    public int getItemCount() {
        return payWays.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PayWayHolder i = (PayWayHolder) holder;
        i.bindItem(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.pay_way_select_item,
                parent, false);
        return new PayWayHolder(view);
    }
    /**
     * Field initialisers run before the constructor body, so the list already exists when the
     * constructor adds to it.
     */
    public List<Integer> payWays=new ArrayList<>();

}
