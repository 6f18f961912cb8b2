package com.zaltevex.corelibrary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.zaltevex.avatar_wallpaper.activitys.MySplashActivity;
import com.zaltevex.corelibrary.activities.main.MainActivity;
import com.zaltevex.corelibrary.bean.SwitchBean;
import com.zaltevex.corelibrary.bean.content.StaticParams;
import com.zaltevex.corelibrary.bean.login.LoginBean;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import apistub.ApiStubServer;
import unnamed.ApiConfig;
import unnamed.AppInitializer;
import unnamed.BangDanFragmentFactory;
import unnamed.DataCache;
import unnamed.DrawFragmentFactory;
import unnamed.FragmentCache;
import unnamed.GirlPicFragmentFactory;
import unnamed.MainFragmentFactory;
import unnamed.RequestManager;
import unnamed.RequestTask;
import unnamed.ResourceUtils;
import unnamed.UserInfoFragmentCache;
import unnamed.UserSession;

/** Runs the app in Robolectric against the API stand-in: shared by the start command and the tests. */
public final class AppHost {

    public static final File REPLIES = new File("stubs/replies");

    private AppHost() {
    }

    /** Starts the API stand-in on this machine with the given reply folder and points DataCache "root" at it. */
    public static ApiStubServer startApi(File replies) throws Exception {
        ApiStubServer stub = new ApiStubServer(replies).start(0);
        api = stub;
        ApiConfig.setRoot(stub.getRoot());
        return stub;
    }

    /**
     * Each test starts a new app in the same process (EarlierTestsReset calls this before the app is set up): the
     * request threads of an earlier test finish first, their replies posted for the main thread are dropped, and the
     * pages, activities and params kept process-wide are forgotten.
     */
    static void forgetEarlierTests() throws InterruptedException {
        if (Looper.getMainLooper() == null) {
            // The first test: no earlier one, and the app's classes must not start before their main thread exists.
            return;
        }
        ThreadPoolExecutor pool = (ThreadPoolExecutor) RequestManager.getInstance().executor;
        for (int i = 0; i < 400 && pool.getActiveCount() > 0; i++) {
            Thread.sleep(25);
        }
        RequestTask.MAIN_HANDLER.removeCallbacksAndMessages(null);
        ResourceUtils.HANDLER.removeCallbacksAndMessages(null);
        MainFragmentFactory.instance = null;
        FragmentCache.instance = null;
        DrawFragmentFactory.instance = null;
        DrawFragmentFactory.typeFragments.clear();
        UserInfoFragmentCache.instance = null;
        BangDanFragmentFactory.fragments.clear();
        GirlPicFragmentFactory.instance = null;
        com.zaltevex.corelibrary.activities.base.BaseActivity.getActivities().clear();
        // A new process has opened no detail screen yet (past ten, the last one closed ends the process).
        com.zaltevex.corelibrary.activities.content.BaseContentDetailActivity.openCount = 0;
        com.zaltevex.corelibrary.activities.news.ContentFragment.tabs = null;
        com.zaltevex.corelibrary.activities.news.ContentFragment.pager = null;
        com.zaltevex.corelibrary.fragment.content.ContentListFragment1.functionIcons = null;
        StaticParams.imei = null;
        StaticParams.uid = null;
        StaticParams.auth = null;
        StaticParams.danmakuSwitch = null;
        StaticParams.answerDanmakuSwitch = null;
    }

