/*
 * Lists a user's commodity orders for appeal. Each row shows the commodity picture, name, prices,
 * order id, state, paid amount and creation time. BaseLoadMoreAdapter supplies the items and the
 * context. createItemViewHolder inflates commodity_appeal_item, and bindItemViewHolder passes the
 * item at the position to AppealItemHolder.bind. In each row, the copy icon puts the order's
 * purchase id on the clipboard, and the appeal button opens CommodityAppealSubmitActivity with the
 * whole order bean under the "orderData" extra.
 */
package com.zaltevex.corelibrary.adapter.shopping;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.R2;
import com.zaltevex.corelibrary.activities.shopping.CommodityAppealSubmitActivity;
import com.zaltevex.corelibrary.adapter.BaseLoadMoreAdapter;
import com.zaltevex.corelibrary.bean.my.MyCommodityOrderBean;

import java.util.List;

import unnamed.FileUtils;
import unnamed.ToastUtils;
import unnamed.ResourceUtils;

public class AppealAdapter extends BaseLoadMoreAdapter<MyCommodityOrderBean> {
    public AppealAdapter(Context context, List<MyCommodityOrderBean> items) {
        super(context, items);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((AppealItemHolder) holder).bind(getContext(), getItem(position));
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new AppealItemHolder(LayoutInflater.from(getContext()).inflate(R.layout.commodity_appeal_item, parent, false));
    }

    /**
     * Its fields are annotated with R2 ids, and the companion binding class fills them from the
     * matching R ids.
     */
    public static class AppealItemHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.commodity_icon)
        public SimpleDraweeView commodityIcon;
        @BindView(R2.id.commodity_name)
        public TextView commodityName;
        @BindView(R2.id.commodity_total_price)
        public TextView commodityTotalPrice;
        @BindView(R2.id.commodity_original_price)
        public TextView commodityOriginalPrice;
        @BindView(R2.id.order_id)
        public TextView orderId;
        @BindView(R2.id.order_state)
        public TextView orderState;
        @BindView(R2.id.order_pay_money_num)
        public TextView orderPayMoneyNum;
        @BindView(R2.id.order_create_time)
        public TextView orderCreateTime;
        @BindView(R2.id.iv_copy)
        public ImageView ivCopy;
        @BindView(R2.id.btn_go_to_appeal)
        public Button btnGoToAppeal;

        public AppealItemHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields; bind dereferences all of them, so they must be set
            // before any bind call.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Sets every view and both click listeners from this item on each call, so a recycled
         * holder shows no text from its earlier item. The listeners capture the current item and
         * context.
         */
        public void bind(Context context, MyCommodityOrderBean item) {
            commodityIcon.setImageURI(Uri.parse(item.getCommodity().getCover_image()));
            commodityName.setText(item.getCommodity().getName());
            commodityTotalPrice.setText(ResourceUtils.getFormattedString(R.string.money_num, item.getCommodity().getTotal_price()));
            commodityOriginalPrice.setText(ResourceUtils.getFormattedString(R.string.money_num, item.getCommodity().getOriginal_price()));
            orderId.setText(ResourceUtils.getFormattedString(R.string.appeal_order_id, item.getPurchase_id()));
            orderState.setText(ResourceUtils.getFormattedString(R.string.appeal_order_state, item.getPurchase_status_name()));
            // The paid amount shows the commodity's total price, the same value shown in
            // commodityTotalPrice.
            orderPayMoneyNum.setText(ResourceUtils.getFormattedString(R.string.appeal_order_pay_money_num, item.getCommodity().getTotal_price()));
            orderCreateTime.setText(ResourceUtils.getFormattedString(R.string.appeal_order_create_time, item.getCreate_time()));
            ivCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Copies the raw purchase id, not the formatted text shown in orderId; the
                    // toast then confirms the copy.
                    FileUtils.copyToClipboard(item.getPurchase_id());
                    ToastUtils.showToast(context, "已复制订单号");
                }
            });
            btnGoToAppeal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, CommodityAppealSubmitActivity.class);
                    // putExtra with an object needs MyCommodityOrderBean to be Serializable or
                    // Parcelable. The key "orderData" must match what the opened activity reads.
                    intent.putExtra("orderData", item);
                    context.startActivity(intent);
                }
            });
        }
    }
}
