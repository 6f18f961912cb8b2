/*
 * Shows a list of commodity orders where each row explains the order's outcome from its purchase
 * status, sometimes with a live countdown and an underlined link. The adapter inflates one row
 * layout and hands each bind to the inner holder, which is non-static so it can reach the
 * adapter's shared countdown-timer map. On bind, the holder sets the hint and link text by status
 * and, for status 7, starts a per-row countdown toward the order's end timestamp. Its
 * bindOrderButton override rebuilds the order's commodity view inside the button container, with
 * listeners that open user or commodity detail screens.
 */
package com.zaltevex.corelibrary.adapter.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.balance.BalanceDetailActivity;
import com.zaltevex.corelibrary.activities.my.AppMessageActivity;
import com.zaltevex.corelibrary.activities.shopping.CommodityDetailActivity;
import com.zaltevex.corelibrary.activities.user.UserInfoDetailActivity;
import com.zaltevex.corelibrary.adapter.BaseCountDownTimeListAdapter;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.bean.my.MyCommodityOrderBean;
import com.zaltevex.corelibrary.holder.my.BaseMyOrderHolder;

import java.util.List;

import unnamed.EventLogger;
import unnamed.OrderCommodityView;
import unnamed.TimeFormatUtil;

public class MyOtherOrderAdapter extends BaseCountDownTimeListAdapter<MyCommodityOrderBean> {

    public MyOtherOrderAdapter(Context context, List<MyCommodityOrderBean> mItems) {
        super(context, mItems);
    }

    /**
     * Every holder comes from onCreateViewHolder below, so the cast to OtherOrderHolder holds. The
     * adapter itself is passed along with the position so the holder reads the item from the
     * adapter's list.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((OtherOrderHolder) holder).bindOrderInfo(getContext(), this, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only one row layout is used and viewType is ignored. attachToRoot is false so
        // RecyclerView attaches the row itself.
        return new OtherOrderHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_my_order_other, parent, false));
    }

    public class OtherOrderHolder extends BaseMyOrderHolder {

        public TextView tvCountDownTime;
        public TextView tvHint;
        public TextView tvClickText;
        /**
         * The timer running for this row, kept so a later bind can cancel it before starting
         * another; it is null until the first countdown.
         */
        public CountDownTimer countDownTimer;

        public OtherOrderHolder(View itemView) {
            super(itemView);
            tvCountDownTime = itemView.findViewById(R.id.tv_count_down_time);
            tvHint = itemView.findViewById(R.id.tv_hint);
            tvClickText = itemView.findViewById(R.id.tv_click_text);
        }

