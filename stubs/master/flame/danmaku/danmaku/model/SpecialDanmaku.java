// Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served by any registry): positioned comment that moves and fades (type 7).
package master.flame.danmaku.danmaku.model;

public class SpecialDanmaku extends BaseDanmaku {
    public float beginX, beginY, endX, endY;
    public long translationDuration, translationDelay;
    public int beginAlpha = AlphaValue.MAX, endAlpha = AlphaValue.MAX;
    public long alphaDuration;
    public float[][] linePath;
    /** Translation eases out instead of moving linearly. */
    public boolean frustrationFlag;

    public SpecialDanmaku() {
        super(TYPE_SPECIAL);
    }
}
