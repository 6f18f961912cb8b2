/*
 * Shows coin-store commodities in a plain list adapter. Each row has a cover image, name,
 * remaining-stock text, coin cost and a get-now button. onBindViewHolder passes the item, its
 * position and the adapter's item click listener to CoinCommodityHolder.bind. The button is
 * enabled only when the sale status is 2. A tap then checks login and the user's coin balance
 * before passing the click to the listener.
 */
package com.zaltevex.corelibrary.adapter.shopping;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.R2;
import com.zaltevex.corelibrary.activities.login.LoginActivity;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.bean.shopping.CoinCommodityBean;

import java.util.List;

import unnamed.DialogHelper;
import unnamed.ResourceUtils;
import unnamed.UserSession;

public class CoinStoreAdapter extends BaseListAdapter<CoinCommodityBean> {

    public CoinStoreAdapter(Context context, List<CoinCommodityBean> items) {
        super(context, items);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((CoinCommodityHolder) holder).bind(getItems().get(position), position, getOnItemClickListener());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CoinCommodityHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_coin_commodity, parent, false));
    }

    public static class CoinCommodityHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.iv_coin_commodity_icon)
        public SimpleDraweeView ivCoinCommodityIcon;
        @BindView(R2.id.tv_coin_commodity_name)
        public TextView tvCoinCommodityName;
        @BindView(R2.id.tv_residue)
        public TextView tvResidue;
        @BindView(R2.id.tv_cost_coin_num)
        public TextView tvCostCoinNum;
        @BindView(R2.id.tv_get_now)
        public TextView tvGetNow;

        public CoinCommodityHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Both branches set clickability, label, text color and background, so a recycled row
         * never keeps the look of the other state.
         */
        public void bind(CoinCommodityBean item, final int position, final OnItemClickListener listener) {
            ivCoinCommodityIcon.setImageURI(Uri.parse(item.getCover_image()));
            tvCoinCommodityName.setText(item.getName());
            tvResidue.setText(item.getResidue());
            // The cost is turned into a string explicitly, because setText(int) would treat the
            // number as a string resource id.
            tvCostCoinNum.setText(String.valueOf(item.getCost_coin()));
            // Status 2 is the only value that enables the button; any other status shows the
            // finished label in gray.
            if (item.getSale_status() == 2) {
                tvGetNow.setClickable(true);
                tvGetNow.setText(R.string.commodity_get_now);
                tvGetNow.setTextColor(ResourceUtils.getColor(R.color.normal_white_text));
                tvGetNow.setBackgroundResource(R.drawable.yellow_problem_button);
                tvGetNow.setOnClickListener(view -> {
                    if (UserSession.isLoggedIn()) {
                        // Example: a balance of 50 and a cost of 80 shows the not-enough dialog,
                        // while a balance of 80 and a cost of 80 passes to the listener.
                        if (UserSession.getCoin(itemView.getContext()) < item.getCost_coin()) {
                            DialogHelper.showCoinNotEnoughDialog(itemView.getContext());
                        } else {
                            // With no listener set, a logged-in user who has enough coins sees
                            // nothing happen on tap.
                            if (listener != null) {
                                listener.onClick(view, position);
                            }
                        }
                    } else {
                        // Logged-out users are sent to LoginActivity, and no coin check runs.
                        itemView.getContext().startActivity(new Intent(itemView.getContext(), LoginActivity.class));
                    }
                });
            } else {
                tvGetNow.setClickable(false);
                tvGetNow.setText(R.string.commodity_get_finish);
                tvGetNow.setTextColor(ResourceUtils.getColor(R.color.color_B3E8E8E8));
                tvGetNow.setBackgroundResource(R.drawable.gray_problem_button);
            }
        }
    }
}
