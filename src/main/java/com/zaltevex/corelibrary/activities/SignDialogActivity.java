/*
 * Shows the daily sign-in dialog from a SignBeforeBean passed in the launching intent, then signs
 * in either at once or after a rewarded video. The sign button calls signToService directly or
 * opens RewardVideoAdOfTTActivity with this instance's userKey and reward_id. The video's progress
 * comes back as ChallengeEvent posts on the EventBus, which onPreInit registers and onDestroy
 * unregisters. Two flags shared by the event handler make signing wait for both the ad-complete
 * event and a successful double-reward request, in either order. A successful sign-in closes this
 * dialog and opens SignSuccessActivity with the result.
 */
package com.zaltevex.corelibrary.activities;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.base.BaseActivity;
import com.zaltevex.corelibrary.adapter.SignsDayGetCoinAdapter;
import com.zaltevex.corelibrary.bean.GrantTotalSignBean;
import com.zaltevex.corelibrary.bean.SignBeforeBean;
import com.zaltevex.corelibrary.ui.decoration.SpacesItemDecoration;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ChallengeEvent;
import unnamed.BuildSettings;
import unnamed.EventLogger;
import com.bumptech.glide.request.RequestOptions;
import unnamed.RequestManager;
import unnamed.RequestResultCallback;
import unnamed.RequestTask;
import unnamed.ResourceUtils;
import unnamed.StringFormatter;
import unnamed.UserSession;
import unnamed.LogUtils;
import unnamed.StatusBarHelper;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import unnamed.GrantTotalSignProtocol;
import unnamed.RewardDoubleProtocol;

public class SignDialogActivity extends BaseActivity {
    public ImageView iv_close;
    public RecyclerView sign_day;
    public ImageView iv_medal_type_bg;
    public ImageView iv_medal_box;
    public ImageView iv_medal_star;
    public ImageView iv_medal_number;
    public RecyclerView two_sign_day;
    public ImageView iv_click_sign;
    public TextView txt_come_on_sign;
    /**
     * Read once in initView from the "signBeforeBeanDate" extra; when it is null, the medal images
     * and both day grids are left unset.
     */
    public SignBeforeBean signBeforeDate;
    public LinearLayout ll_watch_ad_explain_wrap;
    public View ic_watch_ad_reward_double;
    /**
     * Starts true, so by default the sign button goes through the rewarded video. The explain row
     * toggles it, and its value at sign time is forwarded to SignSuccessActivity.
     */
    public boolean isDouble = true;

    /**
     * Fresh values per instance. userKey is passed to the video activity and compared with each
     * ChallengeEvent's tag, so events meant for other subscribers are ignored. reward_id names the
     * reward in the double-reward request.
     */
    public String userKey = StringFormatter.newUserKey(), reward_id = StringFormatter.newRewardId();
    /**
     * Set only after the double-reward request succeeds; together with isAdComplete it decides
     * when onEventMainThread may sign.
     */
    public boolean isAdPlay = false;
    private boolean isAdComplete = false;

    @Override
    public void onPreInit() {
        // Guarded because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initTitleBar() {

    }

