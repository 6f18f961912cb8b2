// Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served by any registry): turns a data source into comments for a view.
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

public abstract class BaseDanmakuParser {
    public IDataSource<?> source;
    public DanmakuContext config;
    public DanmakuTimer clock;
    public int displayWidth;
    public int displayHeight;
    public float displayDensity;

    public BaseDanmakuParser load(IDataSource<?> source) {
        this.source = source;
        return this;
    }

    public BaseDanmakuParser setDisplaySize(IDisplayer disp) {
        displayWidth = disp.getWidth();
        displayHeight = disp.getHeight();
        displayDensity = disp.getDensity();
        return this;
    }

    public BaseDanmakuParser setConfig(DanmakuContext config) {
        this.config = config;
        return this;
    }

    public BaseDanmakuParser setTimer(DanmakuTimer clock) {
        this.clock = clock;
        return this;
    }

    /** May return null when nothing could be read. */
    public abstract IDanmakus parse();
}
