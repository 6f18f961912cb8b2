/*
 * Shows one news video. getLoadingState reads the newsId extra and loads the detail and a page of
 * comments synchronously, and createContentView then builds the screen from those results, so it
 * must run after a successful load. The video plays in an smtt SDK WebView. Injected JavaScript
 * ties the page's fullscreen and back buttons to two Java bridge objects. isFullscreen holds the
 * fullscreen state and is changed only on the UI thread, where enterFullscreen and exitFullscreen
 * hide or restore the info, comment and divider views and swap the player's layout params and
 * orientation. A login broadcast receiver is registered while the screen is built and unregistered
 * in onDestroy.
 */
package com.zaltevex.corelibrary.activities.news;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.LoadingBaseActivity;
import com.zaltevex.corelibrary.activities.SplashActivity;
import com.zaltevex.corelibrary.bean.news.CommentBean;
import com.zaltevex.corelibrary.bean.news.NewsDetailBean;
import com.zaltevex.corelibrary.receiver.NewsDetailLoginReceiver;
import com.zaltevex.corelibrary.ui.LoadingPager;

import java.util.List;

import unnamed.AppConstants;
import unnamed.BottomCommentHolder;
import unnamed.CommentRequest;
import unnamed.ContentHolder;
import unnamed.FloatingCommentHolder;
import unnamed.LogUtils;
import unnamed.NewsDetailLoader;
import unnamed.PopupUtil;
import unnamed.ResourceUtils;

/**
 * 视频详情
 *
 */
public class VideoDetailActivity extends LoadingBaseActivity {

    public FrameLayout bottomCommentContainer;
    public View dividerView;
    public FrameLayout floatingCommentContainer;
    /**
     * The player container's embedded layout params, captured in initWebView before
     * enterFullscreen replaces them, so that exitFullscreen can put them back.
     */
    public ViewGroup.LayoutParams layoutParams;
    public NewsDetailLoginReceiver loginReceiver;
    public TextView pageViewView;
    public FrameLayout playerContainer;
    public WebView webView;

    public ImageView shareIconView;
    public CommentRequest commentLoader;
    public NewsDetailBean newsDetail;
    public List<CommentBean> comments;
    public NewsDetailLoader detailLoader;
    /**
     * Set to -1 when the intent has no newsId extra. The loaders and the comment holder read it
     * through their overridden getNewsId methods.
     */
    public int newsId;
    public BottomCommentHolder commentComponent;
    
    public LinearLayout videoInfoLayout;
    
    public TextView descView;
    public TextView createTimeView;
    public TextView shareTextView;
    public TextView titleView;
    /**
     * Flipped only by the fullscreen_button bridge on the UI thread. onKeyDown reads it to decide
     * whether back leaves fullscreen or closes the page.
     */
    public boolean isFullscreen;
    /**
     * Clicks the page's first tvp_fullscreen_button element. The click listener injected in
     * onPageFinished turns that click into a playing() call, so running this script toggles
     * fullscreen.
     */
    public String fullscreenClickScript;

    public VideoDetailActivity()
    {
        isFullscreen = false;
        fullscreenClickScript = "document.getElementsByClassName('tvp_fullscreen_button')[0].dispatchEvent(new Event('click'));";
    }

