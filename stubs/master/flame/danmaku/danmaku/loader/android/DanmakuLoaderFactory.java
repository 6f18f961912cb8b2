// Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served by any registry): loader for a data format.
package master.flame.danmaku.danmaku.loader.android;

import master.flame.danmaku.danmaku.loader.ILoader;
import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.parser.android.AndroidFileSource;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DanmakuLoaderFactory {
    /** XML comment files. */
    public static final String TAG_BILI = "bili";

    /** A loader for TAG_BILI; null for any other tag. */
    public static ILoader create(String tag) {
        // An "acfun" tag gives null in this stub, unlike DanmakuFlameMaster, whose factory returns
        // a loader for AcFun data.
        if (!TAG_BILI.equalsIgnoreCase(tag)) return null;
        return new ILoader() {
            private AndroidFileSource source;

            @Override
            public void load(InputStream stream) throws IllegalDataException {
                try {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = stream.read(buf)) > 0) out.write(buf, 0, n);
                    source = new AndroidFileSource(new ByteArrayInputStream(out.toByteArray()));
                } catch (IOException e) {
                    throw new IllegalDataException(e);
                }
            }

            @Override
            public AndroidFileSource getDataSource() {
                return source;
            }
        };
    }
}
