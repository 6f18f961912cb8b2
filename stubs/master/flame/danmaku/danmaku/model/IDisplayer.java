// Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served by any registry): size and density of the surface comments are drawn on.
package master.flame.danmaku.danmaku.model;

public interface IDisplayer {
    int getWidth();

    int getHeight();

    float getDensity();
}
