/*
 * Declares WebView page-load, URL-override and error callbacks with WebViewClient's signatures,
 * plus onFirstPaint and getCurrentUrl, on top of AdVideoView.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

public interface WebClientListener extends AdVideoView {

    void onFirstPaint(WebView webView);

    String getCurrentUrl();

    void onPageStarted(WebView view, String url, Bitmap favicon);

    boolean shouldOverrideUrlLoading(WebView view, String url);

    void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error);

    void onPageFinished(WebView view, String url);

    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);
}
