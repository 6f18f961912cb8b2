/*
 * OkHttp interceptor that reports each call to a LogSink at the chosen level. Nothing is logged at
 * NONE, which is the default.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each call: NONE nothing, BASIC the request and status lines, BODY also the reply body.
 */
public class LoggingInterceptor implements Interceptor {

    public static class LogLevel {
        public static final int NONE = 0;
        public static final int BASIC = 1;
        public static final int BODY = 2;
    }

    public int level = LogLevel.NONE;

    public LogSink sink;

    public LoggingInterceptor(LogSink sink) {
        this.sink = sink;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // At NONE the call passes straight through. Any other value logs at least the request and
        // status lines, so 3 logs like BASIC.
        if (level == LogLevel.NONE) {
            return chain.proceed(request);
        }
        sink.log("--> " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        sink.log("<-- " + response.code() + " " + request.url());
        if (level == LogLevel.BODY && response.body() != null) {
            // peekBody copies up to 1 MiB (1048576 bytes) without consuming the body, so the
            // caller can still read the full reply.
            sink.log(response.peekBody(1024 * 1024).string());
        }
        return response;
    }
}
