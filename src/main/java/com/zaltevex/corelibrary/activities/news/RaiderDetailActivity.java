/*
 * Shows one news detail: getLoadingState reads newsId from the intent and loads the detail and its
 * comments, then createContentView builds a WebView for the detail's play_video_url, a floating
 * comment list, a bottom comment bar and a login receiver. After each page load, JavaScript is
 * injected that forwards banner and game clicks to named Java bridge objects. onDestroy
 * unregisters the receiver and destroys the WebView.
 */
package com.zaltevex.corelibrary.activities.news;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.base.BaseIAdActivity;
import com.zaltevex.corelibrary.bean.news.CommentBean;
import com.zaltevex.corelibrary.bean.news.NewsDetailBean;
import com.zaltevex.corelibrary.receiver.NewsDetailLoginReceiver;
import com.zaltevex.corelibrary.ui.LoadingPager;

import java.util.List;

import unnamed.PopupUtil;
import unnamed.BuildSettings;
import unnamed.AppConstants;
import unnamed.BottomCommentHolder;
import unnamed.FloatingCommentHolder;
import unnamed.CommentRequest;
import unnamed.ContentHolder;
import unnamed.LogUtils;
import unnamed.NewsDetailLoader;
import unnamed.PageNavigator;
import unnamed.ResourceUtils;

@SuppressLint("SetJavaScriptEnabled")
public class RaiderDetailActivity extends BaseIAdActivity {

    /**
     * Set by getLoadingState and read by createContentView, the link checks, the login receiver
     * and the share button; it stays null if loading failed.
     */
    public NewsDetailBean newsDetail;
    public NewsDetailLoader newsLoader;
    public CommentRequest commentLoader;
    public List<CommentBean> comments;
    public int newsId;
    public WebView webView;
    public FrameLayout commentContainer;
    public BottomCommentHolder bottomCommentView;
    public String pageTitle;
    public NewsDetailLoginReceiver loginReceiver;

    @Override
    public void onInitTitleBar() {

    }

    @Override
    public void setupData() {

    }

