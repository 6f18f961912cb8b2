/*
 * Single-method callback: implementers receive an Activity through onActivity.
 */
package unnamed;

import android.app.Activity;

public interface ActivityCallback {
    void onActivity(Activity activity);
}
