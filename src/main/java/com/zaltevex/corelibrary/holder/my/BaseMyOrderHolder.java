/*
 * Fills one row of an order list from the MyCommodityOrderBean at a given adapter position. The
 * row shows a bought-or-sold header, a status label, a commodity card, order summary lines and an
 * evaluation reward hint. Subclasses supply the action buttons through bindOrderButton, which
 * bindOrderInfo calls after the summary lines and before the coin hint. ButterKnife fills the view
 * fields in the constructor, so bindOrderInfo must run after construction. Because holders are
 * reused across rows, each branch sets every visibility it touches.
 */
package com.zaltevex.corelibrary.holder.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.R2;
import com.zaltevex.corelibrary.activities.main.MainActivity;
import com.zaltevex.corelibrary.activities.shopping.CommodityDetailActivity;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.bean.my.MyCommodityOrderBean;
import com.zaltevex.corelibrary.ui.CopyAndClickTextView;

import unnamed.CopyMovementMethod;
import unnamed.ResourceUtils;

public abstract class BaseMyOrderHolder extends RecyclerView.ViewHolder {

    /**
     * Compared against getPurchase_status(). STATUS_WAIT_TO_EVALUATE also decides, together with
     * getIs_can_evaluate(), whether the coin hint is shown.
     */
    public static final int STATUS_WAIT_TO_PAY = 1;
    public static final int STATUS_PAID = 2;
    public static final int STATUS_SHIPPED = 3;
    public static final int STATUS_WAIT_TO_EVALUATE = 4;
    public static final int STATUS_CANCELED = 5;
    public static final int STATUS_CLOSED = 6;
    public static final int STATUS_APPEALING = 7;
    public static final int STATUS_REFUNDING = 8;

    /**
     * The annotations use R2 ids because R ids are not compile-time constants in a library module;
     * the matching binding class looks these views up with R ids.
     */
    @BindView(R2.id.iv_bought_order)
    public ImageView ivBoughtOrder;
    @BindView(R2.id.tv_order_type)
    public TextView tvOrderType;
    @BindView(R2.id.tv_commodity_statue)
    public TextView tvCommodityStatue;
    @BindView(R2.id.fl_commodity_info)
    public FrameLayout flCommodityInfo;
    @BindView(R2.id.ic_commodity_cover_image)
    public SimpleDraweeView icCommodityCoverImage;
    @BindView(R2.id.tv_commodity_name)
    public TextView tvCommodityName;
    @BindView(R2.id.tv_commodity_total_price)
    public TextView tvCommodityTotalPrice;
    @BindView(R2.id.tv_origin_price)
    public TextView tvOriginPrice;
    @BindView(R2.id.tv_order_info_id)
    public TextView tvOrderInfoId;
    @BindView(R2.id.tv_order_info_status)
    public TextView tvOrderInfoStatus;
    @BindView(R2.id.tv_order_info_pay_money)
    public TextView tvOrderInfoPayMoney;
    @BindView(R2.id.tv_order_info_create_time)
    public TextView tvOrderInfoCreateTime;
    @BindView(R2.id.fl_order_btn)
    public FrameLayout flOrderBtn;
    @BindView(R2.id.ll_coin)
    public LinearLayout llCoin;
    @BindView(R2.id.tv_coin_num)
    public TextView tvCoinNum;
    @BindView(R2.id.tv_order_game_info_social_number)
    public CopyAndClickTextView tvOrderGameInfoSocialNumber;
    @BindView(R2.id.tv_order_game_info_area)
    public CopyAndClickTextView tvOrderGameInfoArea;
    @BindView(R2.id.tv_order_game_info_role)
    public CopyAndClickTextView tvOrderGameInfoRole;
    @BindView(R2.id.ll_order_address_info)
    public LinearLayout llOrderAddressInfo;
    @BindView(R2.id.rl_order_buyer_comment)
    public RelativeLayout rlOrderBuyerComment;
    @BindView(R2.id.tv_buyer_comment)
    public CopyAndClickTextView tvBuyerComment;

    public BaseMyOrderHolder(View itemView) {
        super(itemView);
        // Fills every @BindView field from itemView; a view missing from the layout makes binding
        // throw, so the fields are non-null once construction finishes.
        ButterKnife.bind(this, itemView);
    }

