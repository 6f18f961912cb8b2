// Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served by any registry): play clock in milliseconds.
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {
    public long currMillisecond;
}
