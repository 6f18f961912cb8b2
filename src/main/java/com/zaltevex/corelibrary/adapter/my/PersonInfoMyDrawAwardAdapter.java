/*
 * Shows a user's prize records in a RecyclerView, one row per MyAwardBean. Each row has a type
 * badge, an optional countdown, a coin-prize row, a list of other prizes with diamond-claim
 * buttons, and a three-step delivery progress block. createItemViewHolder builds an
 * AwardViewHolder only for TYPE_ITEM, and bindItemViewHolder forwards those rows to
 * AwardViewHolder.bind. Because holders are recycled, bind re-sets each widget state that a branch
 * may have changed. Countdown timers are put in the base class's getCountDownTimers map.
 * Subclasses supply the click callbacks, while the diamond claim inside the prize list sends a
 * ReceiveSurplusRequest through RequestManager itself.
 */
package com.zaltevex.corelibrary.adapter.my;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.my.MyAddressActivity;
import com.zaltevex.corelibrary.adapter.BaseCountDownTimeAdapter;
import com.zaltevex.corelibrary.bean.my.MyAwardBean;
import com.zaltevex.corelibrary.ui.FocusedTextView;

import java.util.List;

import unnamed.DistributionIllustrationSpan;
import unnamed.EventLogger;
import unnamed.PopupUtil;
import unnamed.ReceiveSurplusCallback;
import unnamed.ReceiveSurplusRequest;
import unnamed.RequestManager;
import unnamed.RequestTask;
import unnamed.ResourceUtils;
import unnamed.TimeFormatUtil;

/**
 * Abstract so that a subclass decides what claiming coins or diamonds and opening an award's
 * details do; the holder only calls these hooks.
 */
public abstract class PersonInfoMyDrawAwardAdapter extends BaseCountDownTimeAdapter<MyAwardBean> {

