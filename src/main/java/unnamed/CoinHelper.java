/*
 * Reads a single int extra from the intent that opened an Activity.
 */
package unnamed;

import android.app.Activity;

/**
 * Coin tasks opened from a redirect.
 */
public class CoinHelper {

    /**
     * The "instruction_type" the current page was opened with; 0 when there is none.
     */
    public static int readPendingRefresh(Activity activity) {
        // A null activity or intent gives 0, the same result as a missing extra.
        if (activity == null || activity.getIntent() == null) {
            return 0;
        }
        // The name must match the key used when the intent was built; any other key reads as 0.
        return activity.getIntent().getIntExtra("instruction_type", 0);
    }
}