    /** A reply folder made for one test: pairs of interface key and reply JSON. */
    public static File replies(String... keyAndJson) throws Exception {
        File dir = Files.createTempDirectory("replies").toFile();
        for (int i = 0; i + 1 < keyAndJson.length; i += 2) {
            Files.write(new File(dir, ApiStubServer.fileNameForKey(keyAndJson[i])).toPath(),
                    keyAndJson[i + 1].getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        return dir;
    }

    /** The sample replies of stubs/replies plus the given pairs of interface key and reply JSON (the given ones win). */
    public static File withSamples(String... keyAndJson) throws Exception {
        File dir = replies(keyAndJson);
        for (File f : REPLIES.listFiles()) {
            File to = new File(dir, f.getName());
            if (!to.exists()) {
                Files.copy(f.toPath(), to.toPath());
            }
        }
        return dir;
    }

    /** The last startMain's activity controller, and the API stand-in of the last startApi. */
    public static org.robolectric.android.controller.ActivityController<MainActivity> mainController;
    public static ApiStubServer api;

    /** Activities that open() started, in order; closeAll() ends them. */
    private static final List<org.robolectric.android.controller.ActivityController<?>> opened = new ArrayList<>();

    /** Starts the screen with the intent that its caller sends (null: a plain start) and lets it come up. */
    public static <T extends Activity> T open(Class<T> screen, android.content.Intent intent) {
        org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Ends the screens that open() started, last first, so that their pages leave the event bus and their receivers. */
    public static void closeAll() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        opened.clear();
    }

    /** The stand-in with the sample replies plus the given ones, then MainActivity on a later run until its tabs exist. */
    public static MainActivity startMain(String... keyAndJson) throws Exception {
        return startMain(null, keyAndJson);
    }

    /** As startMain, opened with the intent that a route sends to main (null: the plain start). */
    public static MainActivity startMain(android.content.Intent intent, String... keyAndJson) throws Exception {
        startApi(withSamples(keyAndJson));
        return openMain(intent);
    }

    /** MainActivity on a later run, against the stand-in already started, until its tabs exist. */
    public static MainActivity openMain() throws Exception {
        return openMain(null);
    }

    private static MainActivity openMain(android.content.Intent intent) throws Exception {
        DataCache.putBoolean("FirstRun", false);
        DataCache.putBoolean(MainActivity.ASKED_PERMISSION_KEY, true);
        mainController = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity main = mainController.get();
        if (!runUntil(() -> main.tabLayout != null && main.tabLayout.getTabCount() > 0, 10000)) {
            throw new AssertionError("MainActivity shows no tabs");
        }
        return main;
    }

    /** The login of logIn: also the reply MainActivity's login check (LoginVerifyProtocol) needs for it. */
    public static final String LOGIN = "{\"uid\":\"77\",\"nickname\":\"阿星\","
            + "\"avatar\":\"\",\"mobile\":\"13800000000\",\"valid_mobile\":true,\"level\":{\"lv\":3},\"balance\":{\"balance\":\"0\","
            + "\"available_balance\":\"0\",\"unavailable_balance\":\"0\"},\"umeng\":{\"tags\":{\"add\":[],\"remove\":[]}}}";

    /** MainActivity's login check (LoginVerifyProtocol) asks the key stand-in's key; loginReply answers it. */
    public static final String LOGIN_CHECK_KEY = "stub-getLoginVerifyKey";

    /** The login user as the login replies carry it, with the given coins. */
    public static String loginUser(int coins) {
        return "{\"uid\":\"77\",\"nickname\":\"阿星\","
                + "\"avatar\":\"\",\"mobile\":\"13800000000\",\"valid_mobile\":true,\"level\":{\"lv\":3},\"balance\":{\"balance\":\"0\","
                + "\"available_balance\":\"0\",\"unavailable_balance\":\"0\"},\"coin\":{\"base\":\"" + coins + "\",\"accumulation\":\""
                + coins + "\"},\"umeng\":{\"tags\":{\"add\":[],\"remove\":[]}}}";
    }

    /** The login check's reply: the same user, still logged in. */
    public static String loginReply(int coins) {
        return ok(loginUser(coins));
    }

    /** A login as LoginActivity stores it (UserSession.saveLoginUser), with the given coins. */
    public static void logIn(int coins) {
        Application app = RuntimeEnvironment.getApplication();
        LoginBean bean = new Gson().fromJson(loginUser(coins), LoginBean.class);
        if (!UserSession.saveLoginUser(app, bean)) {
            throw new AssertionError("login not saved");
        }
        UserSession.setCoinAmounts(app, coins, coins);
    }

    /**
     * The coin centre's four replies (coin progress, sign-in state with seven unsigned days, evaluate state, and two
     * spending tasks: 11 gift packs, 14 level privileges), plus the given pairs of interface key and reply JSON.
     */
    public static String[] coinCentre(String... keyAndJson) {
        StringBuilder days = new StringBuilder();
        for (int i = 1; i <= 7; i++) {
            days.append(i > 1 ? "," : "").append("{\"title\":\"第").append(i).append("天\",\"coin\":10,\"is_sign\":false,\"coin_pic\":1}");
        }
        List<String> pairs = new ArrayList<>(List.of("coin/progress", "{\"c\":0,\"m\":\"\",\"d\":{\"top_url\":\"\",\"coin_progress\":{\"coin\":100,"
                        + "\"progress_detail\":{\"one_hundred\":1,\"five_hundred\":0,\"one_thousand_five\":0,\"five_thousand\":0},"
                        + "\"extra_box\":{\"first\":false,\"second\":false,\"third\":false,\"forth\":false}}}}",
                "YXBpL3NpZ24vc2lnbi1iZWZvcmU=", "{\"c\":0,\"m\":\"\",\"d\":{\"signed\":0,\"lastest\":10,\"already_sign\":false,"
                        + "\"sign_record\":[" + days + "]}}",
                "app/evaluate/state", "{\"c\":0,\"m\":\"\",\"d\":{\"is_evaluate\":0}}",
                "coin/instructions", "{\"c\":0,\"m\":\"\",\"d\":[{\"id\":11,\"title\":\"兑换礼包\",\"coin\":\"-10\",\"desc\":\"用金币换礼包\","
                        + "\"open\":true,\"total_progress\":\"1\",\"progress_rate\":\"0\"},{\"id\":14,\"title\":\"等级特权\",\"coin\":\"-20\","
                        + "\"desc\":\"升级解锁\",\"open\":true,\"total_progress\":\"1\",\"progress_rate\":\"0\"}]}"));
        pairs.addAll(List.of(keyAndJson));
        return pairs.toArray(new String[0]);
    }

    /** A reply envelope with code 0 around the given data JSON. */
    public static String ok(String data) {
        return "{\"c\":0,\"m\":\"\",\"d\":" + data + "}";
    }

    /** One content-list item (ContentAllTypeListBean.DataBean) with every field its holders bind; attach is the JSON its reader parses. */
    public static String contentItem(String id, String title, int type, String attach) {
        return "{\"id\":\"" + id + "\",\"title\":\"" + title + "\",\"type\":" + type + ",\"channel_id\":30,"
                + "\"cover\":{\"url\":\"\",\"width\":\"100\",\"height\":\"100\",\"thumbnail\":{\"url\":\"\",\"width\":\"100\",\"height\":\"100\"}},"
                + "\"page_view\":\"12\",\"support_count\":\"3\",\"reply_count\":\"1\",\"release_time\":\"2026-12-01\","
                + "\"attach\":" + new Gson().toJson(attach) + ",\"source_platform\":\"官方\",\"collect_time\":\"2026-12-01 10:00:00\","
                + "\"source_url\":\"\",\"individuation\":{\"context\":\"\"},\"dislike_reason\":[]}";
    }

    /** Clicks the shown TextView with the given text; fails when there is none. */
    public static void click(View root, String text) {
        View view = findText(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + visibleTexts(root));
        }
        view.performClick();
    }

    /** Runs the app until the activity shows the text (scrolling its list through); fails with what it shows instead. */
    public static void waitForText(Activity activity, String text) throws InterruptedException {
        if (!runUntil(() -> scrolledTexts(activity).contains(text), 10000)) {
            throw new AssertionError("no \"" + text + "\" in " + scrolledTexts(activity));
        }
    }

    /** The texts a person sees scrolling the activity's first list from top to bottom; the list is left at its top. */
    public static List<String> scrolledTexts(Activity activity) {
        View root = activity.getWindow().getDecorView();
        List<String> texts = visibleTexts(root);
        RecyclerView list = firstList(root);
        if (list != null && list.getHeight() > 0) {
            for (int i = 0; i < 100 && list.canScrollVertically(1); i++) {
                list.scrollBy(0, list.getHeight() / 2);
                texts.addAll(visibleTexts(root));
            }
            list.scrollToPosition(0);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return texts;
    }

    private static RecyclerView firstList(View view) {
        if (view instanceof RecyclerView && view.getVisibility() == View.VISIBLE) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = firstList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Shows the fragment with the given arguments in an activity, as its pager shows a page, and makes it visible. */
    public static FragmentActivity host(Fragment fragment, Bundle args) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        return activity;
    }

    /** Runs the main looper's tasks one at a time, without moving its clock, until the condition holds (at most 2000 tasks). */
    public static void stepUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            Thread.sleep(5);
        }
    }