    public PersonInfoMyDrawAwardAdapter(Context context, List<MyAwardBean> list) {
        super(context, list);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Only view type TYPE_ITEM uses AwardViewHolder; the cast would fail for any other holder.
        if (getItemViewType(position) == TYPE_ITEM) {
            AwardViewHolder holder = (AwardViewHolder) viewHolder;
            holder.bind(position, getItem(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than TYPE_ITEM returns null here, so only TYPE_ITEM rows are built
        // by this adapter.
        switch (viewType) {
            case TYPE_ITEM:
                // Inflated with a null root, so the root's XML layout_* attributes are not applied
                // to the returned view.
                View ret = View.inflate(getContext(), R.layout.person_info_my_draw_award, null);
                return new AwardViewHolder(ret);
            default:
                return null;
        }
    }

    /**
     * 点击领取元宝
     */
    public abstract void onReceiveCoinClick(Button receiveCoipButton, int position, String winId);

    /**
     * 点击领取钻石
     */
    public abstract void onReceiveDiamondClick(Button receiveDiamondButton, int position, String winId);

    /**
     * 查看奖品详情
     */
    public abstract void onAwardDetailClick(String orderId);

    /**
     * Inner (non-static) class so bind can reach the adapter's getContext, getCountDownTimers and
     * abstract click callbacks.
     */
    public class AwardViewHolder extends RecyclerView.ViewHolder {
        public FocusedTextView awardNameText;//奖品名字
        public TextView descText;//描述
        public TextView countDownText;//倒计时时间
        public LinearLayout countDownLayout;//倒计时所在的layout

        public SimpleDraweeView awardIcon;
        public Button receiveCoinButton;
        public Button receiveDiamondButton;
        public TextView awardGetTimeText;
        public RelativeLayout awardRow;
        /**
         * Timer started by the most recent bind of this holder; kept so the next bind can cancel
         * it before starting a new one.
         */
        public CountDownTimer countDownTimer;
        public ImageView typeIcon;
        public LinearLayout winListLayout;

        public View line1View, line3View;
        public Button confirmButton;
        public TextView configText, completeText,hintText;

        public LinearLayout shareLayout;
        public ImageView configIcon,completeIcon;

        public ConstraintLayout sendLayout;//发货进度

        public AwardViewHolder(View itemView) {
            super(itemView);
            typeIcon = itemView.findViewById(R.id.my_draw_award_type_icon);
            descText = itemView.findViewById(R.id.my_draw_award_desc);
            countDownText = itemView.findViewById(R.id.tv_count_down_time);
            countDownLayout = itemView.findViewById(R.id.count_down_ll);
            /**单个中奖信息*/
            awardIcon = itemView.findViewById(R.id.my_draw_award_icon);
            awardNameText = itemView.findViewById(R.id.my_draw_award_name);
            awardGetTimeText = itemView.findViewById(R.id.my_draw_award_get_time);
            receiveCoinButton = itemView.findViewById(R.id.my_draw_award_receive_coin);
            receiveDiamondButton = itemView.findViewById(R.id.my_draw_award_receive_diamond);
            awardRow = itemView.findViewById(R.id.my_draw_award_rl);
            /**多个中奖列表*/
            winListLayout = itemView.findViewById(R.id.my_draw_award_win_list_ll);
            /*发货进度*/
            line1View = itemView.findViewById(R.id.line1);
            configIcon = itemView.findViewById(R.id.my_award_config_iv);
            configText = itemView.findViewById(R.id.my_award_config_tv);
            line3View = itemView.findViewById(R.id.line3);
            completeIcon = itemView.findViewById(R.id.my_award_complete_iv);
            completeText = itemView.findViewById(R.id.my_award_complete_tv);
            confirmButton = itemView.findViewById(R.id.my_award_confirm);
            shareLayout = itemView.findViewById(R.id.ll_share_get_coin);
            hintText = itemView.findViewById(R.id.my_award_hint);
            sendLayout = itemView.findViewById(R.id.my_award_send_rl);
        }

        /**
         * Sets the badge and colour from the record type, then the countdown, coin row, coin
         * button and progress block. If other prizes exist, it rebuilds their list and the
         * delivery-step visuals. The biz-type string chosen in the type switch is later passed to
         * MyAddressActivity.
         */
        public void bind(int position, MyAwardBean data) {

            String url;
            descText.setText(data.getType_explain());
            // Types 1 and 4 share the coin icon and colour but map to different biz types
            // ("coin_draw" vs "coin_store"). Type 3 and any unlisted value fall to the gashapon
            // default, e.g. type 7 gives "gashapon_draw".
            switch (data.getType()){
                case 1:
                    descText.setTextColor(ResourceUtils.getColor(R.color.color_fff2b3));
                    typeIcon.setImageResource(R.drawable.my_award_coin_draw);
                    url = "coin_draw";
                    break;
                case 2:
                    descText.setTextColor(ResourceUtils.getColor(R.color.color_80ffc0));
                    typeIcon.setImageResource(R.drawable.my_award_lucky_draw);
                    url = "money_draw";
                    break;
                case 4:
                    descText.setTextColor(ResourceUtils.getColor(R.color.color_fff2b3));
                    typeIcon.setImageResource(R.drawable.my_award_coin_draw);
                    url = "coin_store";
                    break;
                case 5:
                    descText.setTextColor(ResourceUtils.getColor(R.color.color_d091ff));
                    typeIcon.setImageResource(R.drawable.my_award_gift_exchange);
                    url = "gift_exchange";
                    break;
                default:
                    descText.setTextColor(ResourceUtils.getColor(R.color.color_ffA4A4));
                    typeIcon.setImageResource(R.drawable.my_award_gashapon);
                    url = "gashapon_draw";
                    break;
            }

            // Any value other than 1 hides the countdown. A value of 1 shows it only while the end
            // time is still ahead.
            if (data.getIs_need_countdown() != 1) {
                countDownLayout.setVisibility(View.GONE);
            } else {
                countDownLayout.setVisibility(View.VISIBLE);
                // Remaining milliseconds, assuming the end timestamp is in epoch milliseconds like
                // currentTimeMillis. For example, an end 90,000 ms ahead starts a 90-second
                // countdown.
                long time = Long.valueOf(data.getEnd_timestamp()) - System.currentTimeMillis();

                // Cancelling first keeps a recycled holder's old timer from writing the previous
                // item's countdown into this row.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }

                if (time > 0) {
                    // Ticks once per second; on finish it shows "00:00:00" and hides the countdown
                    // block.
                    countDownTimer = new CountDownTimer(time, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            countDownText.setText(TimeFormatUtil.formatCountDown(millisUntilFinished));
                        }

                        @Override
                        public void onFinish() {
                            countDownText.setText("00:00:00");
                            countDownLayout.setVisibility(View.GONE);
                        }
                    }.start();

                    // Keyed by the countdown TextView's hash, which is the same for a given
                    // holder, so rebinding the holder replaces its entry instead of adding one.
                    getCountDownTimers().put(countDownText.hashCode(), countDownTimer);
                } else {
                    // The end time has already passed, so no timer is started and the block stays
                    // hidden.
                    countDownLayout.setVisibility(View.GONE);
                }
            }

            // Only the first coin entry is displayed; any further entries in win_coin are not
            // shown.
            if (data.getWin_awards().getWin_coin().size() == 0) {//如果没有获得金币的中奖信息
                awardRow.setVisibility(View.GONE);
            } else {
                awardRow.setVisibility(View.VISIBLE);
                awardIcon.setImageURI(Uri.parse(data.getWin_awards().getWin_coin().get(0).getCover_image()));
                // Renders e.g. "Gold*50" with "*50" in the highlight colour.
                awardNameText.setText(buildQuantitySpan(data.getWin_awards().getWin_coin().get(0).getName(), data.getWin_awards().getWin_coin().get(0).getQuantity()));
                awardGetTimeText.setText(data.getCreate_time());
            }

            // A value of 1 makes the button claimable; any other value shows the grey "received"
            // state.
            if (data.getIs_receive_coin() == 1) {
                receiveCoinButton.setClickable(true);
                receiveCoinButton.setText(R.string.my_draw_award_receive_coin);
                receiveCoinButton.setBackgroundResource(R.drawable.yellow_problem_button);
                receiveCoinButton.setTextColor(ResourceUtils.getColor(R.color.normal_white_text));
                receiveCoinButton.setOnClickListener(v -> {
                    onReceiveCoinClick(receiveCoinButton, position, data.getWin_id());
                });
            } else {
                // No new listener is set in this branch, so setClickable(false) is what keeps a
                // listener left from an earlier bind from firing on tap.
                receiveCoinButton.setClickable(false);
                receiveCoinButton.setBackgroundResource(R.drawable.gray_problem_button);
                receiveCoinButton.setTextColor(ResourceUtils.getColor(R.color.color_B3E8E8E8));
                receiveCoinButton.setText(R.string.my_draw_award_has_received_coin);
            }

            if (data.getShow_progress()){
                sendLayout.setVisibility(View.VISIBLE);
            }else {
                sendLayout.setVisibility(View.GONE);
            }
            // Reset to visible on every bind because delivery status 0 and 1 make these lines
            // invisible, and a recycled holder would otherwise keep that.
            line1View.setVisibility(View.VISIBLE);
            line3View.setVisibility(View.VISIBLE);

            /**显示中奖信息*/
            if (data.getWin_awards().getWin_other().size() > 0) {
                // A non-empty win_other list shows the list and the delivery progress; an empty
                // one hides the list and the share button.
                winListLayout.setVisibility(View.VISIBLE);
                // Lets taps on a clickable span inside hintText be handled; the status 1 and ≥2
                // branches below put a DistributionIllustrationSpan there.
                hintText.setMovementMethod(LinkMovementMethod.getInstance());
                // Clearing first stops a rebind from appending a second copy of the rows.
                winListLayout.removeAllViews();
                for (int i = 0; i < data.getWin_awards().getWin_other().size(); i++) {
                    // One row per other prize. The diamond-button state comes from the record's
                    // is_receive_surplus, not from the entry, so every row in the list shows the
                    // same state.
                    View view = View.inflate(getContext(), R.layout.person_info_my_draw_award_item, null);
                    SimpleDraweeView icon = view.findViewById(R.id.my_draw_award_icon);
                    TextView name = view.findViewById(R.id.my_draw_award_name);
                    TextView time = view.findViewById(R.id.my_draw_award_get_time);
                    Button coinButton = view.findViewById(R.id.my_draw_award_receive_coin);
                    Button diamondButton = view.findViewById(R.id.my_draw_award_receive_diamond);

                    icon.setImageURI(Uri.parse(data.getWin_awards().getWin_other().get(i).getCover_image()));
                    name.setText(buildQuantitySpan(data.getWin_awards().getWin_other().get(i).getName(),data.getWin_awards().getWin_other().get(i).getQuantity()));
                    time.setText(data.getCreate_time());
                    coinButton.setVisibility(View.GONE);
                    diamondButton.setVisibility(View.GONE);
                    // 1 means claimable: a tap sends a ReceiveSurplusRequest, with a callback that
                    // gets the holder, the record, the tapped button and the adapter position. 2
                    // means already claimed, and other values keep the button hidden.
                    if (data.getIs_receive_surplus() == 1) {
                        diamondButton.setVisibility(View.VISIBLE);
                        diamondButton.setClickable(true);
                        diamondButton.setText("领取钻石");
                        diamondButton.setBackgroundResource(R.drawable.yellow_problem_button);
                        diamondButton.setTextColor(ResourceUtils.getColor(R.color.normal_white_text));
                        diamondButton.setOnClickListener(v1 -> {
                            RequestManager.getInstance().execute(new RequestTask<>(new ReceiveSurplusRequest(this,data), new ReceiveSurplusCallback(this,data,v1,position)));
                        });
                    }else if (data.getIs_receive_surplus() == 2){//已经领取
                        diamondButton.setClickable(false);
                        diamondButton.setVisibility(View.VISIBLE);
                        diamondButton.setBackgroundResource(R.drawable.gray_problem_button);
                        diamondButton.setTextColor(ResourceUtils.getColor(R.color.color_B3E8E8E8));
                        diamondButton.setText(R.string.my_draw_award_has_received_coin);
                    }else{
                        diamondButton.setVisibility(View.GONE);
                    }
                    // Set by hand because the row was inflated without a parent, making each row
                    // full width and only as tall as its content.
                    view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    winListLayout.addView(view);
                }

                /*判断发货进度*/
                if (data.getDelivery_status() == 0){//待配置
                    // Status 0: neither step is reached, so both icons are grey and the connecting
                    // lines are invisible. The button opens MyAddressActivity with the win id as
                    // orderId and the type's biz string, e.g. type 5 sends "gift_exchange".
                    line1View.setVisibility(View.INVISIBLE);// 配置跟上一步状态 line View 隐藏
                    configIcon.setImageResource(R.drawable.step_gray);
                    configText.setTextColor(ResourceUtils.getColor(R.color.color_e8e8e8));

                    line3View.setVisibility(View.INVISIBLE);//发货跟上一步状态 line View 隐藏
                    completeIcon.setImageResource(R.drawable.step_gray);
                    completeText.setTextColor(ResourceUtils.getColor(R.color.color_e8e8e8));

                    shareLayout.setVisibility(View.GONE);//分享

                    confirmButton.setVisibility(View.VISIBLE);
                    confirmButton.setText(ResourceUtils.getString(R.string.my_award_config));
                    confirmButton.setOnClickListener(v2 -> {
                        Intent intent = new Intent(getContext(), MyAddressActivity.class);
                        intent.putExtra("orderId", data.getWin_id());
                        intent.putExtra("biz_type",url);
                        getContext().startActivity(intent);
                    });

                    hintText.setVisibility(View.VISIBLE);
                    hintText.setText(ResourceUtils.getString(R.string.my_draw_award_confirm_address_hint));
                    hintText.setTextColor(ResourceUtils.getColor(R.color.color_8acaff));
                }else if(data.getDelivery_status() == 1){//配置中
                    // Status 1: the configuration step is highlighted and the completion step
                    // stays grey. The button opens details through onAwardDetailClick.
                    line1View.setBackgroundColor(ResourceUtils.getColor(R.color.color_216bdc));
                    configIcon.setImageResource(R.drawable.step_main_color);
                    configText.setTextColor(ResourceUtils.getColor(R.color.color_3ab1ff));

                    line3View.setVisibility(View.INVISIBLE);//发货跟上一步状态 line View 隐藏
                    completeIcon.setImageResource(R.drawable.step_gray);
                    completeText.setTextColor(ResourceUtils.getColor(R.color.color_e8e8e8));

                    // Replaced a few lines below by the distribution-illustration span, so this
                    // string does not stay on screen.
                    hintText.setText(ResourceUtils.getString(R.string.my_draw_award_contact_service_hint));//联系客服

                    shareLayout.setVisibility(View.GONE);//分享

                    confirmButton.setVisibility(View.VISIBLE);
                    confirmButton.setText(ResourceUtils.getString(R.string.my_award_detail));
                    confirmButton.setOnClickListener(v3 -> {
                        onAwardDetailClick(data.getWin_id());
                    });

                    SpannableStringBuilder spann = new SpannableStringBuilder();
                    spann.append(ResourceUtils.getString(R.string.check_award_distribution_illustration));
                    // The span covers the whole string, from 0 to its length.
                    spann.setSpan(new DistributionIllustrationSpan(), 0, spann.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//发放说明
                    hintText.setTextColor(ResourceUtils.getColor(R.color.color_8acaff));
                    hintText.setText(spann);
                    hintText.setVisibility(View.VISIBLE);
                }else if(data.getDelivery_status() >= 2){//已发货
                    // Any status of 2 or more marks both steps as done and shows the share button.
                    // A negative status matches no branch, so the progress views keep whatever an
                    // earlier bind set.
                    line1View.setBackgroundColor(ResourceUtils.getColor(R.color.color_216bdc));
                    configIcon.setImageResource(R.drawable.step_main_color);
                    configText.setTextColor(ResourceUtils.getColor(R.color.color_3ab1ff));

                    line3View.setBackgroundColor(ResourceUtils.getColor(R.color.color_216bdc));
                    completeIcon.setImageResource(R.drawable.complete_main_color);
                    completeText.setTextColor(ResourceUtils.getColor(R.color.color_3ab1ff));

                    shareLayout.setVisibility(View.VISIBLE);
                    shareLayout.setBackground(ResourceUtils.getDrawable(R.drawable.bg_btn_share));
                    shareLayout.setOnClickListener(v4 -> {
                        EventLogger.logEvent(getContext(),"shareToGetCoin", "奖品页面-分享得金币按钮");
                        PopupUtil.showSharePopup();
                    });

                    confirmButton.setVisibility(View.VISIBLE);
                    confirmButton.setText(ResourceUtils.getString(R.string.my_award_detail));
                    confirmButton.setOnClickListener(v5 -> {
                        onAwardDetailClick(data.getWin_id());//查看详情
                    });

                    SpannableStringBuilder spann = new SpannableStringBuilder();
                    spann.append(ResourceUtils.getString(R.string.award_distribution_illustration));
                    spann.setSpan(new DistributionIllustrationSpan(), 0, spann.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//发放说明
                    hintText.setTextColor(ResourceUtils.getColor(R.color.color_8acaff));
                    hintText.setText(spann);
                    hintText.setVisibility(View.VISIBLE);
                }
                // Runs after the status branches so it can hide the share button that status 2 or
                // more just showed whenever a diamond claim is pending or done.
                if (data.getIs_receive_surplus() == 1 || data.getIs_receive_surplus() == 2) {//钻石
                    shareLayout.setVisibility(View.GONE);//分享
                }
            } else {
                // receiveDiamondButton is hidden only when is_receive_surplus is 0; for other
                // values its visibility is left as it was.
                if (data.getIs_receive_surplus() == 0) {
                    receiveDiamondButton.setVisibility(View.GONE);
                }
                winListLayout.setVisibility(View.GONE);
                shareLayout.setVisibility(View.GONE);
            }
        }

        /**
         * Builds "name*quantity" and colours everything after the name. For example, "Card" and 3
         * give "Card*3" with the span over indices 4 to 6, i.e. "*3". The name must not be null:
         * concatenation accepts null, but name.length() would throw.
         */
        private SpannableStringBuilder buildQuantitySpan(String name, int quantity) {
            SpannableStringBuilder ssb = new SpannableStringBuilder(name + "*" + quantity);
            ssb.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.main_color_f2c31b)), name.length(), ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return ssb;
        }
    }

}
