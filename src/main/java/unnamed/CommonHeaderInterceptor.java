/*
 * Adds two headers to every outgoing request without overwriting a header the caller already set.
 * One is the device id from DataCache, which defaults to "0"; the other is the stored
 * authorization value.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Gives every call on the shared client the device and login headers when the caller has not set
 * them.
 */
public class CommonHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        if (request.header("X-App-IMEI") == null) {
            builder.header("X-App-IMEI", DataCache.getStringOrDefault("IMEI", "0"));
        }
        String auth = DataCache.getString("Auth");
        // A blank or absent stored value leaves the header off, so a request made while logged out
        // carries no Authorization.
        if (request.header("Authorization") == null && !StringFormatter.isBlankOrNull(auth)) {
            builder.header("Authorization", auth);
        }
        return chain.proceed(builder.build());
    }
}
