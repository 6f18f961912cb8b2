/*
 * Static helpers that start an activity by class; open, navigate, launch and startFromActivity all
 * end in start, and startDelayed starts a ready intent later.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/**
 * 页面跳转
 */
public class ActivityNavigator {

    public static void start(Context context, Class<? extends Activity> clazz) {
        Intent intent = new Intent(context, clazz);
        // Starting an activity from a non-activity context such as the application needs
        // FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void open(Context context, Class<? extends Activity> clazz) {
        start(context, clazz);
    }

    public static void navigate(Context context, Class<? extends Activity> clazz) {
        start(context, clazz);
    }

    public static void launch(Activity activity, Class<? extends Activity> clazz) {
        start(activity, clazz);
    }

    public static void startFromActivity(Activity activity, Class<? extends Activity> clazz) {
        start(activity, clazz);
    }

    /**
     * Starts the intent after delayMillis and closes the activity, unless it is already finishing.
     */
    public static void startDelayed(Activity activity, int delayMillis, Intent intent) {
        // Posted on the main looper, so it runs on the UI thread after delayMillis; the finishing
        // check skips both steps if the user left meanwhile.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (!activity.isFinishing()) {
                activity.startActivity(intent);
                activity.finish();
            }
        }, delayMillis);
    }
}
