/*
 * Generic web screen. It inflates a layout holding the Tencent SDK WebView, loads the URL passed
 * in the WebUrl extra, and uses the Title extra as its title text.
 */
package com.zaltevex.corelibrary.activities;

import android.annotation.SuppressLint;
import android.view.View;

import com.tencent.smtt.sdk.WebView;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.ui.LoadingPager;

/**
 * 通用的 web view
 *
 */
public class CommonWebViewActivity extends LoadingBaseActivity {

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View createContentView() throws Exception {
        View view = View.inflate(this, R.layout.activity_common_web_view, null);

        WebView webView = view.findViewById(R.id.web_view);
        webView.loadUrl(getIntent().getStringExtra("WebUrl"));

        return view;
    }

    @Override
    public void setupData() {

    }

    @Override
    public void onInitTitleBar() {

    }

    @Override
    public LoadingPager.PageState getLoadingState() {
        // Reports SUCCESS at once, so the loading pager shows the content view directly; the
        // page's own loading is left to the WebView.
        return LoadingPager.PageState.SUCCESS;
    }

    @Override
    public String getTitleText() {
        return getIntent().getStringExtra("Title");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Finishing in onStop closes the screen whenever it leaves the foreground, so coming back
        // to the app never returns to this page.
        finish();
    }
}