    /**
     * Reads the order from adapter.getItems() at position, so position must be a valid index in
     * that list.
     */
    public void bindOrderInfo(final Context context, final BaseListAdapter<MyCommodityOrderBean> adapter, int position) {
        final MyCommodityOrderBean order = adapter.getItems().get(position);

        // A getIs_sell() of 0 marks a bought order, which hides the address and buyer comment
        // blocks. Any other value shows the sell header, and shows the game account details only
        // when an address exists.
        if (order.getIs_sell() == 0) {
            ivBoughtOrder.setImageResource(R.drawable.ic_bought_order);
            tvOrderType.setText(R.string.my_bought_order);
            llOrderAddressInfo.setVisibility(View.GONE);
            rlOrderBuyerComment.setVisibility(View.GONE);
        } else {
            ivBoughtOrder.setImageResource(R.drawable.ic_sell_order);
            tvOrderType.setText(R.string.my_sell_order);
            if(order.getAddress() != null) {
                llOrderAddressInfo.setVisibility(View.VISIBLE);
                rlOrderBuyerComment.setVisibility(View.VISIBLE);

                tvOrderGameInfoSocialNumber.setText(order.getAddress().getSocial_number());
                // Each copyable field gets CopyMovementMethod and selectable text so the user can
                // copy the account, area, role or comment.
                tvOrderGameInfoSocialNumber.setMovementMethod(CopyMovementMethod.getInstance());
                tvOrderGameInfoSocialNumber.setTextIsSelectable(true);

                tvOrderGameInfoArea.setText(order.getAddress().getGame_area());
                tvOrderGameInfoArea.setMovementMethod(CopyMovementMethod.getInstance());
                tvOrderGameInfoArea.setTextIsSelectable(true);

                tvOrderGameInfoRole.setText(order.getAddress().getRole_name());
                tvOrderGameInfoRole.setMovementMethod(CopyMovementMethod.getInstance());
                tvOrderGameInfoRole.setTextIsSelectable(true);

                tvBuyerComment.setText(order.getAddress().getUser_comment());
                tvBuyerComment.setMovementMethod(CopyMovementMethod.getInstance());
                tvBuyerComment.setTextIsSelectable(true);
            } else {
                // Hidden explicitly so that a recycled row that last showed an order with an
                // address does not keep stale details visible.
                llOrderAddressInfo.setVisibility(View.GONE);
                rlOrderBuyerComment.setVisibility(View.GONE);
            }
        }

        // The shipped and appealing labels depend on which side the user is on, and the
        // waiting-to-evaluate label depends on getIs_can_evaluate() being 1. Canceled and closed
        // share one string. A status outside 1 to 8 matches no case and leaves the label
        // unchanged.
        switch (order.getPurchase_status()) {
            case STATUS_WAIT_TO_PAY:
                tvCommodityStatue.setText(R.string.commodity_order_wait_to_pay);
                break;
            case STATUS_PAID:
                tvCommodityStatue.setText(R.string.commodity_order_payed);
                break;
            case STATUS_SHIPPED:
                tvCommodityStatue.setText(order.getIs_sell() == 0 ? R.string.commodity_seller_has_send : R.string.commodity_wait_buyer_to_confirm);
                break;
            case STATUS_WAIT_TO_EVALUATE:
                tvCommodityStatue.setText(order.getIs_can_evaluate() == 1 ? R.string.commodity_order_wait_to_be_evaluated : R.string.commodity_order_has_bean_evaluated);
                break;
            case STATUS_CANCELED:
                tvCommodityStatue.setText(R.string.commodity_order_has_bean_cancel);
                break;
            case STATUS_CLOSED:
                tvCommodityStatue.setText(R.string.commodity_order_has_bean_cancel);
                break;
            case STATUS_APPEALING:
                tvCommodityStatue.setText(order.getIs_sell() == 0 ? R.string.commodity_order_appealing : R.string.commodity_order_being_appealed);
                break;
            case STATUS_REFUNDING:
                tvCommodityStatue.setText(R.string.commodity_order_refund);
                break;
        }

        // The listener captures this order and passes its commodity id to CommodityDetailActivity
        // under the "commodityId" extra.
        flCommodityInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CommodityDetailActivity.class);
                intent.putExtra("commodityId", order.getCommodity().getId());
                context.startActivity(intent);
            }
        });
        icCommodityCoverImage.setImageURI(Uri.parse(order.getCommodity().getCover_image()));
        tvCommodityName.setText(order.getCommodity().getName());
        // Splits on a literal dot. For "12.50", str[0] is "12", so the span below covers indices 1
        // to 3 of the formatted text. A price with no dot leaves the whole string in str[0].
        String[] str = order.getCommodity().getTotal_price().split("\\.");
        SpannableString dString = new SpannableString(ResourceUtils.formatString(R.string.money_num, order.getCommodity().getTotal_price()));
        // Enlarge the integer part of the price, after the leading currency sign
        dString.setSpan(new AbsoluteSizeSpan(16, true), 1, str[0].length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCommodityTotalPrice.setText(dString);
        tvOriginPrice.setText(ResourceUtils.formatString(R.string.money_num, order.getCommodity().getOriginal_price()));
        tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // The summary lines use fixed Chinese prefixes for order number, status, amount paid and
        // time. The amount paid comes from the commodity's now price, not its total price.
        tvOrderInfoId.setText("订单号:" + order.getPurchase_id());
        tvOrderInfoStatus.setText("订单状态:" + order.getPurchase_status_name());
        tvOrderInfoPayMoney.setText("实付:" + ResourceUtils.formatString(R.string.money_num, (order.getCommodity().getNow_price())));
        tvOrderInfoCreateTime.setText("时间:" + order.getCreate_time());

        // Runs with the same context, adapter and position, so the subclass reads the same order.
        bindOrderButton(flOrderBtn, context, adapter, position);

        // The reward hint is shown only for an order that awaits evaluation and can still be
        // evaluated.
        if (order.getPurchase_status() == STATUS_WAIT_TO_EVALUATE && order.getIs_can_evaluate()==1) {
            llCoin.setVisibility(View.VISIBLE);
        } else {
            llCoin.setVisibility(View.GONE);
        }

        // The reward amount comes from MainActivity.loadSwitchBean(). When that value or its
        // reward coin is null, "50" is shown instead. The text is set even while llCoin is hidden.
        if(MainActivity.loadSwitchBean() != null && MainActivity.loadSwitchBean().getReward_coin()!=null){
            tvCoinNum.setText(ResourceUtils.formatString(R.string.add_coin, MainActivity.loadSwitchBean().getReward_coin().getEvaluate_user()));
        }else{
            tvCoinNum.setText(ResourceUtils.formatString(R.string.add_coin, "50"));
        }

    }

    /**
     * Each subclass fills flBtn with the actions for the order at position.
     */
    public abstract void bindOrderButton(final FrameLayout flBtn, final Context context, final BaseListAdapter<MyCommodityOrderBean> adapter, int position);
}
