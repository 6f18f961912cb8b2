/*
 * Shows one gift pack row from a LiBaoDetailBean: icon, name, dedicated text, coin cost, and a
 * start line that is either a plain time or a live countdown. createView inflates the layout and
 * binds the views, so it must run before bindData. bindData parses the bean's attach JSON with
 * Gson. If the status is the waiting string and the attach turns the countdown on, it starts a
 * CountDownTimer kept in countDownTimer. cancelTimer stops that timer, and bindData calls it first
 * so a reused holder never has two timers writing to one view.
 */
package com.zaltevex.corelibrary.holder.libao;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.bean.content.attach.AttachLuckyLibaoBean;
import com.zaltevex.corelibrary.bean.libao.LiBaoDetailBean;

import unnamed.ContentHolder;
import unnamed.GrabEvent;
import unnamed.LuckyLibaoDialogs;
import unnamed.ResourceUtils;
import unnamed.TimeFormatUtil;

public class LibaoLuckyInfoHolder extends ContentHolder<LiBaoDetailBean> {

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

    public LibaoLuckyInfoHolder(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        View view = View.inflate(getContext(), R.layout.holder_libao_in_info, null);
        ButterKnife.bind(this,view);
        // The icon is set up once, when the layout is inflated, rather than on every bind.
        LuckyLibaoDialogs.applyCircleHierarchy(icon);
        return view;
    }


    /**
     * Does nothing when no countdown is running, so callers may call it at any time.
     */
    public void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void bindData(LiBaoDetailBean data) {
        // Cancelling first matters because a recycled holder would otherwise keep an earlier row's
        // timer ticking into beginTime.
        cancelTimer();
        icon.setImageURI(Uri.parse(data.getIcon()));
        liBaoName.setText(data.getName());
        libaoExclusive.setText(data.getDedicated());
        useCoin.setText(data.getCoin() + "");
        // The base colour is reset on every bind; the countdown spans colour only the time part on
        // top of it.
        beginTime.setTextColor(ResourceUtils.getColor(R.color.color_cce8e8e8));
        // Gson returns null for a null attach string, which the condition below checks before the
        // bean is read.
        AttachLuckyLibaoBean attach = new Gson().fromJson(data.getAttach(), AttachLuckyLibaoBean.class);
        if("坐等抢号".equals(data.getStatus())&&attach!=null&&attach.isShow_countdown()){//展示倒计时
            beginTime.setText("");
            // The empty listener replaces any click handler left on the view by an earlier bind.
            beginTime.setOnClickListener(view -> {});
            long now = System.currentTimeMillis();
            long beginMillis = Long.valueOf(attach.getBegin_time_timestamp());
            // Example: begin 1,000,060,000 ms and now 1,000,000,000 ms gives 60,000 ms, about
            // sixty one-second ticks. If the begin time has passed, the value is negative and
            // CountDownTimer.start calls onFinish at once. A non-numeric timestamp makes
            // Long.valueOf throw NumberFormatException.
            long remainingMillis = beginMillis - now;
            countDownTimer = new CountDownTimer(remainingMillis,1000){

                @Override
                public void onTick(long l) {
                    // l is the number of milliseconds left. Only the formatted time, characters 0
                    // to s.length(), gets the main colour; the suffix keeps the base colour.
                    String s = TimeFormatUtil.formatCountdown(l);
                    SpannableString spannableString = new SpannableString(s + "后可抢");
                    spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.main_color)), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    beginTime.setText(spannableString);
                }

                @Override
                public void onFinish() {
                    beginTime.setText("");
                    // Posts the same string that LibaoNoviceInfoHolder checks as its grab-ready
                    // status.
                    EventBus.getDefault().post(new GrabEvent("猛击抢号"));
                }
            }.start();
        }else {
            // Used both when the status differs and when the attach disables or lacks the
            // countdown.
            beginTime.setText(data.getTime());
        }

    }
}
