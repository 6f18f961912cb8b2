/*
 * Forwards each message to LogUtils.debug with the OkHttp tag.
 */
package unnamed;

/**
 * Where LoggingInterceptor writes its lines: the debug log under the "OkHttp" tag.
 */
public class LogSink {

    public void log(String message) {
        LogUtils.debug("OkHttp", message);
    }
}
