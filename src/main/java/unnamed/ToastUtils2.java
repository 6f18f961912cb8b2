package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts from any thread; they are shown on the main thread with the application context unless
 * a context is given.
 */
public class ToastUtils2 extends ToastUtils {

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
