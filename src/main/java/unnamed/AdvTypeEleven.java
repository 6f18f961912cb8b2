/*
 * Mixes GDT express ad views into a feed list. init builds the loader and starts the first load.
 * Loaded views are rendered, queued in readyAds and inserted into the stored list, and then the
 * adapter is told to refresh. prepareItems is called as the list grows and starts another load
 * when the queue is too short for the new slots. The loading flag, cleared by both load callbacks,
 * keeps only one load running at a time, and a closed ad is taken back out of the adapter.
 */
package unnamed;

import android.content.Context;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.zaltevex.corelibrary.adapter.BaseAdAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Feed ads of type 11: GDT express ad views placed after every getAdSpanSize() list items. Loaded
 * views wait in a queue until the list has a free slot for them; a closed ad leaves the list.
 */
public class AdvTypeEleven {

    /**
     * Stays null when no position id is configured, and loadAds then does nothing.
     */
    public NativeExpressAD nativeExpressAD;
    public BaseAdAdapter adapter;
    /**
     * The list that ads are inserted into. prepareItems replaces it, and onADLoaded always uses
     * the latest one.
     */
    public List dataList;
    public List<NativeExpressADView> readyAds = new ArrayList<>();
    public boolean loading;

    public void init(Context context, BaseAdAdapter adapter, List dataList) {
        this.adapter = adapter;
        this.dataList = dataList;
        String posId = BuildSettings.getInstance().getAdConfig().getGdtFeedPosId();
        // An empty position id means feed ads are not configured.
        if (StringFormatter.isBlankOrNull(posId)) {
            return;
        }
        nativeExpressAD = new NativeExpressAD(context, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), posId,
                new NativeExpressAD.NativeExpressADListener() {
                    @Override
                    public void onNoAD(AdError error) {
                        loading = false;
                        LogUtils.error("feed ad " + error.getErrorCode() + " " + error.getErrorMsg());
                    }

                    @Override
                    public void onADLoaded(List<NativeExpressADView> ads) {
                        loading = false;
                        for (NativeExpressADView ad : ads) {
                            ad.render();
                        }
                        readyAds.addAll(ads);
                        // Reads the fields rather than values captured at init, so ads land in the
                        // list most recently passed to prepareItems.
                        insertAdItems(AdvTypeEleven.this.dataList, AdvTypeEleven.this.adapter);
                        AdvTypeEleven.this.adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onADClosed(NativeExpressADView view) {
                        // indexOf finds the view among the adapter items by equality. -1 means the
                        // view was never placed or is already gone, and then nothing is removed.
                        int index = AdvTypeEleven.this.adapter.getItems().indexOf(view);
                        if (index >= 0) {
                            AdvTypeEleven.this.adapter.remove2(index, view);
                            // If remove2 left the same view at that index, remove is tried as a
                            // second way to take it out.
                            if (AdvTypeEleven.this.adapter.getItems().indexOf(view) == index) {
                                AdvTypeEleven.this.adapter.remove(index, view);
                            }
                        }
                    }
                });
        loadAds();
    }

    public void loadAds() {
        if (loading || nativeExpressAD == null) {
            return;
        }
        loading = true;
        nativeExpressAD.loadAD(adapter.getAdLoadCount());
    }

    /**
     * Asks for more ads when the queue cannot fill the slots the list now has.
     */
    public void prepareItems(List dataList) {
        this.dataList = dataList;
        // There is one slot per span + 1 items. With span 4 and 23 items, 23 / 5 gives 4 slots.
        int slots = dataList.size() / (adapter.getAdSpanSize() + 1);
        int placed = 0;
        for (Object item : dataList) {
            if (item instanceof NativeExpressADView) {
                placed++;
            }
        }
        // Loads only when queued ads cannot cover the empty slots. With 4 slots, 1 ad already
        // placed and 2 queued, 2 < 3 starts a load; with 3 queued, no load starts.
        if (readyAds.size() < slots - placed) {
            loadAds();
        }
    }

    /**
     * Every (span + 1)-th position holds an ad; slots that already hold one are kept.
     */
    public void insertAdItems(List dataList, BaseAdAdapter adapter) {
        int span = adapter.getAdSpanSize();
        // Starts at index span and steps by span + 1, so once each ad is inserted, span items sit
        // between ads. With span 4, 10 items and 2 queued ads, indexes 4 and 9 are filled, the
        // list grows to 12 items, and the loop ends at 14. It stops early when the queue empties.
        for (int pos = span; pos < dataList.size() && !readyAds.isEmpty(); pos += span + 1) {
            if (!(dataList.get(pos) instanceof NativeExpressADView)) {
                int size = dataList.size();
                // A successful insert is detected by dataList growing, so dataList must be the
                // list the adapter adds into. If neither add2 nor add grows it, the head ad stays
                // queued and is tried at the next slot.
                adapter.add2(pos, readyAds.get(0));
                if (dataList.size() == size) {
                    adapter.add(pos, readyAds.get(0));
                }
                if (dataList.size() > size) {
                    readyAds.remove(0);
                }
            }
        }
    }
}
