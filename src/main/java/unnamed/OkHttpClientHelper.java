/*
 * Sends blocking HTTP GET and POST requests over one OkHttp client that every instance shares.
 * Each request gets a fixed set of app and device headers, plus an Authorization value when one is
 * stored. The first constructor call builds that client with a 10 MB disk cache, a proxy selector
 * that forces direct connections, logging, and a network interceptor that turns a request's
 * Cache-Time header into the response's max-age. Each request method builds its body and adds the
 * default headers, then lets caller headers replace them through applyHeaders before executing.
 * The TLS helpers pass certificate and hostname checks on to the platform defaults.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaltevex.corelibrary.application.BaseApplication;

import java.io.File;
import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 基于 OkHttp 的网络请求封装，所有实例共享同一个 OkHttpClient。
 */
public class OkHttpClientHelper {
    public static final int CODE_UNKNOWN = 0;
    public static final int CODE_SUCCESS = 1;
    public static final int CODE_BAD_REQUEST = 400;
    public static final int CODE_UNAUTHORIZED = 401;
    public static final int CODE_FORBIDDEN = 403;
    public static final int CODE_SERVER_ERROR = 500;

    /**
     * Timeouts in seconds, used by the no-argument constructor.
     */
    public static final int DEFAULT_CONNECT_TIMEOUT = 60;
    public static final int DEFAULT_WRITE_TIMEOUT = 60;
    public static final int DEFAULT_READ_TIMEOUT = 60;
    /**
     * Assigned once by the first constructor call and then reused by every instance, so any
     * instance's request methods always find it set.
     */
    public static OkHttpClient client;

    /**
     * 使用默认的超时时间
     */
    public OkHttpClientHelper() {
        this(DEFAULT_CONNECT_TIMEOUT, DEFAULT_WRITE_TIMEOUT,
                DEFAULT_READ_TIMEOUT);
    }

    /**
     * 使用自定的超时时间（单位：秒）
     */
    public OkHttpClientHelper(int connectTimeout, int writeTimeout,
                              int readTimeout) {
        OkHttpClient.Builder mBuilder;
        // Double-checked locking means only the first construction builds the client, so timeouts
        // passed to later constructors have no effect on it.
        if (client == null) {
            synchronized (OkHttpClientHelper.class) {
                if (client == null) {
                    // 日志拦截器
                    LoggingInterceptor logging = new LoggingInterceptor(
                            new LogSink());
                    logging.setLevel(LoggingInterceptor.LogLevel.BODY);


                    // 缓存大小为10M
                    int cacheSize = 10 * 1024 * 1024;
                    // 创建缓存对象，使用应用缓存目录
                    Cache cache = new Cache(BaseApplication.getInstance()
                            .getCacheDir(), cacheSize);

                    // The cache built above lives in the application cache directory, capped at 10
                    // * 1024 * 1024 = 10,485,760 bytes.
                    mBuilder = new OkHttpClient().newBuilder();
                    // Order matters: CacheControlInterceptor is added as a network interceptor
                    // before the logging one, so it wraps it. It rewrites Cache-Control after
                    // logging has seen the server's original headers and before the cache decides
                    // whether to store the response.
                    client = mBuilder
                            .addNetworkInterceptor(new CacheControlInterceptor())
                            .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                            .writeTimeout(writeTimeout, TimeUnit.SECONDS)
                            .readTimeout(readTimeout, TimeUnit.SECONDS)
                            .proxySelector(new ProxySelector() {
                                @Override
                                public List<Proxy> select(URI uri) {
                                    // Every URI gets a direct connection, so system proxy settings
                                    // are ignored, and connectFailed below has nothing to do.
                                    return Collections.singletonList(Proxy.NO_PROXY);
                                }

                                @Override
                                public void connectFailed(URI uri, SocketAddress socketAddress, IOException e) {

                                }
                            })
                            .addNetworkInterceptor(logging)
                            .addInterceptor(new CommonHeaderInterceptor())
                            .cache(cache)
                            .build();
                }
            }
        }
    }

    /**
     * 重新定义一个Interceptor拦截器，在构造OkHttpClient时加入这个自定义的拦截器
     */
    public static class CacheControlInterceptor implements Interceptor {

        @NonNull
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // The request goes out unchanged; only the response that comes back is rewritten.
            Response response = chain.proceed(request);

