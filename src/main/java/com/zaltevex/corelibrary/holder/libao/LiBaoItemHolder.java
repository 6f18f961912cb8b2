/*
 * Binds one gift card in a content list, with a separate entry point per card kind.
 * bindItemWithIndex handles normal coin gifts and sends receive_type 1 to bindDiamondLibao.
 * bindLuckyGift and bindFreshGift handle gifts that count down to a start time. bindOutSideLibao
 * handles off-site gifts, and bindCollectedState restyles a card that is already bound for the
 * collected list. Countdown timers live in a SparseArray owned by the caller, keyed by this
 * holder's begin-time view. Each tick stores the time left in remainingMillis, and the novice-gift
 * button reads it back through a callback.
 */
package com.zaltevex.corelibrary.holder.libao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.libao.LiBaoDetailsActivity;
import com.zaltevex.corelibrary.activities.libao.LiBaoOutDetailActivity;
import com.zaltevex.corelibrary.activities.login.LoginActivity;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.bean.content.ContentAllTypeListBean;
import com.zaltevex.corelibrary.bean.content.attach.AttachLibaoBean;
import com.zaltevex.corelibrary.bean.content.attach.AttachLuckyLibaoBean;
import com.zaltevex.corelibrary.bean.content.attach.AttachOutLibaoBean;
import com.zaltevex.corelibrary.holder.content.BaseContentListHolder;

import unnamed.ContentHolder;
import unnamed.EventLogger;
import unnamed.LogUtils;
import unnamed.LuckyLibaoDialogs;
import unnamed.ResourceUtils;
import unnamed.StringFormatter;
import unnamed.TimeFormatUtil;
import unnamed.UserSession;

public class LiBaoItemHolder extends BaseContentListHolder {

    public LinearLayout coinLayout;
    public ImageView dislikeIcon,deleteIcon
            ,coinIcon;
    public Button actionButton;
    public TextView  beginTimeTag;
    public TextView useCoinNum, remainingLabel,remainingNumber,
            beginTimeText, viewedNum;

    /**
     * Grey text colour used by bindOutSideLibao for its time, count and view-count text.
     */
    public int disabledTextColor = ResourceUtils.getColor(R.color.color_B3E8E8E8);
    /**
     * Milliseconds left on this holder's running countdown. onTick updates it and onFinish sets it
     * to 0. bindFreshGift's button callback reads it through getRemainingMillis.
     */
    public long remainingMillis = 0;
    //额外信息存储
    public FrameLayout extraContent;
    /**
     * Text colours read from the layout at construction. The normal-gift bind restores them,
     * because bindCollectedState and bindOutSideLibao recolour these views and holders are
     * recycled.
     */
    private final ColorStateList defaultBeginTimeColors, defaultRemainingColors, defaultViewedColors;

    public LiBaoItemHolder(View itemView) {
        super(itemView);
        SimpleDraweeView board = itemView.findViewById(R.id.ic_cover_image);

        beginTimeTag = itemView.findViewById(R.id.libao_begin_time);
        beginTimeText = itemView.findViewById(R.id.begin_time_time);
        remainingLabel = itemView.findViewById(R.id.libao_remaining);
        remainingNumber = itemView.findViewById(R.id.remaining_number);
        useCoinNum = itemView.findViewById(R.id.libao_use_coin_num);
        actionButton = itemView.findViewById(R.id.libao_bt);
        viewedNum = itemView.findViewById(R.id.tv_viewed_num);
        dislikeIcon = itemView.findViewById(R.id.iv_dislike);
        deleteIcon = itemView.findViewById(R.id.iv_delete);
        coinLayout = itemView.findViewById(R.id.coin_rl);
        extraContent = itemView.findViewById(R.id.fl_extra_content);
        coinIcon  = itemView.findViewById(R.id.libao_coin_iv);
        defaultBeginTimeColors = beginTimeText.getTextColors();
        defaultRemainingColors = remainingNumber.getTextColors();
        defaultViewedColors = viewedNum.getTextColors();
        LuckyLibaoDialogs.applyCircleHierarchy(board);
    }

