/*
 * Opens a fixed debug URL in a WebView, with the same link, SSL and JavaScript-bridge handling as
 * ActivityWebViewActivity but with no progress bar and no login reload. All the work happens in
 * initView: it inflates the shared layout and calls setupWebView, which configures the view and
 * loads DEBUG_URL, so initData has nothing left to do.
 */
package com.zaltevex.corelibrary.doEvent;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.base.BaseTransparentStatusBarActivity;

import unnamed.WebJsBridge;

/**
 * 临时页面，用于测试使用X5的场景
 */

public class tempActivityWebViewActivity extends BaseTransparentStatusBarActivity{
    public static String tag = "ActivityWebViewActivity";
    /**
     * Serves as both the first page loaded and the origin for the same-site link check.
     */
    public static final String DEBUG_URL = "http://debugtbs.qq.com";
    public WebView webView;

    public static String getTag() {
        return tag;
    }
    @Override
    public void initTitleBar() {

    }

    private void setupWebView() {
        //setup webview
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 屏蔽缩放按钮
        settings.setSupportZoom(false);
        // webview 自适应 屏幕
        settings.setUseWideViewPort(true);
        settings.setDefaultTextEncodingName("utf-8");
        webView.getSettingsExtension().setDayOrNight(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                Uri target = Uri.parse(s);
                // Because the origin is the fixed debug URL, only links with its scheme and host
                // stay inside. A target without a host, such as a mailto link, compares unequal
                // and goes external.
                Uri origin = Uri.parse(DEBUG_URL);
                if (origin.getHost().equalsIgnoreCase(target.getHost())
                        && origin.getScheme().equalsIgnoreCase(target.getScheme())) {
                    webView.loadUrl(s);
                    return true;
                }
                try {
                    tempActivityWebViewActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, target));
                } catch (ActivityNotFoundException e) {
                    // no app can open this link
                }
                // Always returns true, so the WebView never follows a link by itself, even when no
                // external app can open it.
                return true;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // 证书校验失败时取消加载
                sslErrorHandler.cancel();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
                return super.onJsAlert(webView, s, s1, jsResult);
            }

            @Override
            public void onProgressChanged(WebView webView, int progress) {
                super.onProgressChanged(webView, progress);
                tempActivityWebViewActivity.getTag();
                String message = "onProgressChanged: " + progress;
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
            }
        });
        //js bridge
        webView.addJavascriptInterface(new WebJsBridge(this), "android");
        // Loading comes last, so both clients and the bridge are in place before the first
        // request. No reference to the bridge is kept, so nothing here checks it for login
        // requests.
        webView.loadUrl(DEBUG_URL);
    }
    @Override
    public void initView() {
        setContentView(R.layout.activity_common_web_view);
        // Must be assigned before setupWebView, which dereferences it immediately.
        webView = (WebView) findViewById(R.id.web_view);
        //setup webView
        setupWebView();

    }

    /**
     * Left empty because the URL is fixed and initView already loaded it.
     */
    @Override

    public void initData() {

    }
}
