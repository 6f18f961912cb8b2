// Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served by any registry): reads raw comment data.
package master.flame.danmaku.danmaku.loader;

import master.flame.danmaku.danmaku.parser.android.AndroidFileSource;

import java.io.InputStream;

public interface ILoader {
    void load(InputStream stream) throws IllegalDataException;

    AndroidFileSource getDataSource();
}