    /** Lets the main looper and the request threads run, 50 ms of clock at a time, until the condition holds. */
    public static boolean runUntil(BooleanSupplier done, long maxMillis) throws InterruptedException {
        long realEnd = System.currentTimeMillis() + maxMillis / 5;
        for (long t = 0; t < maxMillis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(5);
        }
        // A slow machine's request threads may need more real time: what is due keeps running, without moving the
        // clock on, until a fifth of the time has passed in real time too, and on while a request is still running.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) RequestManager.getInstance().executor;
        while (System.currentTimeMillis() < realEnd || pool.getActiveCount() > 0 && System.currentTimeMillis() < realEnd + 10000) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return done.getAsBoolean();
    }

    /** The texts a person sees: every shown TextView's text, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** The first shown TextView under the view whose text is the given one, or null. */
    public static TextView viewWithText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = viewWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static List<String> visibleTexts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    public static List<String> visibleTexts(Dialog dialog) {
        return visibleTexts(dialog.getWindow().getDecorView());
    }

    /** Where the view lies on the screen. */
    public static android.graphics.Rect screenBounds(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new android.graphics.Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** Draws the view into target/screenshots/NAME.png. */
    public static File screenshot(View view, String name) throws Exception {
        if (view.getWidth() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 720, 1280);
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * A build for another channel: the launcher manifest's APP_CHANNEL as that build has it, read by the app's start
     * step that reads the build's settings (AppInitializer).
     */
    public static void buildForChannel(int channel) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putInt("APP_CHANNEL", channel);
        AppInitializer.init(app);
    }

    /** As buildForChannel, for a build whose launcher manifest gives the named setting this value. */
    public static void buildWith(String name, String value) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString(name, value);
        AppInitializer.init(app);
    }