    /**
     * Handles only receive_type 1. For any other type nothing is changed. The card shows a diamond
     * icon and the surplus as the cost, and the grab button gets the surplus as a number.
     */
    private void bindDiamondLibao(Context context,
                                  AttachLibaoBean libaoBean,
                                  String contentId){
        int coinType = libaoBean.getReceive_type();
        if (coinType == 1) {
            beginTimeText.setText(libaoBean.getBegin_time());
            coinIcon.setImageResource(R.drawable.diamond_small_icon);

            // The surplus string is parsed only if StringFormatter.isDecimalNumber accepts it. For
            // example "12.5" gives 12.5, and a rejected string gives 0.
            double surplus = StringFormatter.isDecimalNumber(libaoBean.getSurplus())
                    ? Double.valueOf(libaoBean.getSurplus())
                    : 0;
            useCoinNum.setText(ResourceUtils.getString(R.string.reduce_coin, libaoBean.getSurplus()));
            useCoinNum.setTextColor(ResourceUtils.getColor(R.color.color_e8e8e8));
            String status = libaoBean.getStatus();
            LuckyLibaoDialogs.setupGrabButton(
                    context,
                    actionButton,
                    status,
                    libaoBean.getLibao_id(),
                    surplus);
            // The "坐等抢号" status shows a fixed placeholder instead of the percentage. Every other
            // status shows getPercent as is.
            if ("坐等抢号".equals(status)) {
                remainingNumber.setText("敬请期待！");
            } else{
                remainingNumber.setText(libaoBean.getPercent());
            }
            itemView.setOnClickListener(v->{
                LiBaoDetailsActivity.startWithContentId(context,libaoBean.getLibao_id(),contentId);
            });
            return;
        }
    }

    /**
     * Binds with the list position also used as the pathway index.
     */
    @Override
    public void bindItem(Context context,
                         ContentAllTypeListBean.DataBean data,
                         BaseListAdapter adapter,
                         int position) {

        bindItemWithIndex(context, data, adapter, position, position);
    }

