/*
 * Shows the page at a URL passed in its start Intent, inside a WebView with a progress bar below
 * the status bar and a JavaScript bridge named android. start packs the URL as an extra. initView
 * builds the views and configures the WebView and bridge, then initData reads the URL and loads
 * it; initData dereferences webView and webProgress, so initView must run first. Links with the
 * same scheme and host as the starting URL stay in the WebView, and all other links go to an
 * external app. On resume, a login request raised through the bridge reloads the starting URL.
 */
package com.zaltevex.corelibrary.doEvent;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.base.BaseTransparentStatusBarActivity;
import com.zaltevex.corelibrary.ui.WebProgress;

import unnamed.WebJsBridge;
import unnamed.ResourceUtils;

/**
 * 公共 webview
 */
public class ActivityWebViewActivity extends BaseTransparentStatusBarActivity {

    public static String tag = "ActivityWebViewActivity";
    /**
     * Extra key shared by start and initData. If they used different keys, initData would read
     * null.
     */
    public static String extraUrl = "activity_url";

    /**
     * The starting address. onResume reloads it, and shouldOverrideUrlLoading uses it as the
     * origin for the same-site check.
     */
    public String url;
    public WebView webView;
    public WebProgress webProgress;
    /**
     * Stays null until setupWebView runs, which is why onResume checks it.
     */
    public WebJsBridge bridge;

    public static String getTag() {
        return tag;
    }

    /**
     * Puts any URL string into the extra unchecked, including null. Nothing validates it before
     * the WebView loads it.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, ActivityWebViewActivity.class);
        intent.putExtra(extraUrl, url);
        context.startActivity(intent);
    }

    @Override
    public void initTitleBar() {
        //empty
    }

    /**
     * 设置WebProgress
     */
    private void setupProgressBar() {
        //setup progress
        webProgress.setColors("#00D81B60", "#D81B60");
        // The cast assumes the progress view sits in a ConstraintLayout. A top margin equal to the
        // status bar height keeps the bar below the transparent status bar.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) webProgress.getLayoutParams();
        layoutParams.setMargins(0, ResourceUtils.getStatusBarHeight(), 0, 0);
    }

    /**
     * 设置webview
     */
    private void setupWebView() {
        //setup webview
        WebSettings settings = webView.getSettings();
        // JavaScript must be on for page scripts to reach the bridge registered at the end of this
        // method.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 屏蔽缩放按钮
        settings.setSupportZoom(false);
        // webview 自适应 屏幕
        settings.setUseWideViewPort(true);
        settings.setDefaultTextEncodingName("utf-8");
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
                // Same-site means equal scheme and host, each compared ignoring case; port and
                // path are not checked. A target that differs only in path or letter case loads
                // here, while a change of scheme, such as https to http, sends it out.
                Uri target = Uri.parse(s);
                // With no starting URL, origin is null and every link is treated as external.
                Uri origin = url == null ? null : Uri.parse(url);
                if (origin != null && origin.getHost() != null
                        && origin.getHost().equalsIgnoreCase(target.getHost())
                        && origin.getScheme() != null && origin.getScheme().equalsIgnoreCase(target.getScheme())) {
                    webView.loadUrl(s);
                    return true;
                }
                // Returning true in both branches means the WebView never navigates on its own.
                // When no app handles the link, the exception is swallowed and the page stays as
                // it is.
                try {
                    ActivityWebViewActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, target));
                } catch (ActivityNotFoundException e) {
                    // no app can open this link
                }
                return true;
            }

            // Cancelling leaves the failed page unloaded, with no prompt to the user.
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
                ActivityWebViewActivity.getTag();
                String message = "onProgressChanged: " + progress;
                // Forwards each progress value, from 0 to 100, straight to webProgress.
                webProgress.setWebProgress(progress);
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
            }
        });
        //js bridge
        bridge = new WebJsBridge(this);
        // Exposes the bridge to page scripts as window.android. It is registered during initView,
        // before initData loads the first page, so that page can reach it.
        webView.addJavascriptInterface(bridge, "android");
    }

    @Override
    public void initData() {
        Intent intent = this.getIntent();
        // Stored in the field before loading, so the link check and the onResume reload both use
        // this same value.
        url = intent.getStringExtra(extraUrl);
        webView.loadUrl(url);
        // Shown after loadUrl starts; onProgressChanged then drives the bar.
        webProgress.show();
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_common_web_view);

        // Set behind the transparent WebView, so this drawable shows through until the page
        // paints.
        getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_login_bg));

        webView = (WebView) findViewById(R.id.web_view);
        webProgress = (WebProgress) findViewById(R.id.web_progress);

        //setup progressbar
        setupProgressBar();

        //setup webView
        webView.setBackgroundColor(Color.TRANSPARENT);
        // Clears both the background color and the background resource, so nothing covers the
        // window drawable.
        webView.setBackgroundResource(android.R.color.transparent);
        setupWebView();
    }

    @Override
    public void onResume() {
        //在webView上单独处理未登录的
        //通过刷新实现
        if (bridge != null && bridge.isLoginRequested()) {
            // The flag is cleared before the reload, so later resumes do not reload again unless
            // the bridge sets it anew.
            bridge.setLoginRequested(false);
            webView.loadUrl(url);
        }
        super.onResume();
    }
}
