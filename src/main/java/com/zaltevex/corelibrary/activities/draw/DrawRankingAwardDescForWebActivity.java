/*
 * Shows the ranking award description as a web page in a Tencent X5 WebView. The URL is built from
 * ApiConfig's base URL, a Base64-encoded path segment and the app name from BuildSettings as the
 * "app" query parameter. getLoadingState always returns SUCCESS, so the page loads as soon as the
 * content view is created. onDestroy tears the WebView down before the activity is destroyed.
 */
package com.zaltevex.corelibrary.activities.draw;

import android.util.Base64;
import android.view.View;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.LoadingBaseActivity;
import com.zaltevex.corelibrary.ui.LoadingPager;

import unnamed.ResourceUtils;
import unnamed.BuildSettings;
import unnamed.ApiConfig;

/**
 * web获取后台排行奖项说明
 */
public class DrawRankingAwardDescForWebActivity extends LoadingBaseActivity {

    @Override
    public String getTitleText() {
        return ResourceUtils.getString(R.string.ranking_desc_title);
    }

    /**
     * Kept as a field so onDestroy can release it; it stays null if the content view was never
     * created.
     */
    public WebView descWebView;

    @Override
    public View createContentView() {
        View view = View.inflate(this, R.layout.activity_draw_ranking_desc_web, null);

        descWebView = view.findViewById(R.id.draw_ranking_desc);

        descWebView.setBackgroundColor(getResources().getColor(R.color.color_0F1621));


        // The URL has the form base URL + decoded path + "?app=" + app name, and the app name is
        // appended without URL encoding. Flag 0 selects Base64.DEFAULT decoding.
        descWebView.loadUrl(ApiConfig.getBaseUrl() + new String(Base64.decode("ZHJhd3JhbmtpbmcvZGVzYw==",0)) + "?app=" + BuildSettings.getInstance().getAppName());

        descWebView.setWebViewClient(new WebViewClient());

        WebSettings settings = descWebView.getSettings();

        // Built-in zoom and its on-screen controls are off; overview mode starts the page zoomed
        // out to fit the view's width.
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setLoadWithOverviewMode(true);

        return view;
    }

    @Override
    public LoadingPager.PageState getLoadingState() {
        return LoadingPager.PageState.SUCCESS;
    }

    @Override
    public void onInitTitleBar() {

    }

    @Override
    public void setupData() {

    }

    @Override
    public void onDestroy() {
        // The WebView is hidden, emptied and destroyed before super.onDestroy; the null check
        // skips this when createContentView never ran.
        if (descWebView != null) {
            descWebView.setVisibility(View.GONE);
            descWebView.removeAllViews();
            descWebView.destroy();
        }
        super.onDestroy();
    }
}
