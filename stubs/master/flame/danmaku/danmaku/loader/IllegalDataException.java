// Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served by any registry): raw comment data could not be read.
package master.flame.danmaku.danmaku.loader;

public class IllegalDataException extends Exception {
    public IllegalDataException(Throwable cause) {
        super(cause);
    }
}
