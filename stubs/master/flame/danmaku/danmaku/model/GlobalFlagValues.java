// Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served by any registry): marks which context a parsed comment belongs to.
package master.flame.danmaku.danmaku.model;

public class GlobalFlagValues {
}
