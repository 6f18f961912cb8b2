/*
 * Window setup shared by screens: setup, prepare, setupActivity and setupStatusBar all apply the
 * same transparent status bar.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

/**
 * 透明状态栏，内容延伸到状态栏下
 */
public class ActivityUtils {

    public static void setTransparentStatusBar(Activity activity) {
        // Clearing the translucent flag and drawing the bar background are both needed before
        // setStatusBarColor has any effect.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The layout flags let content draw behind the status bar without shifting when system
        // bars change.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    public static void setup(Activity activity) {
        setTransparentStatusBar(activity);
    }

    public static void prepare(Activity activity) {
        setTransparentStatusBar(activity);
    }

    public static void setupActivity(Activity activity) {
        setTransparentStatusBar(activity);
    }

    public static void setupStatusBar(Activity activity) {
        setTransparentStatusBar(activity);
    }
}
