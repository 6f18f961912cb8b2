package unnamed;

import java.net.Proxy;

import okhttp3.HttpUrl;
import okhttp3.Request;

public final class RequestLineFormatter {
    /**
     * Returns the request status line, like "GET / HTTP/1.1".
     */
    public static String requestLine(Request request, Proxy.Type proxyType) {
        StringBuilder requestLine = new StringBuilder();
        requestLine.append(request.method());
        requestLine.append(' ');
        if (shouldUseAbsoluteUrl(request, proxyType)) {
            requestLine.append(request.url());
        } else {
            requestLine.append(pathWithQuery(request.url()));
        }
        requestLine.append(" HTTP/1.1");
        return requestLine.toString();
    }

    /**
     * Returns true if the request line should contain the full URL with host and port (like "GET
     * http://android.com/foo HTTP/1.1") or only the path (like "GET /foo HTTP/1.1").
     */
    public static boolean shouldUseAbsoluteUrl(Request request, Proxy.Type proxyType) {
        // A plain-HTTP request through an HTTP proxy needs the absolute URL so the proxy knows the
        // target host. HTTPS travels through a tunnel, so only the path is sent.
        return !request.isHttps() && proxyType == Proxy.Type.HTTP;
    }

    /**
     * Returns the path to request, like the '/' in 'GET / HTTP/1.1'. Includes the query component
     * if it exists.
     */
    public static String pathWithQuery(HttpUrl url) {
        String path = url.encodedPath();
        String query = url.encodedQuery();
        // For example, path "/foo" with query "a=1" gives "/foo?a=1". A null query leaves the path
        // alone.
        return query != null ? (path + '?' + query) : path;
    }
}
