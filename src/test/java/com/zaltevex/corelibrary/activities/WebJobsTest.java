/*
 * Checks the web-view screens and the JavaScript bridges they register. The js helper fetches a
 * bridge object through Robolectric's shadow of the platform WebView behind the SDK view, and
 * invokes its methods by reflection the way a page script would. The tests cover the event page,
 * the guide page's URL and banner bridge, the guide page's error reply, the video page's
 * fullscreen toggle, and the picture pager opened from an article.
 */
package com.zaltevex.corelibrary.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.tencent.smtt.sdk.WebView;
import com.zaltevex.corelibrary.AppHost;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.login.LoginActivity;
import com.zaltevex.corelibrary.activities.moment.MomentDetailActivity;
import com.zaltevex.corelibrary.activities.news.RaiderDetailActivity;
import com.zaltevex.corelibrary.activities.news.VideoDetailActivity;
import com.zaltevex.corelibrary.bean.content.ContentDetailImageInterface;
import com.zaltevex.corelibrary.doEvent.ActivityWebViewActivity;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.PopupManager;

/** Web views and their JavaScript bridges (jobs.md section 20). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WebJobsTest {

    /**
     * A two-item comment list reply shared by the guide and video tests, which load comments as
     * well as the detail.
     */
    private static final String COMMENTS = "{\"c\":0,\"m\":\"\",\"d\":[{\"comment_id\":\"1\",\"content\":\"写得好\",\"nickname\":\"小明\","
            + "\"create_time\":\"2026-12-01\",\"image_url\":\"\",\"level\":{\"lv\":1}},{\"comment_id\":\"2\",\"content\":\"学到了\","
            + "\"nickname\":\"阿星\",\"create_time\":\"2026-12-02\",\"image_url\":\"\",\"level\":{\"lv\":2}}]}";

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds a news-detail reply whose play_video_url is the address the screen loads.
     */
    private static String detail(String url) {
        return "{\"c\":0,\"m\":\"\",\"d\":{\"play_video_url\":\"" + url + "\",\"title\":\"新手攻略\",\"cover_image\":\"\","
                + "\"description\":\"入门\",\"create_time\":\"2026-12-01\",\"page_view\":\"3\"}}";
    }

    /** Calls a method of the object the page's JavaScript reaches under the given name, as the page would. */
    private static Object js(WebView web, String name, String method, Object... args) throws Exception {
        // The SDK view's underlying view is cast to the platform WebView, so that its shadow can
        // return the object added under the given name.
        Object bridge = shadowOf((android.webkit.WebView) web.getView()).getJavascriptInterface(name);
        // Matches only on name and argument count among public methods, so overloads with the same
        // count are not told apart and the first one found is used.
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                // setAccessible lets a public method be invoked even when the bridge's class is
                // not public.
                m.setAccessible(true);
                return m.invoke(bridge, args);
            }
        }
        // Fails the test when the bridge has no such method.
        throw new AssertionError("no " + name + "." + method);
    }

    /** WV-2: the event page loads its URL; its bridge answers the build's app type and sends a login request to login. */
    @Test
    public void eventPageBridgeAnswersTheAppTypeAndOpensLogin() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The page is started through its own start method, and the intent it records is used to
        // build the screen.
        ActivityWebViewActivity.start(home, "https://event.example.com/spring");
        ActivityWebViewActivity page = Robolectric.buildActivity(ActivityWebViewActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("https://event.example.com/spring", page.webView.getUrl());
        // The bridge's app type "10" is the same value the guide page appends as app=10.
        assertEquals("10", js(page.webView, "android", "getAppType"));
        js(page.webView, "android", "gotoLogin");
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    private RaiderDetailActivity openGuide(String detailReply) throws Exception {
        AppHost.startApi(AppHost.replies("news/detail", detailReply, "news/comment/list", COMMENTS));
        // newsId is passed as an int.
        Intent intent = new Intent(app, RaiderDetailActivity.class).putExtra("newsId", 9);
        return Robolectric.buildActivity(RaiderDetailActivity.class, intent).setup().get();
    }

    /** WV-3: the guide page loads its page with the build's channel id; its banner bridge opens the page the banner names. */
    @Test
    public void guidePageLoadsWithTheChannelIdAndItsBannerOpensThePage() throws Exception {
        AppHost.storeSwitches(AppHost.sampleSwitches());
        RaiderDetailActivity guide = openGuide(detail("https://guide.example.com/p?id=9"));
        assertTrue(AppHost.runUntil(() -> guide.webView != null, 10000));
        // The channel parameters are appended with "&" because the address already has a query,
        // giving phone_type=1 and app=10.
        assertEquals("https://guide.example.com/p?id=9&phone_type=1&app=10", guide.webView.getUrl());
        // The banner jump receives type 51 and id 777 as boxed ints, and opens a moment detail
        // with momentId as the string "777".
        js(guide.webView, "banner_pic", "jump", 51, 777);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MomentDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("777", opened.getStringExtra("momentId"));
    }

    /** WV-3, an error reply: the guide page shows its empty page and loads no web page. */
    @Test
    public void guidePageWithAnErrorReplyShowsTheEmptyPage() throws Exception {
        AppHost.storeSwitches(AppHost.sampleSwitches());
        // An error envelope with code 500 and no data.
        RaiderDetailActivity guide = openGuide("{\"c\":500,\"m\":\"服务器繁忙\",\"d\":null}");
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(guide).contains("去发现好玩应用"), 10000));
        // With the error reply, the web view is never created.
        assertNull(guide.webView);
    }

    /** WV-4: the video page's player bridge toggles fullscreen: landscape with the info hidden, then back. */
    @Test
    public void videoPageBridgeTogglesFullscreen() throws Exception {
        AppHost.startApi(AppHost.replies("news/detail", detail("https://video.example.com/v?id=3"), "news/comment/list", COMMENTS));
        Intent intent = new Intent(app, VideoDetailActivity.class).putExtra("newsId", 3);
        VideoDetailActivity video = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        assertTrue(AppHost.runUntil(() -> video.webView != null, 10000));
        assertEquals("https://video.example.com/v?id=3", video.webView.getUrl());
        // Each call toggles fullscreen: the first switches to landscape and hides the info, and
        // the second restores portrait and shows it again.
        js(video.webView, "fullscreen_button", "playing");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, video.getRequestedOrientation());
        assertEquals(View.GONE, video.videoInfoLayout.getVisibility());
        js(video.webView, "fullscreen_button", "playing");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, video.getRequestedOrientation());
        assertEquals(View.VISIBLE, video.videoInfoLayout.getVisibility());
    }

    /** WV-5: a tapped picture of a web article opens the picture pager at that picture. */
    @Test
    public void tappedPictureOpensThePagerAtIt() throws Exception {
        // The page gets its title and address through the "Title" and "WebUrl" extras.
        CommonWebViewActivity page = Robolectric.buildActivity(CommonWebViewActivity.class, new Intent(app, CommonWebViewActivity.class)
                .putExtra("Title", "图文").putExtra("WebUrl", "https://example.com/a")).setup().get();
        WebView web = page.findViewById(R.id.web_view);
        // The tapped address is the second in the list, so the pager must open at index 1.
        new ContentDetailImageInterface(page, web).openImage("https://example.com/2.png",
                new String[]{"https://example.com/1.png", "https://example.com/2.png"});
        assertTrue(PopupManager.isFullScreenPicShowing());
        View content = shadowOf(app).getLatestPopupWindow().getContentView();
        ViewPager pager = findPager(content);
        // One page for each address in the list.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    /**
     * Searches the views depth-first in child order and returns the first ViewPager found, or null
     * when there is none.
     */
    private static ViewPager findPager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ViewPager found = findPager(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
