/*
 * loadAd renders the first returned ad into the frame. releaseAd finds that ad again through the
 * tag, so it should run when the dialog closes to destroy the ad loadAd put there.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * Shows an express ad inside a dialog's ad frame and frees it when the dialog goes. The loaded ad
 * is kept as the frame's tag.
 */
public class AdUtils {

    public static void loadAd(Context context, final FrameLayout adWrap) {
        String codeId = BuildSettings.getInstance().getAdConfig().getFeedCodeId();
        // An empty code id means the ad is not configured.
        if (adWrap == null || StringFormatter.isBlankOrNull(codeId)) {
            return;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(adWrap.getWidth() / context.getResources().getDisplayMetrics().density, 0)
                .setAdCount(1)
                .build();
        TTAdManagerHolder.get().createAdNative(context).loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.error("dialog ad " + code + " " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Only the first ad is used; a null or empty list leaves the frame untouched.
                if (ads == null || ads.isEmpty()) {
                    return;
                }
                TTNativeExpressAd ad = ads.get(0);
                ad.render();
                View adView = ad.getExpressAdView();
                // A view that already has a parent cannot be added again; then the frame and tag
                // stay as they were.
                if (adView != null && adView.getParent() == null) {
                    adWrap.removeAllViews();
                    adWrap.addView(adView);
                    adWrap.setTag(ad);
                }
            }
        });
    }

    public static void releaseAd(Context context, FrameLayout adWrap) {
        // The tag is cleared after destroy, so a second release finds nothing and only empties the
        // frame.
        if (adWrap.getTag() instanceof TTNativeExpressAd) {
            ((TTNativeExpressAd) adWrap.getTag()).destroy();
            adWrap.setTag(null);
        }
        adWrap.removeAllViews();
    }
}
