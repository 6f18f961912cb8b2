// Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served by any registry): a set of comments.
package master.flame.danmaku.danmaku.model;

import java.util.List;

public interface IDanmakus {
    BaseDanmaku last();

    List<BaseDanmaku> items();
}
