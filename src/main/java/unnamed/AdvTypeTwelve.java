/*
 * Mixes Pangle express ads into a feed list in the same slot pattern as AdvTypeEleven, but holds
 * no list of its own. Each load remembers the list it was started with and inserts into that list
 * when ads arrive. The code id is read on every load, and the loading flag, cleared by both
 * callbacks, keeps only one load running at a time.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zaltevex.corelibrary.adapter.BaseAdAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Feed ads of type 12: Pangle express ads placed after every getAdSpanSize() list items. Loaded
 * ads wait in a queue until the list has a free slot for them.
 */
public class AdvTypeTwelve {

    public TTAdNative adNative;
    public BaseAdAdapter adapter;
    public List<TTNativeExpressAd> readyAds = new ArrayList<>();
    public boolean loading;

    public void init(Context context, BaseAdAdapter adapter, List dataList) {
        this.adapter = adapter;
        adNative = TTAdManagerHolder.get().createAdNative(context);
        loadAds(dataList);
    }

    public void loadAds(final List dataList) {
        String codeId = BuildSettings.getInstance().getAdConfig().getFeedCodeId();
        // An empty code id means feed ads are not configured.
        if (loading || StringFormatter.isBlankOrNull(codeId)) {
            return;
        }
        loading = true;
        DisplayMetrics metrics = ResourceUtils.getResources().getDisplayMetrics();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(metrics.widthPixels / metrics.density, 0)
                .setAdCount(adapter.getAdLoadCount())
                .build();
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                loading = false;
                LogUtils.error("feed ad " + code + " " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                loading = false;
                for (TTNativeExpressAd ad : ads) {
                    ad.render();
                }
                readyAds.addAll(ads);
                // Inserts into the dataList given to loadAds, even if prepareItems has since been
                // called with another list.
                insertAdItems(dataList, adapter);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Asks for more ads when the queue cannot fill the slots the list now has.
     */
    public void prepareItems(List dataList) {
        // There is one slot per span + 1 items. With span 4 and 14 items, there are 2 slots.
        int slots = dataList.size() / (adapter.getAdSpanSize() + 1);
        int placed = 0;
        for (Object item : dataList) {
            if (item instanceof TTNativeExpressAd) {
                placed++;
            }
        }
        // A load starts only when the queue is shorter than the count of empty slots, and loadAds
        // skips it if a load is already running.
        if (readyAds.size() < slots - placed) {
            loadAds(dataList);
        }
    }

    /**
     * Every (span + 1)-th position holds an ad; slots that already hold one are kept.
     */
    public void insertAdItems(List dataList, BaseAdAdapter adapter) {
        int span = adapter.getAdSpanSize();
        // Visits index span and then every span + 1 positions. Slots that already hold an ad are
        // skipped without taking one from the queue.
        for (int pos = span; pos < dataList.size() && !readyAds.isEmpty(); pos += span + 1) {
            if (!(dataList.get(pos) instanceof TTNativeExpressAd)) {
                int size = dataList.size();
                // Only add2 is tried here. If it does not grow dataList, the head ad stays queued
                // and the loop moves on to the next slot.
                adapter.add2(pos, readyAds.get(0));
                if (dataList.size() > size) {
                    readyAds.remove(0);
                }
            }
        }
    }
}