            // Set by the request methods when isAddCache is true, or supplied through a caller's
            // header map.
            String cache_time = request.header("Cache-Time");
            if (!StringFormatter.isBlankOrNull(cache_time)) {
                response = response.newBuilder()
                        .removeHeader("Pragma")
                        .removeHeader("Cache-Control")
                        //并且移除了Pragma与Cache-Control。
                        .header("Cache-Control", "max-age=" + cache_time)
                        .build();
            }
            // Without a Cache-Time header the server's response passes through untouched.
            return response;
        }
    }

    // 用传入的请求头覆盖同名请求头
    private void applyHeaders(Request.Builder builder, @Nullable Map<String, String> header) {
        // A null map leaves the builder as it is.
        if (header != null) {
            for (Map.Entry<String, String> entry : header.entrySet()) {
                // removeHeader drops every existing value for the name first, so the caller's
                // value replaces defaults such as User-Agent or Authorization instead of being
                // sent alongside them.
                builder.removeHeader(entry.getKey());
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
    }


    public static SSLSocketFactory createSslSocketFactory() {
        SSLSocketFactory sSLSocketFactory = null;
        try {
            // Builds a TLS context whose certificate decisions go through TrustAllTrustManager.
            final SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, new TrustManager[]{new TrustAllTrustManager()}, new SecureRandom());
            sSLSocketFactory = sc.getSocketFactory();
        } catch (Exception ignored) {
        }
        // Any failure in getInstance or init is swallowed, so the result is null in that case and
        // callers must check for it.
        return sSLSocketFactory;
    }

    public static class TrustAllTrustManager
            implements X509TrustManager {

        /**
         * Resolved when each instance is created; if no platform manager can be found,
         * construction throws IllegalStateException.
         */
        private final X509TrustManager delegate = platformTrustManager();

        private static X509TrustManager platformTrustManager() {
            try {
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(
                        TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory load the platform's default trusted
                // certificates.
                tmf.init((KeyStore) null);
                // The first X509TrustManager returned is used and any other manager types are
                // skipped.
                for (TrustManager tm : tmf.getTrustManagers()) {
                    if (tm instanceof X509TrustManager) {
                        return (X509TrustManager) tm;
                    }
                }
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
            // Reached only when the factory yields no X509TrustManager at all.
            throw new IllegalStateException("No X509TrustManager available");
        }

        @Override
        public void checkClientTrusted(final X509Certificate[] chain, final String authType)
                throws CertificateException {
            delegate.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(final X509Certificate[] chain, final String authType)
                throws CertificateException {
            // Forwarded to the platform manager, so a chain it rejects throws CertificateException
            // here as well.
            delegate.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return delegate.getAcceptedIssuers();
        }
    }

    public static class TrustAllHostnameVerifier
            implements HostnameVerifier {
        @Override
        public boolean verify(final String hostname, final SSLSession session) {
            // Forwards to the default HttpsURLConnection verifier, so hostname matching follows
            // its rules.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }

    /**
     * GET 请求，参数拼接到 url 后面
     */
    public Response get(String url, @Nullable Map<String, String> header, @Nullable Map<String, String> params, boolean isAddCache)
            throws Exception {
        // Fails before any header or cache work is done.
        if (url == null) {
            throw new IllegalArgumentException("url may not be null");
        }

        // 拼接查询参数
        StringBuilder sb = new StringBuilder();
        sb.append("?");
        // Builds "?k=v&" pairs and later drops the trailing character. For example, {a: "1 2", b:
        // "x"} gives "?a=1+2&b=x&", trimmed to "?a=1+2&b=x". Parameter order follows the map's
        // iteration order.
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Only values are URL-encoded as UTF-8; keys are appended as given, and a null
                // value becomes the text "null".
                sb.append(entry.getKey() + "=" + URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8") + "&");
            }
        }
        int length = sb.length();
        // With no params the builder holds only "?", so deleting its last character leaves nothing
        // to append to the url.
        sb.delete(length - 1, length);

        url += sb;
        // Default headers: X-App-IMEI falls back to "0" and X-Device-Token to an empty value when
        // DataCache has nothing stored.
        Request.Builder requestBuilder = new Request.Builder()
                .addHeader("X-App-Type", String.valueOf(BuildSettings.getInstance().getAppType()))
                .addHeader("X-App-Version", VersionUtil.getVersionName(ResourceUtils.getContext()))
                .addHeader("X-App-Store-Platform", String.valueOf(2))
                .addHeader("X-Requested-With", "XMLHttpRequest")
                .addHeader("X-App-IMEI", DataCache.getStringOrDefault("IMEI", "0"))
                .addHeader("X-Device-Token", DataCache.getStringOrDefault("UmengDeviceId", ""))
                .removeHeader("User-Agent")
                .addHeader("User-Agent", FileUtils.getUserAgent())
                .addHeader("Accept", "application/x.ulibao.v3+json")
                .url(url);
        // Authorization is sent only when the stored Auth value is not blank.
        if (!StringFormatter.isBlankOrNull(DataCache.getString("Auth"))) {
            requestBuilder.addHeader("Authorization", DataCache.getString("Auth"));
        }

        // When true, Cache-Time 1800 becomes max-age=1800 through CacheControlInterceptor. When
        // false, FORCE_NETWORK makes the call skip the cache and always hit the server.
        if (isAddCache) {
            requestBuilder.addHeader("Cache-Time", String.valueOf(1800));
        } else {
            requestBuilder.cacheControl(CacheControl.FORCE_NETWORK);
        }

        // Applied last, so caller entries override any default header of the same name, including
        // Cache-Time.
        applyHeaders(requestBuilder, header);

        Request request = requestBuilder.build();
        // execute blocks the calling thread until the response arrives; the caller owns the
        // returned Response and must close it.
        Response response = client.newCall(request).execute();
        return response;
    }

    /**
     * 以 multipart/form-data 方式 POST 表单参数和文件，fileKeys 与 files 一一对应
     */
    public Response postMultipart(String url, @Nullable Map<String, String> header,
                                  @Nullable Map<String, String> params,
                                  List<File> files,
                                  String[] fileKeys,
                                  boolean isAddCache) throws Exception {
        if (url == null) {
            throw new IllegalArgumentException("url may not be null");
        }

        MultipartBody.Builder builder = new MultipartBody.Builder();
        // Declares the whole body as multipart/form-data.
        builder.setType(MediaType.parse("multipart/form-data"));

        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Each parameter becomes a plain form field ahead of the file parts.
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }

        // files must be non-null and fileKeys must have at least files.size() entries, otherwise
        // an exception is thrown. The i-th file is sent under fileKeys[i] with its own file name.
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            builder.addFormDataPart(fileKeys[i], file.getName(),
                    RequestBody.create(MediaType.parse("multipart/form-data"), file));
        }

        MultipartBody body = builder.build();

        Request.Builder requestBuilder = new Request.Builder()
                .addHeader("X-App-Type", String.valueOf(BuildSettings.getInstance().getAppType()))
                .addHeader("X-App-Version", VersionUtil.getVersionName(ResourceUtils.getContext()))
                .addHeader("X-App-Store-Platform", String.valueOf(2))
                .addHeader("X-Requested-With", "XMLHttpRequest")
                .addHeader("X-App-IMEI", DataCache.getStringOrDefault("IMEI", "0"))
                .addHeader("X-Device-Token", DataCache.getStringOrDefault("UmengDeviceId", ""))
                .removeHeader("User-Agent")
                .addHeader("User-Agent", FileUtils.getUserAgent())
                .addHeader("Accept", "application/x.ulibao.v3+json")
                .url(url)
                .post(body);
        if (!StringFormatter.isBlankOrNull(DataCache.getString("Auth"))) {
            requestBuilder.addHeader("Authorization", DataCache.getString("Auth"));
        }

        if (isAddCache) {
            // The value here is 1800 * 1000 = 1,800,000, which CacheControlInterceptor writes out
            // as max-age=1800000.
            requestBuilder.addHeader("Cache-Time", String.valueOf(1800 * 1000));
        } else {
            requestBuilder.cacheControl(CacheControl.FORCE_NETWORK);
        }
        // Runs after the defaults and Cache-Time, so caller headers win over both.
        applyHeaders(requestBuilder, header);

        Request request = requestBuilder.build();
        Response response = client.newCall(request).execute();
        return response;
    }

    /**
     * 以 application/x-www-form-urlencoded 方式 POST 表单参数
     */
    public Response postForm(String url, @Nullable Map<String, String> header,
                             @Nullable Map<String, String> params,
                             boolean isAddCache) throws Exception {
        if (url == null) {
            throw new IllegalArgumentException("url may not be null");
        }

        FormBody.Builder builder = new FormBody.Builder();

        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // FormBody URL-encodes each name and value into an
                // application/x-www-form-urlencoded body.
                builder.add(entry.getKey(), entry.getValue());
            }
        }

        FormBody body = builder.build();

        Request.Builder requestBuilder = new Request.Builder()
                .addHeader("X-App-Type", String.valueOf(BuildSettings.getInstance().getAppType()))
                .addHeader("X-App-Version", VersionUtil.getVersionName(ResourceUtils.getContext()))
                .addHeader("X-App-Store-Platform", String.valueOf(2))
                .addHeader("X-Requested-With", "XMLHttpRequest")
                .addHeader("X-App-IMEI", DataCache.getStringOrDefault("IMEI", "0"))
                .addHeader("X-Device-Token", DataCache.getStringOrDefault("UmengDeviceId", ""))
                .removeHeader("User-Agent")
                .addHeader("User-Agent", FileUtils.getUserAgent())
                .addHeader("Accept", "application/x.ulibao.v3+json")
                .url(url)
                .post(body);
        if (!StringFormatter.isBlankOrNull(DataCache.getString("Auth"))) {
            requestBuilder.addHeader("Authorization", DataCache.getString("Auth"));
        }

        if (isAddCache) {
            // Same 1,800,000 value as in postMultipart.
            requestBuilder.addHeader("Cache-Time", String.valueOf(1800 * 1000));
        } else {
            requestBuilder.cacheControl(CacheControl.FORCE_NETWORK);
        }

        applyHeaders(requestBuilder, header);

        Request request = requestBuilder.build();
        // Blocks until the response arrives; the caller must close it.
        Response response = client.newCall(request).execute();
        return response;
    }
}
