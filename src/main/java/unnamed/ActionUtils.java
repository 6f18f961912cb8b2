/*
 * Static guard for callbacks that may outlive their activity.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

public class ActionUtils {

    /**
     * Runs the action only while the activity is still alive.
     */
    public static void runChecked(FragmentActivity activity, Runnable action) {
        // Null is tested first so the lifecycle checks never run on null.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        action.run();
    }
}