    @Override
    public void bindItemWithIndex(Context context,
                                  ContentAllTypeListBean.DataBean data,
                                  BaseListAdapter adapter,
                                  int position,
                                  int pathwayIndex) {
        // The base class binds the fields shared by all content cards before the gift-specific
        // views are set.
        super.bindItemWithIndex(context, data, adapter, position, pathwayIndex);

        // Only items of type 5 get gift binding here. Other types keep just the base binding.
        if (data.getType() == 5) {
            // If Gson gets a null or empty attach string it returns null, and the card is left
            // with only the base binding.
            AttachLibaoBean libaoBean = new Gson().fromJson(data.getAttach(), AttachLibaoBean.class);
            if (libaoBean == null) {
                return;
            }
            // Diamond gifts return before the reset block below, so their colours and visibility
            // come only from bindDiamondLibao.
            if (libaoBean.getReceive_type() == 1){
                bindDiamondLibao(context,libaoBean,data.getId());
                return;
            }

            // Reset the views a recycled holder may carry from a diamond, lucky, off-site or
            // collected-list bind.
            coinIcon.setImageResource(R.drawable.ic_coin);
            useCoinNum.setTextColor(ResourceUtils.getColor(R.color.tv_coin));
            coinLayout.setVisibility(View.VISIBLE);
            extraContent.removeAllViews();
            beginTimeText.setTextColor(defaultBeginTimeColors);
            remainingNumber.setTextColor(defaultRemainingColors);
            viewedNum.setTextColor(defaultViewedColors);
            beginTimeTag.setText(R.string.home_item_begin_time_tag_1);
            dislikeIcon.setVisibility(View.VISIBLE);
            deleteIcon.setVisibility(View.GONE);

            beginTimeText.setText(libaoBean.getBegin_time());
            useCoinNum.setText(ResourceUtils.getString(R.string.reduce_coin, libaoBean.getCoin()));

            // Opening details needs a context. The click is logged first, then the detail screen
            // opens with the gift id and the content id.
            View.OnClickListener listener = v -> {
                if (context != null) {
                    EventLogger.logEvent(context, "clickgifts", "点击任意礼包");
                    LiBaoDetailsActivity.startWithContentId(context, libaoBean.getLibao_id(), data.getId());
                }
            };
            itemView.setOnClickListener(listener);

            String status = libaoBean.getStatus();
            String libaoId = libaoBean.getLibao_id();
            // The coin cost is parsed only when StringFormatter.isDigits accepts the string, so
            // "30" gives 30 and a rejected value gives 0.
            int coin = StringFormatter.isDigits(libaoBean.getCoin())
                    ? Integer.valueOf(libaoBean.getCoin())
                    : 0;
            // The callback runs with a state from LuckyLibaoDialogs. For state 1 or 2 the button
            // is set to the collected style with a do-nothing click handler. The new status is
            // also written back into the item's attach JSON, so a later rebind from the same data
            // shows it collected.
            LuckyLibaoDialogs.bindLibaoButton(context, actionButton,
                    status,
                    libaoId,
                    coin,
                    pageName,tag,
                    libaoBean.isCan_free(),
                    state -> {
                        // state=1/2 时按钮显示已领取样式
                        if (state == 2 || state == 1) {
                            if (actionButton != null) {
                                actionButton.setText("已领取");
                                actionButton.setTextColor(ResourceUtils.getColor(R.color.color_B3E8E8E8));
                                actionButton.setBackgroundResource(R.drawable.gray_problem_button);
                                actionButton.setOnClickListener(v -> {
                                });
                            }
                            // 同时更新数据源
                            if (libaoBean != null && data != null) {
                                libaoBean.setStatus("已领取");
                                data.setAttach(new Gson().toJson(libaoBean));
                            }
                        }
                    }
            );
            // Each status check below is independent. The last one that matches sets
            // remainingNumber. A status matching none of them leaves the text from an earlier
            // bind.
            if (libaoBean.getStatus().equals("淘号")) {
                String share = "已淘" + libaoBean
                        .getPercent() + "次";
                remainingNumber.setText(share);
            }
            // These three statuses show the raw percentage after one leading space.
            if (libaoBean.getStatus().equals("抢完了")||libaoBean.getStatus().equals("已领取")||libaoBean.getStatus().equals("猛击抢号")) {
                LogUtils.debug("test", libaoBean.getLibaoname());
                String share = " " + libaoBean
                        .getPercent();
                remainingNumber.setText(share);
            }
            if (libaoBean.getStatus().equals("坐等抢号")) {
                remainingNumber.setText("敬请期待！");
            }
        }
    }

    /**
     * The attach JSON is parsed before the base bind. If that gives null, the card keeps only the
     * base binding. Otherwise bindDiamondLibao acts only when receive_type is 1.
     */
    public void bindLibao(Context context,
                          ContentAllTypeListBean.DataBean item,
                          BaseListAdapter adapter,
                          int position){
        AttachLibaoBean libaoBean = new Gson().fromJson(item.getAttach(), AttachLibaoBean.class);
        super.bindItem(context,item,adapter,position);
        if (libaoBean == null) {
            return;
        }
        bindDiamondLibao(context,libaoBean,item.getId());
    }