    /** The switch config of the sample config reply in stubs/replies. */
    public static SwitchBean sampleSwitches() throws Exception {
        String reply = new String(Files.readAllBytes(new File(REPLIES, "YXBpL2NvbmZpZw%3D%3D.json").toPath()), "UTF-8");
        return new Gson().fromJson(JsonParser.parseString(reply).getAsJsonObject().get("d"), SwitchBean.class);
    }

    /** Keeps the switch config as the splash keeps the config reply. */
    public static void storeSwitches(SwitchBean bean) {
        DataCache.putString("saveSwitch", new Gson().toJson(bean));
        MainActivity.setSwitchBean(bean);
    }

    /** A first run with the sample replies: the splash's privacy dialog accepted (the SDKs start), up to main's intent. */
    public static android.content.Intent firstRunToMain() throws Exception {
        startApi(REPLIES);
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(MySplashActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        if (!runUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 10000)) {
            throw new AssertionError("the splash starts nothing");
        }
        return shadowOf(app).getNextStartedActivity();
    }

    /** The params of the last request sent to this interface key; fails if none was sent. */
    public static Map<String, String> lastSent(String key) {
        List<ApiStubServer.Recorded> sent = api.getRequests(key);
        if (sent.isEmpty()) {
            throw new AssertionError("nothing sent to " + key);
        }
        return sent.get(sent.size() - 1).params;
    }

    /** Taps the nearest clickable view around the shown text. */
    public static void tap(View root, String text) {
        View v = findText(root, text);
        if (v == null) {
            throw new AssertionError("no " + text + " in " + visibleTexts(root));
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** The first shown TextView (or Button) whose text is this, in layout order; null if none. */
    public static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
