/*
 * Loads express feed ads through the ad SDK and slots them into the video list at fixed intervals.
 * init must run first, since loadAds and bindAdapter use the adapter and ad client it sets. The
 * loading flag keeps requests to one at a time. Loaded ads are rendered, queued in readyAds and
 * placed by bindAdapter, which requests more when the queue runs dry.
 */
package unnamed;

import android.util.DisplayMetrics;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zaltevex.corelibrary.activities.content.ContentSmallVideoDetailActivity;
import com.zaltevex.corelibrary.adapter.content.ContentSmallVideoDetailAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts full-screen express ads into the small video feed, one after every getAdSpanSize() videos.
 * After ads land in the list, onAdsInserted runs so the page can keep a video on screen.
 */
public class VideoAdHelper {

    public TTAdNative adNative;
    public ContentSmallVideoDetailAdapter adapter;
    public List dataList;
    public Runnable onAdsInserted;
    public List<TTNativeExpressAd> readyAds = new ArrayList<>();
    public boolean loading;

    public void init(ContentSmallVideoDetailActivity activity, ContentSmallVideoDetailAdapter adapter, List dataList, Runnable onAdsInserted) {
        this.adapter = adapter;
        this.dataList = dataList;
        this.onAdsInserted = onAdsInserted;
        // The ad client is tied to the activity passed here.
        adNative = TTAdManagerHolder.get().createAdNative(activity);
        loadAds();
    }

    public void loadAds() {
        String codeId = BuildSettings.getInstance().getAdConfig().getFeedCodeId();
        // An empty code id means feed ads are not configured.
        if (loading || StringFormatter.isBlankOrNull(codeId)) {
            return;
        }
        // Set before the request and cleared in both callbacks, so a failed load does not block
        // later ones.
        loading = true;
        DisplayMetrics metrics = ResourceUtils.getResources().getDisplayMetrics();
        // The accepted size is the screen in dp: 1080 px wide at density 3 gives 360.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(metrics.widthPixels / metrics.density, metrics.heightPixels / metrics.density)
                .setAdCount(adapter.getAdLoadCount())
                .build();
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                loading = false;
                LogUtils.error("video ad " + code + " " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                loading = false;
                for (TTNativeExpressAd ad : ads) {
                    // Each ad is rendered as it arrives, before any is placed.
                    ad.render();
                }
                readyAds.addAll(ads);
                // Uses the list last given to init or setDataList.
                bindAdapter(dataList, adapter);
            }
        });
    }

    public void setDataList(List dataList) {
        this.dataList = dataList;
    }

    /**
     * Fills the free ad slots of the list from the loaded ads, then asks for more when some slots
     * stay empty.
     */
    public void bindAdapter(List dataList, ContentSmallVideoDetailAdapter adapter) {
        int span = adapter.getAdSpanSize();
        boolean inserted = false;
        // Slots sit at span, then every span + 1 positions, so each ad follows span entries: with
        // span 4 and an ad at 4, the next slot is 9. Slots already holding an ad are skipped, so a
        // repeat call only fills new ones.
        for (int pos = span; pos < dataList.size(); pos += span + 1) {
            if (dataList.get(pos) instanceof TTNativeExpressAd) {
                continue;
            }
            if (readyAds.isEmpty()) {
                loadAds();
                // The loop stops at the first slot left empty, and later slots wait for the next
                // load.
                break;
            }
            adapter.add(pos, readyAds.remove(0));
            inserted = true;
        }
        if (inserted) {
            // The redraw and the callback run only when at least one ad went in.
            adapter.notifyDataSetChanged();
            onAdsInserted.run();
        }
    }
}