    @Override
    public View createContentView()
        throws Exception
    {
        // Reads newsDetail and comments, which only getLoadingState sets, so this assumes that
        // load has already succeeded.
        View view = View.inflate(this, R.layout.activity_video_detail, null);
        webView = (WebView)view.findViewById(R.id.web_video_player);
        playerContainer = (FrameLayout)view.findViewById(R.id.video_player_fl);
        videoInfoLayout = (LinearLayout)view.findViewById(R.id.video_detail_info);
        titleView = (TextView)view.findViewById(R.id.video_title);
        createTimeView = (TextView)view.findViewById(R.id.video_create_time);
        pageViewView = (TextView)view.findViewById(R.id.video_page_view);
        descView = (TextView)view.findViewById(R.id.video_desc);
        dividerView = view.findViewById(R.id.line);
        bottomCommentContainer = (FrameLayout)view.findViewById(R.id.bottom_comment);
        shareIconView = (ImageView)view.findViewById(R.id.video_share_icon);
        shareTextView = (TextView)view.findViewById(R.id.video_share);
        // Must come after the playerContainer lookup above, because initWebView saves that
        // container's layout params.
        initWebView();
        floatingCommentContainer = (FrameLayout)view.findViewById(R.id.floating_comment_fl);
        ContentHolder<List<CommentBean>> contentHolder = new FloatingCommentHolder(this);
        contentHolder.setData(comments);
        floatingCommentContainer.addView(contentHolder.getContentView());
        titleView.setText(newsDetail.getTitle());
        createTimeView.setText(newsDetail.getCreate_time());
        pageViewView.setText(newsDetail.getPage_view());
        descView.setText(newsDetail.getDescription());
        View.OnClickListener clickListener = new View.OnClickListener() {

            @Override
            public void onClick(View view1)
            {
                PopupUtil.share(newsDetail.getPlay_video_url(), newsDetail.getTitle(), newsDetail.getCover_image(), null);
            }
        };
        shareTextView.setOnClickListener(clickListener);
        shareIconView.setOnClickListener(clickListener);
        // Anonymous subclass so that the holder gets this activity's newsId.
        commentComponent = new BottomCommentHolder(this) {

            @Override
            public int getNewsId()
            {
                return newsId;
            }
        };
        commentComponent.setData(newsDetail);
        bottomCommentContainer.addView(commentComponent.getContentView());
        // Registered here and unregistered in onDestroy. The receiver is handed the same detail,
        // loader and comment holder that this page uses.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AppConstants.loginAction);
        loginReceiver = new NewsDetailLoginReceiver(newsDetail, detailLoader, commentComponent);
        registerReceiver(loginReceiver, intentFilter);
        return view;
    }

    @Override
    public void onInitTitleBar()
    {
    }

    /**
     * 获取页面状态(显示哪一个UI界面)
     *
     * @return 页面状态
     */
    @Override
    public LoadingPager.PageState getLoadingState() {
        // A missing extra gives -1, which skips loading and reports ERROR.
        newsId = getIntent().getIntExtra("newsId", -1);
        if(newsId != -1){
            detailLoader = new NewsDetailLoader() {

                @Override
                public int getNewsId(){
                    return newsId;
                }
            };
            commentLoader = new CommentRequest() {

                @Override
                public int getNewsId() {
                    return newsId;
                }
            };
            try {
                // Both loads run synchronously inside this call. If the detail load throws, the
                // comment load is skipped, and any exception is logged and falls through to ERROR.
                newsDetail = detailLoader.loadData(0, false).getD();
                comments = commentLoader.loadData(1, false).getD();
                return resolveState(newsDetail);
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
            }
        }
        return LoadingPager.PageState.ERROR;
    }

    @Override
    public String getTitleText() {
        return ResourceUtils.getString(R.string.video_detail_title);
    }

    @Override
    public void setupData() {

    }

    @Override
    public boolean useStatusBarHeight()
    {
        return false;
    }

