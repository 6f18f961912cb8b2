// Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served by any registry): stream input of a parser.
package master.flame.danmaku.danmaku.parser.android;

import master.flame.danmaku.danmaku.parser.IDataSource;

import java.io.InputStream;

public class AndroidFileSource implements IDataSource<InputStream> {
    private final InputStream input;

    public AndroidFileSource(InputStream input) {
        this.input = input;
    }

    @Override
    public InputStream getInput() {
        return input;
    }
}
