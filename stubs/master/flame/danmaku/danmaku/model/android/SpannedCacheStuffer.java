// Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served by any registry): lets comments carry spans (images) in their text.
package master.flame.danmaku.danmaku.model.android;

public class SpannedCacheStuffer extends BaseCacheStuffer {
}
