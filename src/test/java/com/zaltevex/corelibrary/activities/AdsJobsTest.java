package com.zaltevex.corelibrary.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.google.gson.Gson;
import com.wannuosili.sdk.WNAdSdk;
import com.zaltevex.avatar_wallpaper.activitys.MySplashActivity;
import com.zaltevex.corelibrary.AppHost;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.content.ContentSmallVideoDetailActivity;
import com.zaltevex.corelibrary.activities.main.MainActivity;
import com.zaltevex.corelibrary.activities.news.RaiderDetailActivity;
import com.zaltevex.corelibrary.bean.SignBeforeBean;
import com.zaltevex.corelibrary.bean.SwitchBean;
import com.zaltevex.corelibrary.bean.content.ContentAllTypeListBean;
import com.zaltevex.corelibrary.fragment.content.ContentListFragment2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import apistub.ApiStubServer;
import unnamed.BuildSettings;
import unnamed.DataCache;
import unnamed.WnAdHelper;

/** Ads and rewards (jobs.md section 18), with the slot ids of the build's settings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AdsJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static String items(int type, int count) {
        StringBuilder list = new StringBuilder();
        for (int i = 1; i <= count; i++) {
            list.append(i > 1 ? "," : "").append("{\"id\":\"").append(400 + i).append("\",\"title\":\"第").append(i)
                    .append("条\",\"type\":").append(type).append(",\"channel_id\":7,\"cover\":{\"url\":\"\",\"width\":\"100\",\"height\":\"100\","
                            + "\"thumbnail\":{\"url\":\"\",\"width\":\"100\",\"height\":\"100\"}},\"page_view\":\"12\",\"support_count\":\"3\","
                            + "\"reply_count\":\"1\",\"release_time\":\"2026-12-01\",\"collect_time\":\"2026-12-01 10:00:00\",\"source_url\":\"\","
                            + "\"attach\":\"{\\\"poster\\\":{\\\"url\\\":\\\"\\\",\\\"width\\\":\\\"100\\\",\\\"height\\\":\\\"200\\\"},\\\"play_addr\\\":\\\"\\\"}\","
                            + "\"source_platform\":\"官方\",\"has_authorized\":1,\"individuation\":{\"context\":\"ctx\"},\"dislike_reason\":[]}");
        }
        return "[" + list + "]";
    }

    /** The sample switch config with the given ad type, feed and screen ads on, kept as the splash keeps it. */
    private static void adSwitches(int advType) throws Exception {
        SwitchBean switches = AppHost.sampleSwitches();
        switches.getFunction().adv_type.status = advType;
        switches.getFunction().feed_adv.status = true;
        switches.getFunction().screen_adv.status = true;
        AppHost.storeSwitches(switches);
    }

    private static String lastSlot() {
        return TTAdNative.requested.get(TTAdNative.requested.size() - 1).getCodeId();
    }

    /** AD-1: on a later run the splash asks Pangle for the build's splash slot, shows the ad, then opens main. */
    @Test
    public void splashShowsTheAdOfTheBuildsSlotThenOpensMain() throws Exception {
        AppHost.startApi(AppHost.REPLIES);
        DataCache.putBoolean("FirstRun", false);
        SplashActivity splash = Robolectric.buildActivity(MySplashActivity.class).setup().get();
        assertTrue(AppHost.runUntil(() -> splash.splashContainer.getChildCount() > 0, 5000));
        assertEquals("local-splash", lastSlot());
        assertTrue(AppHost.runUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 10000));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** The daily sign-in dialog as the login opens it (the sign-before reply), with the double-coin option on. */
    private SignDialogActivity openSignDialog() {
        StringBuilder days = new StringBuilder();
        for (int i = 1; i <= 7; i++) {
            days.append(i > 1 ? "," : "").append("{\"title\":\"第").append(i).append("天\",\"coin\":").append(10 * i)
                    .append(",\"is_sign\":").append(i <= 2).append(",\"coin_pic\":1}");
        }
        SignBeforeBean before = new Gson().fromJson("{\"signed\":2,\"lastest\":30,\"already_sign\":false,\"sign_record\":["
                + days + "]}", SignBeforeBean.class);
        Intent intent = new Intent(app, SignDialogActivity.class).putExtra("signBeforeBeanDate", before);
        return Robolectric.buildActivity(SignDialogActivity.class, intent).setup().get();
    }

    /** Taps sign with the double option on: the Pangle reward video of the build's slot plays for this dialog. */
    private SignDialogActivity signWithTheRewardVideo() {
        SignDialogActivity dialog = openSignDialog();
        dialog.findViewById(R.id.iv_click_sign).performClick();
        Intent ad = shadowOf(dialog).getNextStartedActivity();
        assertEquals(RewardVideoAdOfTTActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("local-reward-video-code", ad.getStringExtra("adRewardVideoId"));
        assertEquals(dialog.userKey, ad.getStringExtra("requestIdentity"));
        Robolectric.buildActivity(RewardVideoAdOfTTActivity.class, ad).setup();
        return dialog;
    }

    /** AD-3: after the reward the double is claimed, and after the user closes the ad the sign-in is sent and succeeds doubled. */
    @Test
    public void doubleSignInClaimsTheDoubleThenSignsAfterTheAdCloses() throws Exception {
        AppHost.logIn(100);
        ApiStubServer api = AppHost.startApi(AppHost.replies("sign/reward-double", "{\"c\":0,\"m\":\"\",\"d\":{}}",
                "sign/sign", "{\"c\":0,\"m\":\"\",\"d\":{\"add_coin\":60,\"sign_num\":3,\"currency\":{\"coin\":160}}}"));
        SignDialogActivity dialog = signWithTheRewardVideo();
        assertTrue(AppHost.runUntil(() -> !api.getRequests("sign/sign").isEmpty(), 30000));
        assertEquals(dialog.reward_id, api.getRequests("sign/reward-double").get(0).params.get("reward_id"));
        assertTrue(AppHost.runUntil(() -> shadowOf(dialog).peekNextStartedActivity() != null, 5000));
        Intent success = shadowOf(dialog).getNextStartedActivity();
        assertEquals(SignSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertTrue(success.getBooleanExtra("isDouble", false));
    }

    /** AD-3, error reply: when the double is refused the server's message shows and no sign-in follows the close. */
    @Test
    public void refusedDoubleShowsTheMessageAndSendsNoSignIn() throws Exception {
        AppHost.logIn(100);
        ApiStubServer api = AppHost.startApi(AppHost.replies("sign/reward-double",
                "{\"c\":1,\"m\":\"今日双倍奖励已领完\",\"d\":null}"));
        signWithTheRewardVideo();
        assertTrue(AppHost.runUntil(() -> "今日双倍奖励已领完".equals(ShadowToast.getTextOfLatestToast()), 5000));
        AppHost.runUntil(() -> false, 20000);
        assertEquals(List.of(), api.getRequests("sign/sign"));
    }

    /** AD-3, backed out: leaving the ad screen before its video loads shows no ad, so no double is claimed. */
    @Test
    public void backingOutBeforeTheAdLoadsShowsNoAdAndClaimsNoDouble() throws Exception {
        AppHost.logIn(100);
        ApiStubServer api = AppHost.startApi(AppHost.replies("sign/reward-double", "{\"c\":0,\"m\":\"\",\"d\":{}}"));
        SignDialogActivity dialog = openSignDialog();
        dialog.findViewById(R.id.iv_click_sign).performClick();
        int before = TTAdNative.requested.size();
        ActivityController<RewardVideoAdOfTTActivity> ad = Robolectric.buildActivity(RewardVideoAdOfTTActivity.class,
                shadowOf(dialog).getNextStartedActivity()).create();
        // The screen's own steps run one at a time up to its ad request, whose load is still to come.
        AppHost.stepUntil(() -> TTAdNative.requested.size() != before);
        assertEquals(before + 1, TTAdNative.requested.size());
        ad.get().onBackPressed();
        ad.destroy();
        AppHost.runUntil(() -> false, 20000);
        assertNull(ad.get().rewardVideoAd);
        assertEquals(List.of(), api.getRequests("sign/reward-double"));
    }

    /** AD-5: a guide page opened with screen ads on (adv_type 12) plays a Pangle full-screen video of the build's slot. */
    @Test
    public void guidePageShowsTheFullScreenVideoOfTheBuildsSlot() throws Exception {
        adSwitches(12);
        AppHost.startApi(AppHost.replies("news/detail", "{\"c\":0,\"m\":\"\",\"d\":{\"play_video_url\":\"https://guide.example.com/p?id=9\","
                + "\"title\":\"新手攻略\",\"cover_image\":\"\",\"description\":\"入门\",\"create_time\":\"2026-12-01\",\"page_view\":\"3\"}}",
                "news/comment/list", "{\"c\":0,\"m\":\"\",\"d\":[]}"));
        int before = TTAdNative.requested.size();
        Intent intent = new Intent(app, RaiderDetailActivity.class).putExtra("newsId", 9);
        Robolectric.buildActivity(RaiderDetailActivity.class, intent).setup();
        assertTrue(AppHost.runUntil(() -> TTAdNative.requested.size() > before, 10000));
        assertEquals("local-full-screen-video", lastSlot());
    }

    /** AD-6: with feed ads on (adv_type 12) a content feed asks for the build's feed slot and places an ad after eight items. */
    @Test
    public void contentFeedPlacesAFeedAdAfterEightItems() throws Exception {
        adSwitches(12);
        AppHost.startApi(AppHost.replies("content/list", "{\"c\":0,\"m\":\"\",\"d\":{\"data\":" + items(1, 9)
                + ",\"display_style\":1,\"channel\":7,\"tips\":{\"display_info\":\"\"}}}"));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ContentListFragment2 feed = new ContentListFragment2();
        Bundle args = new Bundle();
        args.putInt("contentChannelId", 7);
        feed.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        feed.setUserVisibleHint(true);
        assertTrue(AppHost.runUntil(() -> feed.adapter != null && feed.adapter.getItems().size() == 10, 10000));
        assertTrue(feed.adapter.getItems().get(8) instanceof TTNativeExpressAd);
        assertEquals("local-feed", lastSlot());
    }

    /** AD-7: small videos opened with ads (adv_type 12, as the feed's video cell opens them) get an ad page after eight videos. */
    @Test
    public void smallVideoPagerPlacesAnAdPageAfterEightVideos() throws Exception {
        adSwitches(12);
        AppHost.startApi(AppHost.replies("content/detail", "{\"c\":0,\"m\":\"\",\"d\":{\"news\":{\"id\":\"401\",\"title\":\"第1条\",\"type\":4,"
                + "\"slug\":\"\",\"image_list\":[],\"user_status\":{\"is_collect\":0,\"is_support\":0},\"reply_count\":\"0\",\"source_platform\":\"官方\","
                + "\"release_time\":\"2026-12-01\",\"page_view\":\"1\",\"has_authorized\":1,\"danmaku_url\":\"\",\"support_count\":\"0\",\"share_url\":\"\","
                + "\"share_reward_coin\":\"0\",\"attach\":\"\",\"cover\":{\"url\":\"\",\"width\":\"100\",\"height\":\"100\",\"thumbnail\":{\"url\":\"\","
                + "\"width\":\"100\",\"height\":\"100\"}}}}}",
                "bmV3cy91cGRhdGUtdmlldy1wYWdl", "{\"c\":0,\"m\":\"\",\"d\":{\"page_view\":\"12\"}}"));
        List<ContentAllTypeListBean.DataBean> videos = new ArrayList<>(List.of(new Gson().fromJson(items(4, 9),
                ContentAllTypeListBean.DataBean[].class)));
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        ContentSmallVideoDetailActivity.start(feed, videos, "7", 0, 1, true);
        ContentSmallVideoDetailActivity pager = Robolectric.buildActivity(ContentSmallVideoDetailActivity.class,
                shadowOf(feed).getNextStartedActivity()).setup().get();
        assertTrue(AppHost.runUntil(() -> pager.dataList != null && pager.dataList.size() == 10, 10000));
        assertTrue(((List<?>) pager.dataList).get(8) instanceof TTNativeExpressAd);
        assertEquals("local-feed", lastSlot());
    }

    /** AD-9: the first run's SDK start sets the WN ad SDK up with the build's ad app id. */
    @Test
    public void firstRunSetsTheWnAdSdkUpWithTheBuildsAppId() throws Exception {
        WnAdHelper.initialized = false;
        WNAdSdk.config = null;
        AppHost.firstRunToMain();
        assertEquals("local-ad-app", WNAdSdk.config.appId);
    }

    /** AD-2, WN helper: a reward video watched to its end, with no click on the ad, reports the reward when it closes. */
    @Test
    public void wnRewardVideoWatchedWithoutAClickReportsTheReward() throws Exception {
        WnAdHelper.ensureInitialized(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<Boolean> rewarded = new AtomicReference<>();
        WnAdHelper.loadRewardVideo(activity, BuildSettings.getInstance().getConfig().getWnRewardVideoId(), rewarded::set);
        assertTrue(AppHost.runUntil(() -> rewarded.get() != null, 5000));
        assertTrue(rewarded.get());
    }
}
