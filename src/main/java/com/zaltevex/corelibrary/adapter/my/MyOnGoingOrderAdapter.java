/*
 * Shows a user's unfinished commodity orders in a list, each row with a live countdown and one
 * action button whose behavior depends on whether the user is the buyer or the seller. Binding
 * runs through the nested holder: it reads the order at the position, picks the countdown texts
 * from the purchase status, starts a timer toward the order's end timestamp, and builds the action
 * view. The pay, confirm and contact actions send requests or open screens, then change the
 * adapter's shared item list and send broadcasts so the other order lists reload. Each holder
 * keeps one timer, and every timer is also registered with the base adapter's timer collection.
 */
package com.zaltevex.corelibrary.adapter.my;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.balance.BalanceRechargeActivity;
import com.zaltevex.corelibrary.activities.im.jmessage.JMessageChatActivity;
import com.zaltevex.corelibrary.activities.my.MyAddressActivity;
import com.zaltevex.corelibrary.adapter.BaseCountDownTimeListAdapter;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.my.MyCommodityOrderBean;
import com.zaltevex.corelibrary.bean.my.MyCurrencyBean;
import com.zaltevex.corelibrary.bean.shopping.PurchaseResultBean;
import com.zaltevex.corelibrary.holder.my.BaseMyOrderHolder;
import com.zaltevex.corelibrary.http.shopping.CommodityPayProtocol;

import java.util.List;

import unnamed.AppConstants;
import unnamed.ConfirmReceiveProtocol;
import unnamed.ConfirmSendProtocol;
import unnamed.DialogHelper;
import unnamed.EventLogger;
import unnamed.OrderActionView;
import unnamed.RequestManager;
import unnamed.RequestParams;
import unnamed.RequestResultCallback;
import unnamed.RequestTask;
import unnamed.ResourceUtils;
import unnamed.TimeFormatUtil;
import unnamed.ToastUtils;
import unnamed.UserSession;

public class MyOnGoingOrderAdapter extends BaseCountDownTimeListAdapter<MyCommodityOrderBean> {

    public MyOnGoingOrderAdapter(Context context, List<MyCommodityOrderBean> dataList) {
        super(context, dataList);
    }

    /**
     * Hands the adapter itself to the holder, so the holder reads the order and later changes the
     * list through the same position.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((OnGoingOrderHolder) holder).bindOrderInfo(getContext(), this, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is only one row layout, so the view type is ignored.
        return new OnGoingOrderHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_my_order_on_going, parent, false));
    }

    /**
     * Holder for one ongoing order row; it is recycled across positions, so every bind must reset
     * the countdown views and the button area it touches.
     */
    public class OnGoingOrderHolder extends BaseMyOrderHolder {

        /**
         * The countdown line is three pieces: an optional leading hint, the formatted remaining
         * time, and a trailing hint that names what happens when time runs out.
         */
        public TextView countDownHintLeft;
        public TextView countDownTime;
        public TextView countDownHintRight;

        /**
         * Timer that currently writes into this holder's time view; it is replaced on every bind
         * that starts a countdown.
         */
        public CountDownTimer countDownTimer;

        public OnGoingOrderHolder(View itemView) {
            super(itemView);

            countDownHintLeft = itemView.findViewById(R.id.tv_count_down_hint_left);
            countDownTime = itemView.findViewById(R.id.tv_count_down_time);
            countDownHintRight = itemView.findViewById(R.id.tv_count_down_hint_right);
        }

        @Override
        public void bindOrderInfo(Context context, BaseListAdapter<MyCommodityOrderBean> adapter, final int position) {
            super.bindOrderInfo(context, adapter, position);

            // The parent bind runs first, then this method reads the same item again to set the
            // status-specific countdown line.
            MyCommodityOrderBean orderBean = adapter.getItems().get(position);

            int purchaseStatus = orderBean.getPurchase_status();
            // 1待付款；2待发货；3待收货
            if (purchaseStatus == 1) {
                // 买家看到的待付款
                if (orderBean.getIs_sell() == 0) {
                    countDownHintLeft.setVisibility(View.VISIBLE);
                    countDownTime.setVisibility(View.VISIBLE);
                    countDownHintRight.setVisibility(View.VISIBLE);

                    countDownHintLeft.setText("请在");
                    startCountDown(orderBean);
                    countDownHintRight.setText("内支付，超时自动取消订单");
                }
                // 卖家看到的待付款
                else {
                    countDownHintLeft.setVisibility(View.GONE);
                    countDownTime.setVisibility(View.GONE);
                    countDownHintRight.setVisibility(View.GONE);
                }
            } else if (purchaseStatus == 2) {
                countDownHintLeft.setVisibility(View.GONE);
                countDownTime.setVisibility(View.VISIBLE);
                countDownHintRight.setVisibility(View.VISIBLE);

                if (orderBean.getIs_sell() == 0) {
                    countDownHintRight.setText("内送达，超时全额退款给您");
                } else {
                    countDownHintRight.setText("内送达，超时自动退款给买家");
                }

                startCountDown(orderBean);
            } else if (purchaseStatus == 3) {
                countDownHintLeft.setVisibility(View.GONE);
                countDownTime.setVisibility(View.VISIBLE);
                countDownHintRight.setVisibility(View.VISIBLE);

                countDownHintRight.setText("后系统自动确认收货");

                startCountDown(orderBean);
            }
        }

