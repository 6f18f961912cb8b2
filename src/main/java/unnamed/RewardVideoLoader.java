/*
 * Loads a rewarded video ad through the RewardVideoAD SDK, acting as its own listener, and shows
 * the ad as soon as it loads. loadAd starts the request. onADLoad marks the ad loaded and calls
 * showAd, which checks loaded state, prior showing and expiry first. reportReward sends rewards to
 * the server: onReward reports a watch reward for a logged-in user, and onADClose reports a click
 * reward if the ad was clicked; both require rewardEnabled. On close, the Callback, if kept,
 * receives the clicked flag; otherwise the Activity is finished.
 */
package unnamed;

import android.app.Activity;
import android.os.SystemClock;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.zaltevex.corelibrary.bean.GDTRewardVideoAdGetRewardBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class RewardVideoLoader implements RewardVideoADListener {

    /**
     * Sent as the reward request type. reportReward also compares against TYPE_WATCH to pick the
     * toast wording and treats any other value as a click.
     */
    public static final String TYPE_WATCH = "1";
    public static final String TYPE_CLICK = "2";

    public Activity activity;
    public RewardVideoAD rewardVideoAd;
    public boolean clicked;
    public boolean adLoaded;
    public Callback callback;
    public boolean rewardEnabled;

    public RewardVideoLoader(Activity activity) {
        this.activity = activity;
    }

    private void reportReward(String type) {
        RequestManager.getInstance().execute(new RequestTask<>(new RewardVideoGetRewardRequest(type), new RequestResultCallback<GDTRewardVideoAdGetRewardBean>() {
            @Override
            public void onData(GDTRewardVideoAdGetRewardBean rewardBean) {
                // Coins are added and a toast shown only when the server marks the reward valid.
                // Otherwise the response is dropped without notice.
                if (rewardBean.isIsValid()) {
                    int awardCoin = rewardBean.getAwardCoin();
                    UserSession.updateCoin(activity, true, awardCoin);
                    String tip = TYPE_WATCH.equals(type) ? "观看广告" : "点击广告";
                    ToastUtils.showToast(activity, tip + "获得" + awardCoin + "金币！", 1);
                }
            }
        }));
    }

    private void showAd() {
        if (!adLoaded || rewardVideoAd == null) {
            ToastUtils.showMessage(activity, "成功加载广告后再进行广告展示！", true);
            return;
        }
        if (rewardVideoAd.hasShown()) {
            ToastUtils.showMessage(activity, "此条广告已经展示过，请再次请求广告后进行广告展示！", true);
            return;
        }
        // The ad is shown only if more than 1000 ms remain before the expire timestamp, compared
        // against SystemClock.elapsedRealtime. For example, an expiry of 50000 allows showing
        // while elapsedRealtime is below 49000.
        long delta = 1000;
        if (SystemClock.elapsedRealtime() < rewardVideoAd.getExpireTimestamp() - delta) {
            rewardVideoAd.showAD();
        } else {
            ToastUtils.showMessage(activity, "激励视频广告已过期，请再次请求广告后进行广告展示！", true);
        }
    }

    public void loadAd(String posId, boolean rewardEnabled, Callback callback) {
        this.rewardEnabled = rewardEnabled;
        this.callback = callback;
        // In reward mode the callback is discarded, so onADClose always finishes the Activity.
        // Without reward mode, the given callback decides if it is non-null.
        if (rewardEnabled) {
            this.callback = null;
        }
        String appId = BuildSettings.getInstance().getConfig().getAppId();
        // Each call replaces any earlier RewardVideoAD. adLoaded is cleared so that a true left
        // over from a previous ad cannot pass showAd's check.
        rewardVideoAd = new RewardVideoAD(this.activity, appId, posId, this, true);
        adLoaded = false;
        rewardVideoAd.loadAD();
    }

    @Override
    public void onADClick() {
        // Nothing in this class resets clicked, loadAd included, so once set it stays true for
        // later ads loaded by the same instance.
        clicked = true;
        Map extraInfoMap = rewardVideoAd.getExts();
        String clickUrl = (String) extraInfoMap.get("clickUrl");
        ToastUtils.showTip("金币将在安装APP后送达~~");
        LogUtils.log("onADClick() clickUrl" + clickUrl);
    }

    @Override
    public void onADClose() {
        LogUtils.log("onADClose()");
        if (clicked && rewardEnabled) {
            reportReward(TYPE_CLICK);
        }
        if (callback != null) {
            callback.onResult(clicked);
        } else {
            activity.finish();
        }
    }

    @Override
    public void onADExpose() {
        LogUtils.log("onADExpose()");
    }

    @Override
    public void onADLoad() {
        adLoaded = true;
        long expireTimestamp = rewardVideoAd.getExpireTimestamp();
        String msg = "加载广告成功！广告到期时间：";
        String sdfFormat = "yyyy-MM-dd HH:mm:ss";
        msg += new SimpleDateFormat(sdfFormat, Locale.getDefault()).format(new Date(System.currentTimeMillis() + expireTimestamp));
        LogUtils.log("onADLoad() " + msg);
        showAd();
    }

    @Override
    public void onADShow() {
        LogUtils.log("onADShow()");
    }

    @Override
    public void onError(AdError error) {
        String msg = String.format(Locale.getDefault(), "onError(), error code: %d, error msg: %s", error.getErrorCode(), error.getErrorMsg());
        ToastUtils.showMessage(activity, msg, true);
    }

    @Override
    public void onReward(Map<String, Object> map) {
        LogUtils.log("onReward()");
        // A watch reward needs both a logged-in user and rewardEnabled. The click reward in
        // onADClose checks only clicked and rewardEnabled.
        if (!UserSession.isLoggedIn()) {
            return;
        }
        if (!rewardEnabled) {
            // 不奖励
            return;
        }
        reportReward(TYPE_WATCH);
    }

    @Override
    public void onVideoCached() {
        LogUtils.log("onVideoCached()");
    }

    @Override
    public void onVideoComplete() {
        LogUtils.log("onVideoComplete()");
    }

    public interface Callback {
        void onResult(boolean clicked);
    }
}
