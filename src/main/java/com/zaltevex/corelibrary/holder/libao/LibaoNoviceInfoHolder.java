/*
 * Shows a novice gift pack row, using the same layout as the lucky info holder. The start line
 * depends on the bean's status. For the grab-ready status it shows a login prompt to signed-out
 * users or a start-grabbing label. For the waiting status it runs a one-second CountDownTimer
 * toward the attach's begin timestamp. Each tick stores the time left for getRemainingMillis, and
 * the finish stores 0 and posts a GrabEvent. clearViews releases the view fields and stops the
 * timer, so bindData, which uses those fields, must not run after it.
 */
package com.zaltevex.corelibrary.holder.libao;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.login.LoginActivity;
import com.zaltevex.corelibrary.bean.content.attach.AttachLuckyLibaoBean;
import com.zaltevex.corelibrary.bean.libao.LiBaoDetailBean;

import unnamed.ContentHolder;
import unnamed.EventLogger;
import unnamed.GrabEvent;
import unnamed.LuckyLibaoDialogs;
import unnamed.ResourceUtils;
import unnamed.TimeFormatUtil;
import unnamed.UserSession;

public class LibaoNoviceInfoHolder extends ContentHolder<LiBaoDetailBean> {

    @BindView(6337)
    public SimpleDraweeView icon;
    @BindView(6827)
    public TextView liBaoName;
    @BindView(6831)
    public TextView libaoExclusive;
    @BindView(8435)
    public TextView useCoin;
    @BindView(5542)
    public TextView beginTime;

    public CountDownTimer countDownTimer;
    /**
     * Written only by the timer callbacks; a bind that starts no countdown leaves the value from
     * an earlier one.
     */
    public long remainingMillis;

    public LibaoNoviceInfoHolder(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        View view = View.inflate(getContext(), R.layout.holder_libao_in_info, null);
        ButterKnife.bind(this,view);
        LuckyLibaoDialogs.applyCircleHierarchy(icon);
        return view;
    }

    /**
     * Cancelling here stops onTick from using beginTime after the field is set to null.
     */
    public void clearViews() {
        icon = null;
        liBaoName = null;
        libaoExclusive = null;
        useCoin = null;
        beginTime = null;

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    // 获取剩余时间
    public long getRemainingMillis() {
        return remainingMillis;
    }

    // 设置剩余时间
    private void setRemainingMillis(long millis) {
        this.remainingMillis = millis;
    }
    @Override
    public void bindData(LiBaoDetailBean data) {
        icon.setImageURI(Uri.parse(data.getIcon()));
        liBaoName.setText(data.getName());
        libaoExclusive.setText(data.getDedicated());
        useCoin.setText(data.getCoin() + "");
        // Stops an earlier countdown before the branches below, so a recycled holder that switches
        // status stops ticking.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Cleared up front, so a status that matches neither branch leaves the line empty.
        beginTime.setText("");
        if("猛击抢号".equals(data.getStatus())){
            if(!UserSession.isLoggedIn(getContext())){
                SpannableString spannableString = new SpannableString(ResourceUtils.getString(R.string.check_after_login));
                // The span covers characters 0 to 2, colouring and underlining the first two
                // characters of the check_after_login string. That string needs at least two
                // characters, or setSpan throws IndexOutOfBoundsException.
                spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.main_color)), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new UnderlineSpan(), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                beginTime.setText(spannableString);
                // The logged-in branch sets no listener, so this login listener stays on beginTime
                // through later binds until a waiting-status bind replaces it.
                beginTime.setOnClickListener(v -> {
                    EventLogger.logEvent(getContext(), "freshgiftdetail_login", "新手大礼包详情页-登录按钮");
                    LoginActivity.start(getContext());
                });
            }else{
                beginTime.setText(R.string.start_grabbing);
            }
        }else if("坐等抢号".equals(data.getStatus())){
            beginTime.setText("");
            // The empty listener replaces a login listener left by an earlier bind of this holder.
            beginTime.setOnClickListener(v -> {});
            long now = System.currentTimeMillis();
            // Here the countdown runs whenever the status matches; the attach's show_countdown
            // flag is not read. The attach must parse to a bean with a numeric begin timestamp.
            AttachLuckyLibaoBean attachLuckyLibaoBean = new Gson().fromJson(data.getAttach(), AttachLuckyLibaoBean.class);
            long beginMillis = Long.valueOf(attachLuckyLibaoBean.getBegin_time_timestamp());
            // This local hides the field of the same name, which only the callbacks set. Example:
            // a begin time 30,000 ms ahead gives a first tick near 30,000, then ticks a second
            // apart, then onFinish.
            long remainingMillis = beginMillis - now;
            countDownTimer = new CountDownTimer(remainingMillis,1000){

                @Override
                public void onTick(long l) {
                    // Stores each tick so getRemainingMillis tracks the value shown on screen.
                    setRemainingMillis(l);
                    String s = TimeFormatUtil.formatCountdown(l);
                    SpannableString spannableString = new SpannableString(s + "后可抢");
                    spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.main_color)), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    beginTime.setText(spannableString);
                }

                @Override
                public void onFinish() {
                    setRemainingMillis(0);
                    beginTime.setText("");
                    // The event string differs from the one the lucky info holder posts when its
                    // countdown ends.
                    EventBus.getDefault().post(new GrabEvent("抢礼包"));
                }
            }.start();
        }
    }

}
