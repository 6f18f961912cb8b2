// Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served by any registry): alpha range.
package master.flame.danmaku.danmaku.model;

public class AlphaValue {
    public static final int MAX = 255;
}
