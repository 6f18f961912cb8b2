// Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served by any registry): how long a comment stays on screen.
package master.flame.danmaku.danmaku.model;

public class Duration {
    public long value;

    public Duration(long value) {
        this.value = value;
    }
}
