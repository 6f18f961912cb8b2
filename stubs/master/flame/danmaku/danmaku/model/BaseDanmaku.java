// Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served by any registry): one comment shown on the danmaku view.
package master.flame.danmaku.danmaku.model;

/**
 * Concrete and takes its type as an argument, unlike DanmakuFlameMaster, whose abstract
 * BaseDanmaku gets its type from each subclass.
 */
public class BaseDanmaku {
    public static final int TYPE_SCROLL_RL = 1;
    public static final int TYPE_FIX_BOTTOM = 4;
    public static final int TYPE_FIX_TOP = 5;
    public static final int TYPE_SPECIAL = 7;

    public final int type;
    public CharSequence text;
    public int textColor;
    public int shadowColor;
    public float textSize;
    public float padding;
    public Object tag;
    public int index;
    public Duration duration;
    public float rotationY;
    public float rotationZ;
    public GlobalFlagValues flags;
    public DanmakuTimer clock;
    private long time;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setClock(DanmakuTimer clock) {
        this.clock = clock;
    }
}
