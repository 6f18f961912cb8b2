// Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served by any registry): display settings shared by a view, its parser and its comments.
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.GlobalFlagValues;
import master.flame.danmaku.danmaku.model.IDisplayer;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class DanmakuContext {
    public static final int DANMAKU_STYLE_SHADOW = 1;

    public final DanmakuFactory factory = new DanmakuFactory();
    public final GlobalFlagValues flags = new GlobalFlagValues();
    public IDisplayer displayer;
    public float scrollSpeedFactor = 1f;
    public float scaleTextSize = 1f;
    public int danmakuStyle;
    public float styleRadius;
    public boolean duplicateMergingEnabled;
    public int danmakuMargin;
    public Map<Integer, Integer> maximumLines = new HashMap<>();
    public Map<Integer, Boolean> overlapping = new HashMap<>();
    public BaseCacheStuffer cacheStuffer;
    public BaseCacheStuffer.Proxy cacheStufferProxy;

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    /** Style 1 draws a shadow of radius values[0] behind the text. */
    public DanmakuContext setDanmakuStyle(int style, float... values) {
        danmakuStyle = style;
        styleRadius = values.length > 0 ? values[0] : 0f;
        return this;
    }

    /** Drops a comment whose text equals one already shown. */
    public DanmakuContext setDuplicateMergingEnabled(boolean enabled) {
        duplicateMergingEnabled = enabled;
        return this;
    }

    /** Larger is slower: scales the time a scrolling comment takes to cross. */
    public DanmakuContext setScrollSpeedFactor(float factor) {
        scrollSpeedFactor = factor;
        return this;
    }

    public DanmakuContext setScaleTextSize(float scale) {
        scaleTextSize = scale;
        return this;
    }

    /** Lines available per comment type. */
    public DanmakuContext setMaximumLines(Map<Integer, Integer> maxLinesPair) {
        maximumLines = maxLinesPair == null ? new HashMap<>() : maxLinesPair;
        return this;
    }

    public DanmakuContext setCacheStuffer(BaseCacheStuffer stuffer, BaseCacheStuffer.Proxy proxy) {
        cacheStuffer = stuffer;
        cacheStufferProxy = proxy;
        return this;
    }

    /** Types mapped to true never share a line slot with a comment still on screen. */
    public DanmakuContext preventOverlapping(Map<Integer, Boolean> overlappingPair) {
        overlapping = overlappingPair == null ? new HashMap<>() : overlappingPair;
        return this;
    }

    public DanmakuContext setDanmakuMargin(int margin) {
        danmakuMargin = margin;
        return this;
    }

    public IDisplayer getDisplayer() {
        return displayer;
    }

    /** Order of comments in a parsed list: by time. */
    public Comparator<BaseDanmaku> getListMode() {
        return (a, b) -> Long.compare(a.getTime(), b.getTime());
    }
}
