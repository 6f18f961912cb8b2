// Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served by any registry): comments kept in time order.
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Danmakus implements IDanmakus {
    private final List<BaseDanmaku> items = new ArrayList<>();
    private final Comparator<BaseDanmaku> comparator;
    private final Object lock = new Object();

    public Danmakus() {
        this(0, false, (a, b) -> Long.compare(a.getTime(), b.getTime()));
    }

    /** sortType and duplicateMergingEnabled are kept for the caller's signature; order comes from comparator. */
    public Danmakus(int sortType, boolean duplicateMergingEnabled, Comparator<BaseDanmaku> comparator) {
        this.comparator = comparator;
    }

    public Object getLock() {
        return lock;
    }

    public void addItem(BaseDanmaku item) {
        synchronized (lock) {
            int at = Collections.binarySearch(items, item, comparator);
            items.add(at < 0 ? -at - 1 : at + 1, item);
        }
    }

    @Override
    public BaseDanmaku last() {
        synchronized (lock) {
            return items.isEmpty() ? null : items.get(items.size() - 1);
        }
    }

    @Override
    public List<BaseDanmaku> items() {
        synchronized (lock) {
            return new ArrayList<>(items);
        }
    }
}
