// Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served by any registry): makes comments of a type and sets the motion of special ones.
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.Duration;
import master.flame.danmaku.danmaku.model.SpecialDanmaku;

public class DanmakuFactory {
    public static final long DEFAULT_DURATION = 3800;

    /** Types 1, 4, 5 and 7; null for any other type. */
    public BaseDanmaku create(int type, DanmakuContext context) {
        BaseDanmaku item;
        switch (type) {
            case BaseDanmaku.TYPE_SCROLL_RL:
            case BaseDanmaku.TYPE_FIX_BOTTOM:
            case BaseDanmaku.TYPE_FIX_TOP:
                item = new BaseDanmaku(type);
                break;
            case BaseDanmaku.TYPE_SPECIAL:
                item = new SpecialDanmaku();
                break;
            // Type 6, a left-to-right scrolling comment, gives null in this stub, unlike
            // DanmakuFlameMaster, whose factory builds one.
            default:
                return null;
        }
        item.duration = new Duration((long) (DEFAULT_DURATION * context.scrollSpeedFactor));
        item.flags = context.flags;
        return item;
    }

    public void setTranslation(BaseDanmaku item, float beginX, float beginY, float endX, float endY,
                               long translationDuration, long translationDelay, float scaleX, float scaleY) {
        if (!(item instanceof SpecialDanmaku)) return;
        SpecialDanmaku special = (SpecialDanmaku) item;
        special.beginX = beginX * scaleX;
        special.beginY = beginY * scaleY;
        special.endX = endX * scaleX;
        special.endY = endY * scaleY;
        special.translationDuration = translationDuration;
        special.translationDelay = translationDelay;
    }

    public void setAlpha(BaseDanmaku item, int beginAlpha, int endAlpha, long alphaDuration) {
        if (!(item instanceof SpecialDanmaku)) return;
        SpecialDanmaku special = (SpecialDanmaku) item;
        special.beginAlpha = beginAlpha;
        special.endAlpha = endAlpha;
        special.alphaDuration = alphaDuration;
    }

    public void setLinePath(BaseDanmaku item, float[][] points, float scaleX, float scaleY) {
        if (!(item instanceof SpecialDanmaku) || points.length == 0) return;
        float[][] path = new float[points.length][2];
        for (int i = 0; i < points.length; i++) {
            path[i][0] = points[i][0] * scaleX;
            path[i][1] = points[i][1] * scaleY;
        }
        ((SpecialDanmaku) item).linePath = path;
    }
}