        /**
         * Computes the remaining time as end timestamp minus the current wall clock in
         * milliseconds and shows it ticking down once per second. For example, an end of 1,000,000
         * ms and a current time of 400,000 ms give 600,000 ms, about ten minutes, on the timer.
         */
        private void startCountDown(MyCommodityOrderBean orderBean) {
            long endTimeTimeStamp = Long.valueOf(orderBean.getEnd_timestamp());
            long countDownTimeStamp = endTimeTimeStamp - System.currentTimeMillis();

            // Cancelling first matters because the holder is reused: an old timer would keep
            // overwriting this time view with another order's remaining time.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }

            if (countDownTimeStamp > 0) {
                // Ticks every 1000 ms; each tick formats the remaining milliseconds, and onFinish
                // sets a fixed zero text once the full duration has passed.
                countDownTimer = new CountDownTimer(countDownTimeStamp, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        countDownTime.setText(TimeFormatUtil.formatCountDown(millisUntilFinished));
                    }

                    @Override
                    public void onFinish() {
                        countDownTime.setText("00:00:00");
                    }
                };
                countDownTimer.start();
                // Registers the timer with the base adapter's timer collection under the time
                // view's hash code.
                getCountDownTimers().put(countDownTime.hashCode(), countDownTimer);
            } else {
                // A deadline that has already passed gets zero shown directly and no new timer.
                countDownTime.setText("00:00:00");
            }
        }

        @Override
        public void bindOrderButton(FrameLayout flButton, Context context, final BaseListAdapter<MyCommodityOrderBean> adapter, final int position) {
            // The button frame is reused with the holder, so the action view from the previous
            // bind is removed before a new one is added.
            flButton.removeAllViews();

            OrderActionView buttonAction = new OrderActionView(context);

            OrderActionView.OnActionListener buttonActionListener = createActionListener(context, adapter, position);
            buttonAction.setActionListener(buttonActionListener);

            MyCommodityOrderBean orderBean = adapter.getItems().get(position);

            buttonAction.bindOrder(orderBean);

            flButton.addView(buttonAction.getView());
        }


