/*
 * Performs one blocking HTTP or HTTPS request per call and returns a two-element array holding the
 * response code as a string and the body bytes. The three public entry points all funnel into
 * request(), differing only in whether a body is sent, whether an extra header value is added, and
 * whether the response goes to a file. The SSL socket factory is built once and then reused by
 * later calls on the instance. Body bytes come back only for a 200 response read into memory; a
 * saved file, any other status or any exception leaves them null.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * HTTP请求调用方法
 */
public final class HttpRequester extends AbstractCallHandler {
    /**
     * Created lazily on the first HTTPS request and reused after that.
     */
    public SSLSocketFactory sslSocketFactory;


    /**
     * Downloads url into savePath with no extra header, using the connection's default GET; the
     * returned buffer is null because the bytes go to the file.
     */
    @Override
    public Object[] invokeStringPair(String url, String savePath) {
        return request(url, null, null, savePath, false);
    }

    /**
     * Sends data as the request body, with headerValue as the optional extra header, and keeps the
     * response in memory; null data makes write throw, which the catch reports as code -1.
     */
    @Override
    public Object[] invokeWithBytes(String url, byte[] data, String headerValue) {
        return request(url, data, headerValue, null, true);
    }

    @Override
    public Object[] invokeString(String url, String headerValue) {
        return request(url, null, headerValue, null, false);
    }

    private Object[] request(String url, byte[] data, String headerValue, String savePath, boolean sendBody) {
        HttpURLConnection connection = null;
        InputStream is = null;
        OutputStream os = null;
        byte[] buf = null;
        int code = -1;
        ms.bd.c.j.a counter = new ms.bd.c.j.a();
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection instanceof HttpsURLConnection) {
                // Checked again under the class lock so concurrent first requests build the
                // factory only once; init with three nulls uses the default key managers, trust
                // managers and random source.
                if (sslSocketFactory == null) {
                    synchronized (HttpRequester.class) {
                        if (sslSocketFactory == null) {
                            SSLContext sc = SSLContext
                                    .getInstance((String) ms.bd.c.h.a(0x1000001, 0x0, 0x0L, "", new byte[]{}));
                            sc.init(null, null, null);
                            sslSocketFactory = sc.getSocketFactory();
                        }
                    }
                }
                ((HttpsURLConnection) connection).setSSLSocketFactory(sslSocketFactory);
            }
            // Connecting may take up to 10 s, and each read waits up to 5 s.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(5000);
            connection.setRequestProperty(
                    (String) ms.bd.c.h.a(0x1000001, 0x0, 0x0L, "", new byte[]{}),
                    (String) ms.bd.c.h.a(0x1000001, 0x0, 0x0L, "", new byte[]{}));
            connection.setRequestProperty(
                    (String) ms.bd.c.h.a(0x1000001, 0x0, 0x0L, "", new byte[]{}),
                    (String) ms.bd.c.h.a(0x1000001, 0x0, 0x0L, "", new byte[]{}));
            connection.setRequestProperty(
                    (String) ms.bd.c.h.a(0x1000001, 0x0, 0x0L, "", new byte[]{}),
                    (String) ms.bd.c.h.a(0x1000001, 0x0, 0x0L, "", new byte[]{}));
            connection.setRequestProperty(
                    (String) ms.bd.c.h.a(0x1000001, 0x0, 0x0L, "", new byte[]{}),
                    (String) ms.bd.c.h.a(0x1000001, 0x0, 0x0L, "", new byte[]{}));
            // The extra header is added only for non-blank headerValue, which is formatted into a
            // template string.
            if (headerValue != null && headerValue.trim().length() > 0) {
                connection.setRequestProperty(
                        (String) ms.bd.c.h.a(0x1000001, 0x0, 0x0L, "", new byte[]{}),
                        String.format((String) ms.bd.c.h.a(0x1000001, 0x0, 0x0L, "", new byte[]{}), headerValue));
            }
            counter.a(url);

            // Only the body-sending path switches to output mode and writes data before the
            // response is requested.
            if (sendBody) {
                connection.setRequestMethod((String) ms.bd.c.h.a(0x1000001, 0x0, 0x0L, "", new byte[]{}));
                connection.setDoOutput(true);
                os = new DataOutputStream(connection.getOutputStream());
                os.write(data);
                os.flush();
            }
            // Any status other than 200 leaves buf null but still reports the code.
            code = connection.getResponseCode();
            counter.c(connection.getHeaderField(
                    (String) ms.bd.c.h.a(0x1000001, 0x0, 0x0L, "", new byte[]{})), code);
            if (code == HttpURLConnection.HTTP_OK) {
                is = new BufferedInputStream(connection.getInputStream());
                // response body goes to a file when a save path is given, otherwise into memory
                OutputStream out;
                if (savePath != null) {
                    out = new FileOutputStream(savePath);
                } else {
                    out = new ByteArrayOutputStream();
                }
                byte[] b = new byte[256];
                int n;
                // Reads in 256-byte chunks until read returns -1 at end of stream.
                while ((n = is.read(b)) > 0) {
                    out.write(b, 0, n);
                }
                out.flush();
                if (out instanceof ByteArrayOutputStream) {
                    buf = ((ByteArrayOutputStream) out).toByteArray();
                }
                out.close();
            }
        } catch (Exception e) {
            String ignored = (String) ms.bd.c.h.a(0x1000001, 0x0, 0x0L, "", new byte[]{});
            counter.b((connection != null ? connection.getHeaderField(
                    (String) ms.bd.c.h.a(0x1000001, 0x0, 0x0L, "", new byte[]{})) : null), code);
            buf = null;
            // a read cut off after a 200 would otherwise pass for a complete response, and a saved
            // file carries no buffer to tell it apart
            code = -1;
        } finally {
            closeQuietly(is);
            closeQuietly(os);
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Exception e2) {
                    String ignored = (String) ms.bd.c.h.a(0x1000001, 0x0, 0x0L, "", new byte[]{});
                }
            }
        }
        // The code is returned as a decimal string, e.g. "200" or "-1".
        return new Object[]{String.valueOf(code), buf};
    }

}
