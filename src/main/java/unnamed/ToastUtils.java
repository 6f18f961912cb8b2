package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.StringRes;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Toast tools class
 */
public class ToastUtils {

    /**
     * Bound to the main looper, so anything posted here runs on the UI thread whichever thread
     * posts it.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**     * Get the height of the screen     */
    public static int getScreenHeight() {
        // Uses the application context and the default display, and reports pixels rather than
        // density-independent units.
        WindowManager wm = (WindowManager) ResourceUtils.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /**     * Obtain the width of the screen     */
    public static int getScreenWidth() {
        WindowManager wm = (WindowManager) ResourceUtils.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * Hashes the non-empty arguments as one concatenated input, in order. Null and empty entries
     * are skipped. It throws when no argument is given or when every argument is empty.
     */
    public static String md5(String... strs) {
        if (strs == null || strs.length == 0) {
            throw new RuntimeException("\u8bf7\u8f93\u5165\u9700\u8981\u52a0\u5bc6\u7684\u5b57\u7b26\u4e32!");
        }
        try {
            boolean isNull = true;
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            for (String str : strs) {
                if (!TextUtils.isEmpty(str)) {
                    isNull = false;
                    // getBytes uses the platform default charset, so the digest depends on that
                    // encoding for non-ASCII text.
                    messageDigest.update(str.getBytes());
                }
            }
            if (isNull) {
                throw new RuntimeException("\u8bf7\u8f93\u5165\u9700\u8981\u52a0\u5bc6\u7684\u5b57\u7b26\u4e32!");
            } else {
                // Signum 1 keeps the value positive. toString(16) drops leading zeros, so a digest
                // that starts with byte 0x0f gives 31 hex characters, not 32.
                return new BigInteger(1, messageDigest.digest()).toString(16);
            }
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    /**     * Run tasks on a background thread     *     * @param runnable the task     */
    public static void runInBackground(Runnable runnable) {
        // Every call starts a new, unpooled thread.
        new Thread(runnable).start();
    }

    /**     * Make the task run on the main thread     *     * @param runnable the task     */
    public static void runOnUiThread(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**     * Make tasks delay running on the main thread     *     * @param runnable the task     * @param delayMillis delay in milliseconds     */
    public static void runDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    /**     * Pop-up message     *     * @param id Id of resources on string     */
    public static void showToastById(@StringRes int id) {
        showToast(ResourceUtils.getContext().getString(id));
    }

    /**     * Pop-up message     *     * @param msg Message     */
    public static void showToast(CharSequence msg) {
        if (!TextUtils.isEmpty(msg)) {
            // Fewer than 10 characters gets the short duration; 10 or more gets the long one. Null
            // or empty text shows nothing.
            if (msg.length() < 10) {
                Toast.makeText(ResourceUtils.getContext(), msg, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(ResourceUtils.getContext(), msg, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**     * Pop up information from any thread by posting it to the main thread.     *     * @param id Id of resources on string     */
    public static void showToastByIdAsync(@StringRes int id) {
        // The string is resolved on the calling thread; only the display step is posted.
        showToastAsync(ResourceUtils.getContext().getString(id));
    }

    /**     * Pop up information from any thread by posting it to the main thread.     *     * @param msg Message     */
    public static void showToastAsync(final CharSequence msg) {
        // Toast.makeText needs a looper thread, so the call is posted to the main handler. The
        // message reference is captured now and shown later.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast(msg);
            }
        });
    }

    /**
     * Toasts from any thread; they are shown on the main thread with the application context unless
     * a context is given.
     */
    public static void show(Context context, CharSequence msg, int duration) {
        if (msg == null) {
            return;
        }
        Context ctx = context != null ? context : ResourceUtils.getContext();
        ResourceUtils.runOnUiThread(() -> Toast.makeText(ctx, msg, duration).show());
    }

    public static void show(CharSequence msg) {
        show(null, msg, Toast.LENGTH_SHORT);
    }

    public static void show(CharSequence msg, int duration) {
        show(null, msg, duration);
    }

    public static void show(Context context, CharSequence msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(CharSequence msg, int duration) {
        show(null, msg, duration);
    }

    public static void showToast(Context context, CharSequence msg) {
        show(context, msg);
    }

    public static void showToast(Context context, CharSequence msg, int duration) {
        show(context, msg, duration);
    }

    public static void showMessage(CharSequence msg) {
        show(msg);
    }

    public static void showMessage(Context context, CharSequence msg) {
        show(context, msg);
    }

    public static void showMessage(Context context, CharSequence msg, boolean longDuration) {
        show(context, msg, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    public static void showText(CharSequence msg) {
        show(msg);
    }

    public static void showTip(CharSequence msg) {
        show(msg);
    }

    public static void showError(CharSequence msg) {
        show(msg);
    }

    public static void toast(CharSequence msg) {
        show(msg);
    }

    public static void showShortToast(CharSequence msg) {
        show(msg);
    }

    public static void showWithDuration(CharSequence msg, int duration) {
        show(null, msg, duration);
    }

    public static void showAppToast(CharSequence msg, int duration) {
        show(null, msg, duration);
    }

    /**
     * Shown only in debuggable builds.
     */
    public static void showDebug(CharSequence msg) {
        if (FileUtils.isDebuggable(ResourceUtils.getContext())) {
            show(msg);
        }
    }

    public static void showInContext(Context context, CharSequence msg, int duration) {
        show(context, msg, duration);
    }

    public static void showLong(Context context, CharSequence msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    public static void showSuccess(Context context, CharSequence msg) {
        show(context, msg);
    }

    public static void showShort(Context context, CharSequence msg) {
        show(context, msg);
    }

    public static void showToastWithContext(Context context, CharSequence msg) {
        show(context, msg);
    }

    public static void showWithContext(Context context, CharSequence msg) {
        show(context, msg);
    }
}
