/*
 * Lists the user's completed orders, adding a share-for-coins action and a button set to the order
 * display from BaseMyOrderHolder. onCreateViewHolder inflates item_my_order_complete into a
 * CompleteOrderHolder, and onBindViewHolder calls its bindOrderInfo with the adapter and position.
 * bindOrderButton fills the holder's button frame with an OrderCompleteBtnHolder built for the
 * order at that position. It wires that holder's clicks to a listener from createActionListener,
 * which opens the other party's profile, the commodity or an evaluation screen, and logs an event
 * for the profile and evaluation taps.
 */
package com.zaltevex.corelibrary.adapter.my;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.my.MyOrderBuyerEvaluateActivity;
import com.zaltevex.corelibrary.activities.my.MyOrderSellerEvaluateActivity;
import com.zaltevex.corelibrary.activities.shopping.CommodityDetailActivity;
import com.zaltevex.corelibrary.activities.user.UserInfoDetailActivity;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.bean.my.MyCommodityOrderBean;
import com.zaltevex.corelibrary.holder.my.BaseMyOrderHolder;

import java.util.List;

import unnamed.PopupUtil;
import unnamed.OrderCompleteBtnHolder;
import unnamed.EventLogger;

public class MyCompleteOrderAdapter extends BaseListAdapter<MyCommodityOrderBean> {
    public MyCompleteOrderAdapter(Context context, List<MyCommodityOrderBean> items) {
        super(context, items);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_my_order_complete, parent, false);
        CompleteOrderHolder holder = new CompleteOrderHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((CompleteOrderHolder) holder).bindOrderInfo(getContext(), this, position);
    }

    /**
     * Declared as an inner class, so each holder keeps a reference to the enclosing adapter.
     */
    public class CompleteOrderHolder extends BaseMyOrderHolder {
        public LinearLayout shareCoinLayout;

        public CompleteOrderHolder(View itemView) {
            super(itemView);
            shareCoinLayout = itemView.findViewById(R.id.ll_share_get_coin);
        }

        @Override
        public void bindOrderInfo(Context context, BaseListAdapter<MyCommodityOrderBean> adapter, int pos) {
            // The base bind runs first. The share listener is then replaced on every bind, and
            // because it does not depend on the order, every row opens the same share popup.
            super.bindOrderInfo(context, adapter, pos);
            shareCoinLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventLogger.logEvent(context, "shareafterwin", "分享得金币"); //分享事件
                    PopupUtil.showSharePopup();
                }
            });
        }

        @Override
        public void bindOrderButton(FrameLayout flBtn, Context context, BaseListAdapter<MyCommodityOrderBean> adapter, int pos) {
            // Cleared first so that a recycled row holds only the button set of the order now
            // shown; a new OrderCompleteBtnHolder is made on every call.
            flBtn.removeAllViews();
            OrderCompleteBtnHolder csBtnFac = new OrderCompleteBtnHolder(context);
            // The listener is attached before setData. The callbacks act on the order passed to
            // them; only the evaluation screen also gets the captured position.
            csBtnFac.setOnBtnClickListener(createActionListener(context, adapter, pos));
            csBtnFac.setData(adapter.getItems().get(pos));
            flBtn.addView(csBtnFac.getRootView());
        }

        private OrderCompleteBtnHolder.OnBtnClickListener createActionListener(final Context context,
                                                 final BaseListAdapter<MyCommodityOrderBean> adapterContract,
                                                 final int pos) {
            return new OrderCompleteBtnHolder.OnBtnClickListener() {
                @Override
                public void onUserClick(MyCommodityOrderBean data, View view) {
                    // Does nothing unless both parties are present, even though only one profile
                    // is opened. An is_sell of 0 opens the merchant's profile and logs a
                    // merchant-page event; any other value opens the buyer's profile.
                    if (data.getMerchant() == null || data.getBuyer() == null) {
                        return;
                    }
                    Intent intent = new Intent(context, UserInfoDetailActivity.class);
                    intent.putExtra("userId", (data.getIs_sell() == 0 ? data.getMerchant() : data.getBuyer()).getUid());
                    context.startActivity(intent);
                    if (data.getIs_sell() == 0) {
                        EventLogger.logEvent(context, "shangjiazhuye", "商家主页");
                    } else {
                        EventLogger.logEvent(context, "maijiazhuye", "买家主页");
                    }
                }

                @Override
                public void onCommodityClick(MyCommodityOrderBean data, View view) {
                    Intent intent = new Intent(context, CommodityDetailActivity.class);
                    // Assumes the order has a commodity. The id goes under the "commodityId" key,
                    // the same key MyCommodityAdapter uses.
                    intent.putExtra("commodityId", data.getCommodity().getId());
                    context.startActivity(intent);
                }

                @Override
                public void onEvaluateClick(MyCommodityOrderBean data, View view) {
                    Intent intent;
                    // An is_sell of 0 leads to the seller evaluation screen and any other value to
                    // the buyer one. Both screens receive the whole order under "orderData", which
                    // requires MyCommodityOrderBean to be Parcelable or Serializable, and the row
                    // position under "position". The event is logged after either start.
                    if (data.getIs_sell() == 0) {
                        intent = new Intent(context, MyOrderSellerEvaluateActivity.class);
                        intent.putExtra("orderData", data);
                        intent.putExtra("position", pos);
                        context.startActivity(intent);
                    } else {
                        intent = new Intent(context, MyOrderBuyerEvaluateActivity.class);//买家去评论页面
                        intent.putExtra("orderData", data);
                        intent.putExtra("position", pos);
                        context.startActivity(intent);
                    }
                    EventLogger.logEvent(context, "qupingjia", "去评价"); //去评价事件
                }
            };
        }
    }

}