    /**
     * Call this after a normal bind to switch the card to the collected-list look: the delete icon
     * replaces dislike, the time and count text turn blue, and the view-count line shows the
     * collection date. The next normal bind undoes these changes.
     */
    public void bindCollectedState(ContentAllTypeListBean.DataBean item){
        dislikeIcon.setVisibility(View.GONE);
        deleteIcon.setVisibility(View.VISIBLE);
        deleteIcon.setColorFilter(ResourceUtils.getColor(R.color.gray_86),
                PorterDuff.Mode.SRC_ATOP);
        int blue = ResourceUtils.getColor(R.color.color_3ab1ff);
        beginTimeText.setTextColor(blue);
        remainingNumber.setTextColor(blue);
        String collectTime =
                ResourceUtils.getString(R.string.collection_time, formatCollectDate(item));
        viewedNum.setText(collectTime);
    }
    /**
     * Binds a lucky or holiday gift. It can start a countdown to the start time, and it fills the
     * extra-content slot with a key view. With a null attach bean only the base bind, the label
     * and the hidden coin row are applied.
     */
    @SuppressLint("SetTextI18n")
    public void bindLuckyGift(Context context,
                              ContentAllTypeListBean.DataBean data,
                              AttachLuckyLibaoBean attachLuckyGiftBean,
                              BaseListAdapter adapter,
                              int position,
                              SparseArray<CountDownTimer> timers){
        super.bindItemWithIndex(context,data,adapter,position,position);
        remainingLabel.setText(ResourceUtils.getStringOrDefault(R.string.gift_content)+"：");
        // INVISIBLE rather than GONE, so the coin row still takes up its space and the card height
        // stays the same.
        coinLayout.setVisibility(View.INVISIBLE);
        if (attachLuckyGiftBean != null) {
            useCoinNum.setText(attachLuckyGiftBean.getCoin());

            LuckyLibaoDialogs.bindLuckyButton(context,actionButton,
                    attachLuckyGiftBean.getLibao_id(),
                    attachLuckyGiftBean.getStatus(),
                    attachLuckyGiftBean.getType_id());
            itemView.setOnClickListener(v -> {
                if ("23".equals(attachLuckyGiftBean.getType_id())) {
                    EventLogger.logEvent(context, "jierihuodonglibaoitem", "点击节日活动礼包item");
                } else {
                    EventLogger.logEvent(context, "luckygift", "点击礼包列表页幸运礼包卡片");
                }
                LiBaoDetailsActivity.startWithContentId(
                        context, attachLuckyGiftBean.getLibao_id(), data.getId());
            });

            // Timers are keyed by this holder's beginTimeText hash. Cancelling the old one first
            // stops a recycled holder from having two timers write into the same view.
            if ("坐等抢号".equals(attachLuckyGiftBean.getStatus())&&attachLuckyGiftBean.isShow_countdown()) {
                if (timers.get(beginTimeText.hashCode()) != null) {
                    timers.get(beginTimeText.hashCode()).cancel();
                }
                // Time left is the start timestamp in milliseconds minus now. For example, a start
                // of 1,000,060,000 with now at 1,000,000,000 gives 60,000 ms, so onTick runs about
                // once a second for a minute. If the start has already passed, no timer is created
                // and beginTimeText keeps its previous text.
                long timestamp = Long.valueOf(attachLuckyGiftBean.getBegin_time_timestamp());
                long limitCountDown = timestamp- System.currentTimeMillis();

                if (limitCountDown > 0) {
                    CountDownTimer countDownTimer = new CountDownTimer(limitCountDown, 1000) {

                        @Override
                        public void onFinish() {
                            // When the countdown ends, the bean's status flips to "猛击抢号" on the
                            // main thread. The item is then rebound through the adapter at the
                            // position captured at bind time.
                            setRemainingMillis(LiBaoItemHolder.this, 0);
                            ResourceUtils.runOnMainThread(() -> {
                                attachLuckyGiftBean.setStatus("猛击抢号");
                                adapter.notifyItemChanged(position);
                            });
                        }

                        @Override
                        public void onTick(long ms) {
                            setRemainingMillis(LiBaoItemHolder.this, ms);
                            String time = TimeFormatUtil.formatCountdown(ms);
                            SpannableString spannable = new SpannableString(time + "后可抢");
                            // Only the "后可抢" suffix is grey. The span starts at time.length(), so
                            // the formatted time keeps the view's colour.
                            spannable.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.normal_gray_text)), time.length(), spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            getBeginTimeText(LiBaoItemHolder.this).setText(spannable);
                        }
                    };
                    countDownTimer.start();
                    timers.put(beginTimeText.hashCode(), countDownTimer);
                }
            }else {
                // For statuses without a countdown, any leftover timer is stopped before the
                // static begin time is shown.
                if (timers.get(beginTimeText.hashCode()) != null) {
                    timers.get(beginTimeText.hashCode()).cancel();
                }
                beginTimeText.setText(attachLuckyGiftBean.getBegin_time());
            }
            remainingNumber.setText(attachLuckyGiftBean.getIntroduce());