        /**
         * Builds the callbacks for the row's action view. They capture the position from bind time
         * and look the order up again through the adapter when a request returns.
         */
        private OrderActionView.OnActionListener createActionListener(final Context context,
                                           final BaseListAdapter<MyCommodityOrderBean> adapter, final int position) {
            return new OrderActionView.OnActionListener() {
                @Override
                public void onPay(final MyCommodityOrderBean bean, final View clickView) {
                    // The pay button stays disabled from the click until the request finishes,
                    // whatever the outcome, so one tap sends only one payment request.
                    clickView.setClickable(false);
                    RequestManager.getInstance().execute(new RequestTask<PurchaseResultBean>(new CommodityPayProtocol() {
                        @Override
                        public String getOrderId() {
                            return bean.getPurchase_id();
                        }
                    }, new RequestResultCallback<PurchaseResultBean>() {
                        @Override
                        public void showError(String error) {
                            // Every error routed here is treated as a lack of balance and opens
                            // the recharge screen. The amount passed is the price minus the
                            // available balance when that is positive, otherwise the full price
                            // string; with a price of 30 and a balance of 12.5 the extra is
                            // "17.5", while a balance of 40 gives -10 and so passes "30".
                            super.showError(error);

                            Intent rechargeIntent = new Intent(context, BalanceRechargeActivity.class);
                            double rechargeNum = Double.valueOf(bean.getCommodity().getTotal_price()) - Double.valueOf(UserSession.getAvailableBalance(context));
                            rechargeIntent.putExtra("rechargeNum", rechargeNum > 0 ? String.valueOf(rechargeNum) : (bean.getCommodity().getTotal_price()));
                            context.startActivity(rechargeIntent);
                        }

                        @Override
                        public void onFinish() {
                            clickView.setClickable(true);
                        }

                        @Override
                        public void handleServerError(RequestResult<PurchaseResultBean> response) {
                            // Server code 2 shows the server's message and opens the address
                            // screen with this order's id and the transaction business type,
                            // flagged as coming from the order list; any other server code gets
                            // the default handling.
                            if (response.getC() == 2) {
                                ToastUtils.showToast(context, response.getM());

                                Intent addressIntent = new Intent(context, MyAddressActivity.class);
                                addressIntent.putExtra("orderId", bean.getPurchase_id());
                                addressIntent.putExtra("biz_type", "transaction");
                                addressIntent.putExtra("fromOrderList", true);
                                context.startActivity(addressIntent);
                            } else {
                                super.handleServerError(response);
                            }
                        }

                        @Override
                        public void onData(PurchaseResultBean purchaseResultBean) {
                            // After a successful payment the local status moves to 2 (awaiting
                            // shipment) and the row is redrawn with the delivery texts. The reply
                            // carries no order, so the list is reloaded for the delivery deadline
                            // that replaces the payment one in end_timestamp.
                            adapter.getItems().get(position).setPurchase_status(2);
                            adapter.notifyItemChanged(position);
                            context.sendBroadcast(new Intent(AppConstants.refreshMyOnGoingOrderAction));
                        }
                    }));
                }

                @Override
                public void onConfirm(MyCommodityOrderBean bean, final View clickView) {
                    // A buyer gets a confirm-receipt dialog and a seller a confirm-shipment
                    // dialog; both dialogs run the request only from their confirm button.
                    if (bean.getIs_sell() == 0) {// 买家确认收货
                        DialogHelper.showTwoButtonDialog(context,
                                ResourceUtils.getString(R.string.confirm_receive), new DialogHelper.TwoButtonCallback() {
                                    @Override
                                    public void fillContent(FrameLayout flContent) {
                                        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_content_tv_hint, flContent, false);
                                        TextView tvContent = contentView.findViewById(R.id.tv_hint);
                                        String receiveHint = ResourceUtils.getString(R.string.confirm_receive_hint);
                                        // Colors the four characters that come before the last
                                        // character of the hint; with a 20-character hint the span
                                        // starts at 15 and ends, exclusive, at 19, so the final
                                        // character stays uncolored.
                                        SpannableString spannableString = new SpannableString(receiveHint);
                                        int color = ResourceUtils.getColor(R.color.main_color_f2c31b);
                                        spannableString.setSpan(new ForegroundColorSpan(color),
                                                spannableString.length() - 1 - 4,
                                                spannableString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        tvContent.setText(spannableString);

                                        flContent.addView(contentView);
                                    }

                                    @Override
                                    public void bindCancelButton(Button btnCancel, FrameLayout flContent, AlertDialog alertDialog) {
                                        btnCancel.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Cancel only closes the dialog; the order is not
                                                // touched.
                                                alertDialog.dismiss();
                                            }
                                        });
                                    }

                                    @Override
                                    public void bindConfirmButton(final Button btnConfirm, FrameLayout flContent, final AlertDialog alertDialog) {
                                        btnConfirm.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The dialog is handed on so it can be closed only
                                                // when the request succeeds.
                                                confirmReceive(alertDialog, btnConfirm, context, adapter, position);
                                            }
                                        });
                                    }
                                });
                    } else {// 卖家确认发货
                        DialogHelper.showTwoButtonDialog(context,
                                ResourceUtils.getString(R.string.confirm_send), new DialogHelper.TwoButtonCallback() {
                                    @Override
                                    public void fillContent(FrameLayout flContent) {
                                        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_content_tv_hint, flContent, false);
                                        TextView tvContent = contentView.findViewById(R.id.tv_hint);
                                        tvContent.setText(R.string.confirm_send_hint);

                                        flContent.addView(contentView);
                                    }

                                    @Override
                                    public void bindCancelButton(Button btnCancel, FrameLayout flContent, AlertDialog alertDialog) {
                                        btnCancel.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                alertDialog.dismiss();
                                            }
                                        });
                                    }

                                    @Override
                                    public void bindConfirmButton(final Button btnConfirm, FrameLayout flContent, final AlertDialog alertDialog) {
                                        btnConfirm.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Unlike the receive path, the send path does not
                                                // need the context because it sends no broadcast and
                                                // stores nothing in the session.
                                                confirmSend(alertDialog, btnConfirm, adapter, position);
                                            }
                                        });
                                    }
                                });
                    }
                }

                @Override
                public void onContact(MyCommodityOrderBean bean, View clickView) {
                    // Returns without doing anything when either party is missing, even though
                    // only one of them is used below.
                    if (bean.getMerchant() == null || bean.getBuyer() == null) {
                        return;
                    }

                    // Logs the analytics event first, then opens a chat with the other party using
                    // their uid as a string and their nickname as the title.
                    if (bean.getIs_sell() == 0) {// 买家联系商家
                        EventLogger.logEvent(context, "lianxishangjia", "联系商家");
                        JMessageChatActivity.start(context,
                                String.valueOf(bean.getMerchant().getUid()),
                                "YOUR_JMESSAGE_APP_KEY", bean.getMerchant().getNickname());
                    } else {// 卖家联系买家
                        EventLogger.logEvent(context, "lianximaijia", "联系买家");
                        JMessageChatActivity.start(context,
                                String.valueOf(bean.getBuyer().getUid()),
                                "YOUR_JMESSAGE_APP_KEY", bean.getBuyer().getNickname());
                    }
                }
            };
        }

        /**
         * Sends the shipment confirmation for the order at the position, with the purchase id as
         * order_id and the transaction business type.
         */
        private void confirmSend(final AlertDialog alertDialog, final Button btnConfirm,
                                 final BaseListAdapter<MyCommodityOrderBean> adapter, final int position) {
            // The button is re-enabled in onFinish, so a failed request leaves the dialog open for
            // another try.
            btnConfirm.setClickable(false);
            final MyCommodityOrderBean orderBean = adapter.getItems().get(position);

            RequestManager.getInstance().execute(new RequestTask<MyCommodityOrderBean>(new ConfirmSendProtocol() {
                @Override
                public RequestParams getParams() {
                    RequestParams params = super.getParams();
                    params.put("order_id", orderBean.getPurchase_id());
                    params.put("biz_type", "transaction");
                    return params;
                }
            }, new RequestResultCallback<MyCommodityOrderBean>() {
                @Override
                public void onData(MyCommodityOrderBean orderBean) {
                    // The server returns the updated order, and it replaces the row in place; the
                    // order stays in the ongoing list with its new status and end timestamp.
                    adapter.getItems().set(position, orderBean);
                    adapter.notifyItemChanged(position);
                    alertDialog.dismiss();
                }

                @Override
                public void onFinish() {
                    btnConfirm.setClickable(true);
                }
            }));
        }

        /**
         * Sends the receipt confirmation for the order at the position; on success the order
         * leaves this list because it is now complete.
         */
        private void confirmReceive(final AlertDialog alertDialog, final Button btnConfirm,
                                    final Context context, final BaseListAdapter<MyCommodityOrderBean> adapter, final int position) {
            btnConfirm.setClickable(false);
            final MyCommodityOrderBean orderBean = adapter.getItems().get(position);
            RequestManager.getInstance().execute(new RequestTask<MyCurrencyBean>(new ConfirmReceiveProtocol() {
                @Override
                public RequestParams getParams() {
                    RequestParams params = super.getParams();
                    params.put("order_id", orderBean.getPurchase_id());
                    params.put("biz_type", "transaction");
                    return params;
                }
            }, new RequestResultCallback<MyCurrencyBean>() {
                @Override
                public void onData(MyCurrencyBean myCurrencyBean) {
                    // Removing the item moves every later position, so the whole list is redrawn
                    // rather than one row.
                    adapter.getItems().remove(position);
                    adapter.notifyDataSetChanged();

                    // Tells the completed-orders list to reload, since the order now belongs
                    // there.
                    context.sendBroadcast(new Intent(AppConstants.refreshMyCompleteOrderAction));

                    // The reply carries the user's new coin balance, which is stored in the
                    // session.
                    UserSession.setCoin(context, myCurrencyBean.getCoin());

                    alertDialog.dismiss();
                }

                @Override
                public void onFinish() {
                    btnConfirm.setClickable(true);
                }
            }));
        }

    }
}