    @Override
    public void initView() {
        setContentView(R.layout.popup_window_sign_dialog);

        iv_close = findViewById(R.id.iv_close);
        sign_day = findViewById(R.id.sign_day_get_coin);
        iv_medal_type_bg = findViewById(R.id.iv_medal_type_bg);
        iv_medal_box = findViewById(R.id.iv_medal_box);
        iv_medal_star = findViewById(R.id.iv_medal_star);
        iv_medal_number = findViewById(R.id.iv_medal_number);
        iv_click_sign = findViewById(R.id.iv_click_sign);
        txt_come_on_sign = findViewById(R.id.txt_come_on_sign);
        two_sign_day = findViewById(R.id.two_sign_day_get_coin);
        ic_watch_ad_reward_double = findViewById(R.id.ic_watch_ad_reward_double);
        ll_watch_ad_explain_wrap = findViewById(R.id.ll_watch_ad_explain_wrap);
        signBeforeDate = (SignBeforeBean) getIntent().getSerializableExtra("signBeforeBeanDate");
        if(signBeforeDate != null){
            if(signBeforeDate.getBadge_detail() != null){
                RequestOptions options = new RequestOptions().skipMemoryCache(false).centerInside();
                DrawableTransitionOptions transitions = new DrawableTransitionOptions().crossFade(300);
                com.bumptech.glide.RequestManager rm = Glide.with(this);
                rm.load(signBeforeDate.getBadge_detail().getMedal_background()).apply(options).transition(transitions).into(iv_medal_type_bg);
                rm.load(signBeforeDate.getBadge_detail().getMedal_box()).apply(options).transition(transitions).into(iv_medal_box);
                rm.load(signBeforeDate.getBadge_detail().getMedal_star_icon()).apply(options).transition(transitions).into(iv_medal_star);
                // The medal number skips the crossfade used for the other three images and loads
                // without animation.
                rm.load(signBeforeDate.getBadge_detail().getMedal_num()).apply(options).apply(new RequestOptions().dontAnimate()).into(iv_medal_number);
            }
            // The first grid has four equal columns, one per day for days one to four. sign_record
            // must hold at least seven entries, because this grid takes indexes 0–3 and the second
            // takes 4–6; a shorter list makes subList throw IndexOutOfBoundsException.
            GridLayoutManager manager = new GridLayoutManager(SignDialogActivity.this, 4);
            sign_day.setLayoutManager(manager);
            int space = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x5);
            sign_day.addItemDecoration(new SpacesItemDecoration(space, 0, 0));

            //前四天签到记录
            sign_day.setAdapter(new SignsDayGetCoinAdapter(SignDialogActivity.this, signBeforeDate.getSign_record().subList(0, 4), signBeforeDate.getSigned(), SignsDayGetCoinAdapter.SIGN_TYPE_NORMAL));


            GridLayoutManager mm = new GridLayoutManager(SignDialogActivity.this, 4);
            mm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Out of four spans, days five and six take one span each and day seven takes
                    // two, so the three items fill one row with the last one double width.
                    if (position == 0 || position == 1) {
                        return 1;
                    } else {
                        return 2;
                    }
                }
            });
            two_sign_day.setLayoutManager(mm);
            two_sign_day.addItemDecoration(new SpacesItemDecoration(space, 0, 0));
            //第五，六，七天签到记录
            two_sign_day.setAdapter(new SignsDayGetCoinAdapter(SignDialogActivity.this, signBeforeDate.getSign_record().subList(4, 7), signBeforeDate.getSigned(), SignsDayGetCoinAdapter.SIGN_TYPE_CONTINUOUS));
        }

        //关闭签到dialog
        iv_close.setOnClickListener(v -> {
            EventLogger.logEvent(SignDialogActivity.this, "qiandaotanchaung_guanbi", "签到弹窗-关闭按钮");
            finish();
        });

        //点击去签到
        iv_click_sign.setOnClickListener(view1 -> {
            EventLogger.logEvent(SignDialogActivity.this, "qiandaotanchuang_qiandao", "签到弹窗-签到按钮");
            // With isDouble set, the request is deferred until the video's events arrive in
            // onEventMainThread; otherwise it is sent now.
            if (isDouble) {
                RewardVideoAdOfTTActivity.launchWithDetails(SignDialogActivity.this,1, reward_id, "sign",BuildSettings.getInstance().getAdConfig().getRewardVideoCodeId(),userKey);
            } else {
                signToService();
            }
        });

        //马上签到获取的金币
        txt_come_on_sign.setText(String.valueOf(signBeforeDate.getLastest()));

        //签到解锁双倍金币
        ll_watch_ad_explain_wrap.setOnClickListener(view -> {
            // Each tap flips isDouble and swaps the indicator: a tick while the video route is on,
            // a dot while it is off.
            if (isDouble) {
                isDouble = false;
                ic_watch_ad_reward_double.setBackgroundResource(R.drawable.shape_black_dot);
            } else {
                isDouble = true;
                ic_watch_ad_reward_double.setBackgroundResource(R.drawable.ic_blue_tick);
            }
            return;
        });
    }

    //签到
    private void signToService() {
        RequestManager.getInstance().execute(new RequestTask<>(new GrantTotalSignProtocol(),
                new RequestResultCallback<GrantTotalSignBean>() {
                    // Any error closes the dialog without opening the success screen.
                    @Override
                    public void showError(String error) {
                        super.showError(error);
                        finish();
                    }

                    @Override
                    public void onFinish() {
                        // Runs when the request ends, whatever its outcome, and makes the sign
                        // button tappable again.
                        iv_click_sign.setClickable(true);
                    }

                    @Override
                    public void onData(GrantTotalSignBean bean) {
                        //存储并更新用户信息
                        UserSession.setCoin(SignDialogActivity.this, bean.getCurrency().getCoin());

                        //跳转签到成功界面
                        finish();
                        // The finish call above only marks this dialog for closing, so execution
                        // continues here. It opens SignSuccessActivity with the result bean and
                        // the current isDouble choice.
                        Intent intent = new Intent(SignDialogActivity.this, SignSuccessActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("successSignDialog", bean);
                        bundle.putBoolean("isDouble", isDouble);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }));
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean isStatusBarTinted() {
        // Colours the status bar as a side effect of this query, then reports that tinting is off.
        StatusBarHelper.setStatusBarColor(this, ResourceUtils.getColor(R.color.translate));
        return false;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set ahead of super.onCreate, so the flag is already in place when the base class's
        // onCreate runs.
        setPortraitOnly(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, so no later ChallengeEvent is delivered to the
        // closing activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * MAIN thread mode runs this handler on the UI thread, where the flags and signToService are
     * also used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChallengeEvent event) {
        // Rewarded event for this dialog: asks the server for the double reward. Signing happens
        // from this path only if the complete event has already set isAdComplete.
        if (event.tag.equals(userKey) && event.type == ChallengeEvent.TYPE_AD_REWARDED) {//观看广告成功回调
            LogUtils.debug("my-sign", "签到广告成功回调");
            RequestManager.getInstance().execute(new RequestTask<>(
                    new RewardDoubleProtocol(reward_id),
                    new RequestResultCallback<Object>() {
                        @Override
                        public void onData(Object bean) {
                            LogUtils.debug("my-sign", "请求获取双倍奖励成功");
                            isAdPlay = true;
                            if (isAdComplete) {
                                LogUtils.debug("my-sign", "进行真正的签到");
                                signToService();
                            }
                        }
                    }
            ));
        }
        // Signs only when the video has completed and the double request has succeeded.
        // If the request is still pending, completion is recorded and signing follows its success.
        if (event.tag.equals(userKey) && event.type == ChallengeEvent.TYPE_AD_COMPLETE) {//观看广告完成
            isAdComplete = true;
            if (isAdPlay) {
                LogUtils.debug("my-sign", "进行真正的签到");
                signToService();
            }
        }
    }
}