            // The slot is cleared before a new LibaoLuckyKeyHolder view is added, so rebinding a
            // recycled holder does not pile up key views.
            extraContent.setVisibility(View.VISIBLE);
            extraContent.removeAllViews();
            ContentHolder<AttachLuckyLibaoBean> holder =new LibaoLuckyKeyHolder(context);
            extraContent.addView(holder.getView());
            holder.bindData(attachLuckyGiftBean);

        }

    }

    /**
     * Binds a novice gift. The begin-time line shows a login prompt, a start label or a countdown,
     * depending on status and login state.
     */
    @SuppressLint("SetTextI18n")
    public void bindFreshGift(Context context,
                              ContentAllTypeListBean.DataBean data,
                              AttachLuckyLibaoBean attachLuckyGiftBean,
                              BaseListAdapter adapter,
                              int position,
                              SparseArray<CountDownTimer> timers){

        super.bindItemWithIndex(context,data,adapter,position,position);
        remainingLabel.setText(ResourceUtils.getStringOrDefault(R.string.gift_content)+"：");

        if (attachLuckyGiftBean != null) {
            useCoinNum.setText(attachLuckyGiftBean.getCoin());
            remainingNumber.setText(attachLuckyGiftBean.getIntroduce());
            itemView.setOnClickListener(v -> {
                EventLogger.logEvent(context, "freshgift", "点击列表页新手大礼包卡片进入详情页");
                LiBaoDetailsActivity.startWithContentId(
                        context, attachLuckyGiftBean.getLibao_id(), data.getId());
            });


            // getCountdownMillis reports this holder's live remainingMillis to the dialog.
            // onDismissed marks the gift collected, rebinds this holder at once, and also asks the
            // adapter to refresh the row.
            LuckyLibaoDialogs.bindNoviceButton(context,actionButton,
                    attachLuckyGiftBean.getLibao_id(),
                    attachLuckyGiftBean.getStatus(),
                    new LuckyLibaoDialogs.CountdownCallback() {
                        @Override
                        public long getCountdownMillis() {
                            return LiBaoItemHolder.getRemainingMillis(LiBaoItemHolder.this);
                        }

                        @Override
                        public void onDismissed() {
                            attachLuckyGiftBean.setStatus("已领取");
                            bindFreshGift(context, data, attachLuckyGiftBean, adapter, position, timers);
                            adapter.notifyItemChanged(position);
                        }
                    });


            // Any timer is cancelled and the text cleared first. Statuses other than the two
            // handled below end with an empty begin-time line.
            if (timers.get(beginTimeText.hashCode()) != null) {
                timers.get(beginTimeText.hashCode()).cancel();
            }
            beginTimeText.setText("");
            if ("猛击抢号".equals(attachLuckyGiftBean.getStatus())) {

                if (!UserSession.isLoggedIn(context)) {
                    SpannableString spannable = new SpannableString(ResourceUtils.getStringOrDefault(R.string.check_after_login));
                    // Characters 0–2 of the prompt are underlined and the rest is grey. Clicking
                    // the text opens login.
                    spannable.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.normal_gray_text)), 2, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(new UnderlineSpan(), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    beginTimeText.setText(spannable);
                    beginTimeText.setOnClickListener(v -> {
                        EventLogger.logEvent(context, "freshgift_login", "新手大礼包列表页-登录按钮");
                        LoginActivity.start(context);
                    });
                } else {
                    beginTimeText.setText(R.string.start_grabbing);
                }
            } else if ("坐等抢号".equals(attachLuckyGiftBean.getStatus())) {
                if (timers.get(beginTimeText.hashCode()) != null) {
                    timers.get(beginTimeText.hashCode()).cancel();
                }
                // Same countdown as in bindLuckyGift. It uses this holder's timer key, so both
                // gift kinds write remainingMillis through the same field.
                long limitCountDown = Long.valueOf(attachLuckyGiftBean.getBegin_time_timestamp()) - System.currentTimeMillis();
                if (limitCountDown > 0) {
                    CountDownTimer countDownTimer = new CountDownTimer(limitCountDown, 1000) {

                        @Override
                        public void onFinish() {
                            setRemainingMillis(LiBaoItemHolder.this, 0);
                            ResourceUtils.runOnMainThread(() -> {
                                attachLuckyGiftBean.setStatus("猛击抢号");
                                adapter.notifyItemChanged(position);
                            });
                        }

                        @Override
                        public void onTick(long ms) {
                            setRemainingMillis(LiBaoItemHolder.this, ms);
                            String time = TimeFormatUtil.formatCountdown(ms);
                            SpannableString spannable = new SpannableString(time + "后可抢");
                            spannable.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.normal_gray_text)), time.length(), spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            getBeginTimeText(LiBaoItemHolder.this).setText(spannable);
                        }
                    };
                    countDownTimer.start();
                    timers.put(beginTimeText.hashCode(), countDownTimer);
                }
            }
        }
    }


    /**
     * Binds an off-site gift. The coin row is hidden, and the begin-time line is relabelled to
     * show the stored creation time. Colours are greyed, and the card and its button both open the
     * off-site detail screen.
     */
    public void bindOutSideLibao(ContentAllTypeListBean.DataBean data, Context context,
                                 BaseListAdapter adapter, int position) {
        super.bindItem(context, data, adapter, position);

        coinLayout.setVisibility(View.GONE);
        useCoinNum.setVisibility(View.VISIBLE);
        beginTimeTag.setText(R.string.storage_time);

        String directTime = ResourceUtils.getString(
                R.string.platform_and_visit, data.getSource_platform(),data.getPage_view());
        viewedNum.setText(directTime);
        viewedNum.setTextColor(disabledTextColor);

        dislikeIcon.setVisibility(View.VISIBLE);
        deleteIcon.setVisibility(View.GONE);

        AttachOutLibaoBean outLibaoBean =
                new Gson().fromJson(data.getAttach(), AttachOutLibaoBean.class);

        // A null attach bean leaves the time and count fields empty instead of failing.
        beginTimeText.setText(outLibaoBean != null ? outLibaoBean.getCreate_time() : "");
        beginTimeText.setTextColor(disabledTextColor);

        // The detail screen receives the whole item as a Serializable plus the content id. It
        // reads the extras under the keys used here.
        View.OnClickListener listener = v -> {
            Intent intent=new Intent(context, LiBaoOutDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("IntentOutLibaoBean",data);
            intent.putExtra("IntentOutLibaoGameName","站外礼包");
            intent.putExtra("contentId",data.getId());
            intent.putExtras(bundle);
            context.startActivity(intent);
        };
        itemView.setOnClickListener(listener);
        // The button shares the card's listener, so both open the same screen.
        actionButton.setOnClickListener(listener);
        actionButton.setText(
                ResourceUtils.getStringOrDefault(R.string.home_item_2));
        actionButton.setTextColor(
                ResourceUtils.getColor(R.color.normal_white_text));
        actionButton.setBackgroundResource(R.drawable.yellow_problem_button);

        // The count is shown with a leading space, matching the normal-gift format.
        String count = outLibaoBean != null ? " " + outLibaoBean.getSurplus() : "";
        remainingNumber.setText(count);
        remainingNumber.setTextColor(disabledTextColor);
    }

    /**
     * Static accessors let the anonymous timer and callback classes read and write this holder's
     * state through an explicit holder reference.
     */
    public static long getRemainingMillis(LiBaoItemHolder holder){
        return holder.remainingMillis;
    }

    public static long setRemainingMillis(LiBaoItemHolder holder, long milli){
        holder.remainingMillis=milli;
        return  milli;
    }

    public static TextView getBeginTimeText(LiBaoItemHolder holder){
        return holder.beginTimeText;
    }
    public String tag;
    public String pageName;
    /**
     * pageName and tag are passed to bindLibaoButton. The one-argument constructor leaves both
     * null.
     */
    public LiBaoItemHolder(View itemView,
                           String pageName,
                           String tag) {
        this(itemView);
        this.pageName = pageName;
        this.tag = tag;
    }
}