    @SuppressLint("AddJavascriptInterface")
    private void setupWebView() {
        // The extra parameters start with '&', so play_video_url is expected to already carry a
        // query string.
        webView.loadUrl(newsDetail.getPlay_video_url() + "&phone_type=1&app=" + BuildSettings.getInstance().getChannelId());
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Injected after every finished load: a click on the element with id banner parses
                // its data-json attribute and passes redirect_type and target_id to the banner_pic
                // bridge.
                view.loadUrl("javascript:document.getElementById('banner').addEventListener('click', function (e) {" +
                        "var json = JSON.parse(e.target.dataset.json);" +
                        "banner_pic.jump(json.redirect_type,json.target_id);" +
                        "});");

                // Only the first three btn-download and game elements get handlers. Each script is
                // a separate loadUrl, so a missing element makes only its own script fail.
                for (int i = 0; i < 3; i++) {
                    view.loadUrl("javascript:document.getElementsByClassName('btn-download')[" + i + "]" +
                            "       .addEventListener('click', function (e) {" +
                            "           var gameId = e.target.dataset.game_id;" +
                            "           game_download.download(gameId);" +
                            "           e.stopPropagation();" +
                            "       });");
                }

                for (int i = 0; i < 3; i++) {
                    // When the click lands on a child element without data-game_id, the id is read
                    // from the parent node instead.
                    view.loadUrl("javascript:document.getElementsByClassName('game')[" + i + "]" +
                            "     .addEventListener('click', function (e) {" +
                            "        var gameId = e.target.dataset.game_id;" +
                            "        if (gameId === undefined) {" +
                            "            gameId = e.target.parentNode.dataset.game_id;" +
                            "        }" +
                            "        game_content.checkDetail(gameId);" +
                            "    });");
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 在当前WebView内打开链接
                view.loadUrl(url);
                // Returning true after loading the URL here keeps every navigation inside this
                // WebView.
                return true;
            }
        });

        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void jump(final int pageType, final int targetId) {
                // Bridge methods are invoked from JavaScript off the UI thread, so the WebView and
                // page navigation are reached through runOnUiThread.
                RaiderDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The jump happens only while the WebView shows a page on the detail URL's
                        // host and scheme; targetId is passed on as a string.
                        if (webView != null && isContentPage(webView.getUrl())) {
                            PageNavigator.launchPage(pageType, targetId + "");
                        }
                    }
                });
            }
        }, "banner_pic");

        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void download(String gameId) {
                RaiderDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        }, "game_download");

        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void checkDetail(String gameId) {
                RaiderDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        }, "game_content");
    }

    /**
     * Returns false when either URL is missing. Hosts are compared ignoring case and schemes
     * exactly, so a page on the same host with a different path passes, while the same host over a
     * different scheme fails.
     */
    private boolean isContentPage(String url) {
        if (url == null || newsDetail == null || newsDetail.getPlay_video_url() == null) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri base = Uri.parse(newsDetail.getPlay_video_url());
        return page.getHost() != null && page.getHost().equalsIgnoreCase(base.getHost())
                && TextUtils.equals(page.getScheme(), base.getScheme());
    }

    @Override
    public View createContentView() throws Exception {
        showAd();
        View contentView = LayoutInflater.from(this).inflate(R.layout.news, null);
        webView = contentView.findViewById(R.id.raiders_detail_content);
        setupWebView();
        FrameLayout floatingCommentLayout = contentView.findViewById(R.id.floating_comment_fl);
        ContentHolder<List<CommentBean>> commentHolder = new FloatingCommentHolder(this);
        commentHolder.setData(comments);
        floatingCommentLayout.addView(commentHolder.getView());

        commentContainer = contentView.findViewById(R.id.bottom_comment);
        // The anonymous subclass supplies the current newsId, read from this activity at call
        // time.
        bottomCommentView = new BottomCommentHolder(this) {
            @Override
            public int getNewsId() {
                return RaiderDetailActivity.this.newsId;
            }
        };
        bottomCommentView.setData(newsDetail);
        commentContainer.addView(bottomCommentView.getView());
        IntentFilter filter = new IntentFilter();
        filter.addAction(AppConstants.loginAction);
        // The receiver gets the same detail, loader and bottom bar used on screen and is
        // registered for AppConstants.loginAction; onDestroy unregisters it.
        loginReceiver = new NewsDetailLoginReceiver(newsDetail, newsLoader, bottomCommentView);
        registerReceiver(loginReceiver, filter);
        return contentView;
    }

    @Override
    public LoadingPager.PageState getLoadingState() {
        Intent intent = getIntent();
        // A missing newsId extra defaults to -1, which skips both requests and returns ERROR.
        newsId = intent.getIntExtra("newsId", -1);

        if (newsId != -1) {

            newsLoader = new NewsDetailLoader() {
                @Override
                public int getNewsId() {
                    return RaiderDetailActivity.this.newsId;
                }
            };

            commentLoader = new CommentRequest() {
                @Override
                public int getNewsId() {
                    return RaiderDetailActivity.this.newsId;
                }
            };


            try {
                // The detail and the comments are loaded one after another; any exception is
                // logged and gives ERROR. resolveState looks only at the detail, so comments may
                // still be null on success.
                newsDetail = newsLoader.loadData(0, false).getD();
                comments = (List<CommentBean>) commentLoader.loadData(1, false).getD();
                return resolveState(newsDetail);
            } catch (Exception e) {
                LogUtils.logError(e.getMessage());
            }
        }

        return LoadingPager.PageState.ERROR;
    }

    @Override
    public String getTitleText() {
        return getResources().getString(R.string.raiders_detail_title);
    }

    @Override
    public void onDestroy() {
        // The receiver is null if createContentView never ran, so it is only unregistered when
        // set.
        if (loginReceiver != null) {
            unregisterReceiver(loginReceiver);
        }

        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }

        ((ViewGroup) getWindow().getDecorView()).removeAllViews();
        System.gc();

        super.onDestroy();

    }

    @Override
    public void onResume() {
        // isCreate is set before super.onResume so the base class sees the new value during its
        // own resume.
        isCreate = true;
        super.onResume();
    }

    @Override
    public void onExtensionAttached(LinearLayout extensionLayout) {
        ImageView view = new ImageView(RaiderDetailActivity.this);
        view.setImageResource(R.drawable.share_girl);
        // The share icon is a square whose side is the x18 dimension, added to the title bar's
        // extension area.
        int dp18 = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x18);
        view.setLayoutParams(new LinearLayout.LayoutParams(dp18, dp18));
        extensionLayout.addView(view);
        extensionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored until the detail has loaded; sharing uses the detail's URL,
                // title, cover image and description.
                if (RaiderDetailActivity.this.newsDetail != null) {
                    PopupUtil.share(RaiderDetailActivity.this.newsDetail.getPlay_video_url(),
                            RaiderDetailActivity.this.newsDetail.getTitle(),
                            RaiderDetailActivity.this.newsDetail.getCover_image(),
                            RaiderDetailActivity.this.newsDetail.getDescription());
                }
            }
        });
    }
}
