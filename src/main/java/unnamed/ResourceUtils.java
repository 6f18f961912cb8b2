/*
 * Static helpers that read resources, colors and display metrics through the application instance.
 * They also route all posting through one Handler on the main looper. Many methods are other names
 * for the same call, so changing a base method changes every name that forwards to it.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.facebook.drawee.generic.RoundingParams;
import com.zaltevex.corelibrary.application.BaseApplication;

/**
 * Application context, resources, sizes and main-thread posting.
 */
public class ResourceUtils {

    /**
     * Bound to the main looper when the class loads, so posted work always runs on the main
     * thread, whichever thread posts it.
     */
    public static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Every lookup below goes through this application context, so drawables and colors ignore any
     * activity theme.
     */
    public static Context getContext() {
        return BaseApplication.getInstance();
    }

    public static Context getAppContext() {
        return getContext();
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static DisplayMetrics getDisplayMetrics() {
        return getResources().getDisplayMetrics();
    }

    public static String getPackageName() {
        return getContext().getPackageName();
    }

    public static String getString(int id) {
        return getResources().getString(id);
    }

    public static String getString(int id, Object... args) {
        return getResources().getString(id, args);
    }

    /**
     * Only a missing id is caught, and it yields an empty string; other exceptions still
     * propagate.
     */
    public static String getStringOrDefault(int id) {
        try {
            return getString(id);
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }

    public static String formatString(int id, Object... args) {
        return getString(id, args);
    }

    public static String getFormattedString(int id, Object... args) {
        return getString(id, args);
    }

    public static String[] getStringArray(int id) {
        return getResources().getStringArray(id);
    }

    public static int getColor(int id) {
        return ContextCompat.getColor(getContext(), id);
    }

    public static Drawable getDrawable(int id) {
        return ContextCompat.getDrawable(getContext(), id);
    }

    public static int getInteger(int id) {
        return getResources().getInteger(id);
    }

    /**
     * Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5, truncated to 28.
     */
    public static int dip2px(float dp) {
        return (int) (dp * getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(float dp) {
        return dip2px(dp);
    }

    public static int dpToPx(float dp) {
        return dip2px(dp);
    }

    /**
     * Uses scaledDensity, so the user's font scale is counted: 42 px at 3.0 gives 14 sp.
     */
    public static float pxToSp(float px) {
        return px / getDisplayMetrics().scaledDensity;
    }

    /**
     * Reads the platform's status_bar_height dimen and falls back to 0 when the platform does not
     * define it.
     */
    public static int getStatusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Converts the dp radius to pixels before building uniform corner rounding.
     */
    public static RoundingParams roundingParams(int dp) {
        return RoundingParams.fromCornersRadius(dip2px(dp));
    }

    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        HANDLER.postDelayed(runnable, delayMillis);
    }

    /**
     * Removes only pending posts of this exact Runnable instance from the shared handler.
     */
    public static void removeCallbacks(Runnable runnable) {
        HANDLER.removeCallbacks(runnable);
    }

    public static void runDelayed(Runnable runnable, long delayMillis) {
        postDelayed(runnable, delayMillis);
    }

    public static void runOnMainThreadDelayed(Runnable runnable, long delayMillis) {
        postDelayed(runnable, delayMillis);
    }

    /**
     * Despite its name, this queues the runnable on the main thread through the shared handler.
     */
    public static void runAsync(Runnable runnable) {
        post(runnable);
    }

    /**
     * Runs at once on the main thread, else posts there.
     */
    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable has already finished when this returns; from any other
        // thread the call returns at once.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            post(runnable);
        }
    }

    public static void runOnMainThread(Runnable runnable) {
        runOnUiThread(runnable);
    }

    public static void runOnMain(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