        @Override
        public void bindOrderInfo(Context context, BaseListAdapter<MyCommodityOrderBean> adapter, int position) {
            super.bindOrderInfo(context, adapter, position);
            final MyCommodityOrderBean orderBean = adapter.getItems().get(position);

            // setFlags replaces the paint's whole flag set with only the underline flag, and this
            // runs on every status.
            tvClickText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

            // Only statuses 5 through 8 change the row; any other value leaves the views as they
            // were.
            switch (orderBean.getPurchase_status()) {
                // Statuses 5 and 6 share one branch: no countdown, empty link text and the
                // payment-timeout cancellation hint.
                case 5:
                case 6:
                    tvCountDownTime.setVisibility(View.GONE);
                    tvClickText.setText("");
                    tvHint.setText("订单支付超时，已取消");
                    break;
                // The countdown view is made visible before startCountDown fills it, and the link
                // opens the in-app message screen.
                case 7:
                    tvCountDownTime.setVisibility(View.VISIBLE);
                    startCountDown(orderBean);
                    tvHint.setText("内出申诉结果，请留意");
                    tvClickText.setText("系统通知");
                    tvClickText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, AppMessageActivity.class);
                            context.startActivity(intent);
                        }
                    });
                    break;
                case 8:
                    // An is_sell of 0 links to the balance detail screen; any other value shows
                    // the refunded-to-buyer hint with empty link text.
                    if (orderBean.getIs_sell() == 0) {
                        tvCountDownTime.setVisibility(View.GONE);
                        tvHint.setText("已全额退款至");
                        tvClickText.setText("余额");
                        tvClickText.setOnClickListener(view -> {
                            //进入余额页面
                            Intent intent = new Intent(context, BalanceDetailActivity.class);
                            context.startActivity(intent);
                        });
                    } else {
                        tvCountDownTime.setVisibility(View.GONE);
                        tvHint.setText("已全额退款给买家");
                        tvClickText.setText("");
                    }
                    break;
            }
        }

        /**
         * 开始倒计时
         */
        private void startCountDown(MyCommodityOrderBean orderBean) {
            // Remaining time in milliseconds. The end timestamp string is parsed as a long, so a
            // non-numeric value throws NumberFormatException. Example: an end 90,500 ms after now
            // gives diff 90500.
            long diff = Long.valueOf(orderBean.getEnd_timestamp()) - System.currentTimeMillis();

            // 取消当前控件的倒计时任务
            if (countDownTimer != null) {
                // A recycled holder may still own a timer from an earlier row; cancelling it first
                // stops that timer from writing into this view.
                countDownTimer.cancel();
            }

            if (diff > 0) {
                // Ticks every 1000 ms. With diff 90500, the first tick reports about 90500 ms left
                // and later ticks count down roughly a second at a time until onFinish.
                countDownTimer = new CountDownTimer(diff, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tvCountDownTime.setText(TimeFormatUtil.formatCountDown(millisUntilFinished));
                    }

                    @Override
                    public void onFinish() {
                        tvCountDownTime.setText("00:00:00");
                    }
                };

                // The timer is registered in the adapter's map keyed by the countdown view's hash
                // code, so binding the same view again replaces its entry rather than adding one.
                countDownTimer.start();
                //把当前的任务添加进map中，与当前控件绑定
                getCountDownTimers().put(tvCountDownTime.hashCode(), countDownTimer);
            } else {
                // An end time already reached or passed shows zero at once and starts no timer.
                tvCountDownTime.setText("00:00:00");
            }

        }

        /**
         * 创建OrderCommodityView的事件监听
         */
        private OrderCommodityView.OnOperateListener createOperateListener(Context context) {
            // The user click picks the merchant when is_sell is 0 and the buyer otherwise; if that
            // user is null, nothing is opened or logged. The commodity click reads
            // bean.getCommodity().getId(), so the commodity must be non-null.
            return new OrderCommodityView.OnOperateListener() {
                @Override
                public void onUserClick(MyCommodityOrderBean bean, View view) {
                    //主页
                    if ((bean.getIs_sell() == 0 ? bean.getMerchant() : bean.getBuyer()) != null) {
                        // The userId extra carries the chosen user's uid, and the event logged
                        // after launch records which kind of home page was opened.
                        Intent intent = new Intent(context, UserInfoDetailActivity.class);
                        intent.putExtra("userId",
                                (bean.getIs_sell() == 0 ? bean.getMerchant() : bean.getBuyer()).getUid());
                        context.startActivity(intent);
                        if (bean.getIs_sell() == 0) {//商家主页
                            EventLogger.logEvent(context, "shangjiazhuye", "商家主页");
                        } else {
                            EventLogger.logEvent(context, "maijiazhuye", "买家主页");
                        }
                    }
                }

                @Override
                public void onCommodityClick(MyCommodityOrderBean bean, View view) {
                    Intent intent = new Intent(context, CommodityDetailActivity.class);
                    intent.putExtra("commodityId", bean.getCommodity().getId());
                    context.startActivity(intent);
                }
            };
        }

        @Override
        public void bindOrderButton(FrameLayout flButton, Context context, BaseListAdapter<MyCommodityOrderBean> adapter, int position) {
            // Clearing first matters because holders are recycled; without it each bind would
            // stack another commodity view into the same container.
            flButton.removeAllViews();

            // A fresh view is built on each bind, filled from the item at position, and given
            // listeners that navigate with the passed context.
            OrderCommodityView orderView = new OrderCommodityView(context);
            orderView.bindData(adapter.getItems().get(position));

            orderView.setOperateListener(createOperateListener(context));
            flButton.addView(orderView.getView());
        }

    }
}
