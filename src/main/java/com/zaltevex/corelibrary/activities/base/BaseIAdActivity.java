/*
 * Adds one-time screen advertising to a loading activity and picks the ad network from a remote
 * switch read through MainActivity. When showAd runs and the screen-ad switch is on, type 11 loads
 * an interstitial that pops up when it arrives. Type 12 loads a full-screen video that plays as
 * soon as it loads. The isCreate flag limits loading to the first call; a later call with type 11
 * closes the interstitial instead. The interstitial is also closed in onDestroy.
 */
package com.zaltevex.corelibrary.activities.base;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.zaltevex.corelibrary.activities.LoadingBaseActivity;
import com.zaltevex.corelibrary.activities.main.MainActivity;
import com.zaltevex.corelibrary.ui.LoadingPager;

import unnamed.BuildSettings;
import unnamed.LogUtils;
import unnamed.TTAdManagerHolder;

public abstract class BaseIAdActivity extends LoadingBaseActivity {
    /**
     * Lets the anonymous ad listeners reach the activity as a Context.
     */
    public Context context = this;
    /**
     * Cleared after the first ad load, so later showAd calls never request another ad.
     */
    public boolean isCreate = true;
    /**
     * Created only on the type-12 path, just before the video load that needs it.
     */
    public TTAdNative mTTAdNative;

    public UnifiedInterstitialAD iad;

    @Override
    public LoadingPager.PageState getLoadingState() {

        // Always returns SUCCESS and does no loading work; ads start separately through showAd.
        return LoadingPager.PageState.SUCCESS;
    }

    /**
     * Created lazily and reused. Only onADReceive acts: it shows the loaded ad as a popup.
     */
    private UnifiedInterstitialAD getIAD() {
        if (iad == null) {
            iad = new UnifiedInterstitialAD(this, BuildSettings.getInstance().getConfig().getInterstitialPosId(), new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                    // The ad is shown only when the field is set and the SDK reports it valid;
                    // otherwise the received ad is not displayed.
                    if (iad != null && iad.isValid()) {
                        iad.showAsPopupWindow();
                    }
                }

                @Override
                public void onVideoCached() {

                }

                @Override
                public void onNoAD(AdError adError) {

                }

                @Override
                public void onADOpened() {

                }

                @Override
                public void onADExposure() {

                }

                @Override
                public void onADClicked() {

                }

                @Override
                public void onADLeftApplication() {

                }

                @Override
                public void onADClosed() {

                }
            });
        }
        return iad;
    }


    public void closeInterstitialAd() {
        // Does nothing if no interstitial was ever created.
        if (iad != null) {
            iad.close();
        }
    }

    public void showAd() {
        showAdStatus();
    }

    private void showAdStatus() {
        // The switch is fetched again for each check, and a null switch or a disabled screen-ad
        // flag shows nothing. Example: status 11 on the first call loads the interstitial and
        // clears isCreate; a second call with 11 closes it.
        if (MainActivity.loadSwitchBean() != null && MainActivity.loadSwitchBean().getFunction().getScreen_adv().isStatus()) {
            if (MainActivity.loadSwitchBean().getFunction().getAdv_type().getStatus() == 11) {
                if (isCreate) {
                    loadInterstitialAd();
                    isCreate = false;
                } else {
                    //关闭插屏广告对象，节约资源
                    closeInterstitialAd();
                }

            } else if (MainActivity.loadSwitchBean().getFunction().getAdv_type().getStatus() == 12) {
                // Type 12 has no else branch, so once the video is requested, later calls do
                // nothing. Any status other than 11 or 12 shows no ad.
                if (isCreate) {
                    mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
                    loadFullScreenVideoAd();
                    isCreate = false;
                }
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After the base teardown, the interstitial is released if one was created.
        closeInterstitialAd();
    }

    /**
     * 插屏
     */
    public void loadInterstitialAd() {
        UnifiedInterstitialAD iad = getIAD();
        // The ad is shown as a popup from onADReceive once it has loaded.
        iad.loadAD();
    }

    /**
     * 全屏视频 穿山甲
     */
    private void loadFullScreenVideoAd() {
        // Builds the slot from the code id in the build config, with deep-link support, a
        // 1080x1920 accepted image size and orientation value 1.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(BuildSettings.getInstance().getConfig().getFullScreenVideoCodeId())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(1)
                .build();
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            // Prefix for every log line from this load and its interaction listener.
            public final String adTag = "FullScreenVideoAd";

            @Override
            public void onError(int code, String message) {
                LogUtils.debug(adTag + " onError");
            }

            @Override
            public void onFullScreenVideoCached() {
                LogUtils.info(adTag + " onFullScreenVideoCached");
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // The ad is shown the moment it loads; the interaction listener, which only logs,
                // is attached afterwards.
                ad.showFullScreenVideoAd(BaseIAdActivity.this);
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        LogUtils.info(adTag + " onAdShow");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtils.info(adTag + " onAdVideoBarClick");
                    }

                    @Override
                    public void onAdClose() {
                        LogUtils.info(adTag + " onAdClose");
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.info(adTag + " onVideoComplete");
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtils.info(adTag + " onSkippedVideo");
                    }
                });
            }
        });
    }
}
