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
import java.util.function.BooleanSupplier;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zaltevex.corelibrary.activities.main.MainActivity;
import com.zaltevex.corelibrary.bean.login.LoginBean;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import apistub.ApiStubServer;
import unnamed.ApiConfig;
import unnamed.DataCache;
import unnamed.MainFragmentFactory;
import unnamed.UserSession;

/** Runs the app in Robolectric against the API stand-in: shared by the start command and the tests. */
public final class AppHost {

    public static final File REPLIES = new File("stubs/replies");

    private AppHost() {
    }

    /** Starts the API stand-in on this machine with the given reply folder and points DataCache "root" at it. */
    public static ApiStubServer startApi(File replies) throws Exception {
        ApiStubServer stub = new ApiStubServer(replies).start(0);
        ApiConfig.setRoot(stub.getRoot());
        // The main tab fragments are cached process-wide; each test starts a new app.
        MainFragmentFactory.instance = null;
        return stub;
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

    /** The stand-in with the sample replies plus the given ones, then MainActivity on a later run until its tabs exist. */
    public static MainActivity startMain(String... keyAndJson) throws Exception {
        startApi(withSamples(keyAndJson));
        return openMain();
    }

    /** MainActivity on a later run, against the stand-in already started, until its tabs exist. */
    public static MainActivity openMain() throws Exception {
        DataCache.putBoolean("FirstRun", false);
        DataCache.putBoolean(MainActivity.ASKED_PERMISSION_KEY, true);
        MainActivity main = Robolectric
                .buildActivity(MainActivity.class).setup().get();
        if (!runUntil(() -> main.tabLayout != null && main.tabLayout.getTabCount() > 0, 10000)) {
            throw new AssertionError("MainActivity shows no tabs");
        }
        return main;
    }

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

    /** The shown TextView whose trimmed text is the given one, or null. */
    public static View findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the shown TextView with the given text; fails when there is none. */
    public static void click(View root, String text) {
        View view = findText(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + visibleTexts(root));
        }
        view.performClick();
    }

    /** Clicks what a finger on the text would click: the text's view or its nearest parent that takes clicks. */
    public static void tap(View root, String text) {
        View view = findText(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + visibleTexts(root));
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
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

    /** Lets the main looper and the request threads run, 50 ms of clock at a time, until the condition holds. */
    public static boolean runUntil(BooleanSupplier done, long maxMillis) throws InterruptedException {
        for (long t = 0; t < maxMillis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(5);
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

    public static List<String> visibleTexts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    public static List<String> visibleTexts(Dialog dialog) {
        return visibleTexts(dialog.getWindow().getDecorView());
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
}