    public void enterFullscreen()
    {
        // 1024 is FLAG_FULLSCREEN, which hides the status bar, and visibility 8 is View.GONE, so
        // only the player stays on screen.
        getWindow().setFlags(1024, 1024);
        videoInfoLayout.setVisibility(8);
        floatingCommentContainer.setVisibility(8);
        dividerView.setVisibility(8);
        bottomCommentContainer.setVisibility(8);
        // -1 is MATCH_PARENT in both directions, so the player fills the window, and orientation 0
        // is landscape.
        playerContainer.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(-1, -1));
        setRequestedOrientation(0);
    }

    public void exitFullscreen()
    {
        android.view.WindowManager.LayoutParams layoutparams = getWindow().getAttributes();
        // -1025 equals ~1024, so the AND clears only the fullscreen bit and keeps every other
        // flag. For example, 0x500 & -1025 = 0x100.
        layoutparams.flags = layoutparams.flags & -1025;
        getWindow().setAttributes(layoutparams);
        // 512 is FLAG_LAYOUT_NO_LIMITS. Below, visibility 0 is VISIBLE and orientation 1 is
        // portrait.
        getWindow().clearFlags(512);
        videoInfoLayout.setVisibility(0);
        floatingCommentContainer.setVisibility(0);
        dividerView.setVisibility(0);
        bottomCommentContainer.setVisibility(0);
        playerContainer.setLayoutParams(layoutParams);
        setRequestedOrientation(1);
    }

    @Override
    public void onDestroy()
    {
        // Detaching the clients before destroy stops page callbacks into this activity.
        if(webView != null)
        {
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }
        // Stays null when createContentView never ran, for example after a failed load, so there
        // is nothing to unregister.
        if(loginReceiver != null)
            unregisterReceiver(loginReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent)
    {
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            // In fullscreen, back clicks the player's fullscreen button instead. The injected
            // listener turns that into playing(), which leaves fullscreen, and the key is
            // consumed.
            if(isFullscreen)
            {
                webView.loadUrl((new StringBuilder()).append("javascript:").append(fullscreenClickScript).toString());
                return true;
            }
            finish();
        }
        return false;
    }

    @Override
    public void onPause()
    {
        if(webView != null)
        {
            // Pauses the page and its JavaScript timers while the activity is hidden. onResume
            // restores both.
            webView.onPause();
            webView.pauseTimers();
        }
        super.onPause();
    }

    @Override
    public void onResume()
    {
        if(webView != null)
        {
            webView.onResume();
            webView.resumeTimers();
        }
        // A requested orientation of 0 (landscape) is kept so that a fullscreen video stays
        // landscape after returning. Any other value is forced to portrait.
        if(getRequestedOrientation() != 0)
            setRequestedOrientation(1);
        super.onResume();
    }

    @SuppressLint("AddJavascriptInterface")
    public void initWebView()
    {
        webView.loadUrl(newsDetail.getPlay_video_url());
        // Saved before any fullscreen change, so exitFullscreen can restore the embedded size.
        layoutParams = playerContainer.getLayoutParams();
        WebSettings websettings = webView.getSettings();
        // JavaScript is needed for the injected scripts and for the two bridge objects added
        // below.
        websettings.setJavaScriptEnabled(true);
        websettings.setBuiltInZoomControls(false);
        websettings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new com.tencent.smtt.sdk.WebViewClient() {

            @Override
            public void onPageFinished(WebView webview, String s)
            {
                // Routes clicks on the player's first fullscreen button to the fullscreen_button
                // bridge.
                webview.loadUrl("javascript:document.getElementsByClassName('tvp_fullscreen_button')[0].addEventListener('click',function(){fullscreen_button.playing();return false;});");
                // The page's back element leaves fullscreen through fullscreenClickScript when the
                // player reports fullscreen. Otherwise it calls the back_button bridge.
                webview.loadUrl((new StringBuilder()).append("javascript:document.getElementById('back').addEventListener('click',function(){ if(player.isfullscreen()){ ").append(fullscreenClickScript).append("} else {back_button.back();} return false;});").toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webview, String s)
            {
                // Every navigation loads in this same WebView. Returning true marks the URL as
                // handled.
                webview.loadUrl(s);
                return true;
            }

        }
);
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void playing()
            {
                // Bridge methods are invoked off the UI thread, so the view changes are posted
                // with runOnUiThread.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run()
                    {
                        // Each call switches between the fullscreen and normal layouts and keeps
                        // isFullscreen in step.
                        if(!isFullscreen)
                        {
                            enterFullscreen();
                            isFullscreen = true;
                        } else
                        {
                            exitFullscreen();
                            isFullscreen = false;
                        }
                    }

                }
);
            }
        }
, "fullscreen_button");
        webView.addJavascriptInterface(new Object() {
                    @JavascriptInterface
                    public void back()
                    {
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run()
                            {
                                // When this is the last activity in its task, SplashActivity is
                                // started before finishing, so closing the video still leaves a
                                // screen.
                                if(!isTaskRoot())
                                {
                                    finish();
                                } else
                                {
                                    Intent intent = new Intent(ResourceUtils.getContext(), SplashActivity.class);
                                    // 0x10000000 is FLAG_ACTIVITY_NEW_TASK, needed because the
                                    // start goes through ResourceUtils.getContext() rather than
                                    // this activity.
                                    intent.addFlags(0x10000000);
                                    ResourceUtils.getContext().startActivity(intent);
                                    finish();
                                }
                            }

                        }
);
                    }
                }
, "back_button");
        // Resumes JavaScript timers in case an earlier pauseTimers left them paused.
        webView.resumeTimers();
    }

}
