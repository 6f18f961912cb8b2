/*
 * A no-op ActivityCallback, marked by @RequiresApi for API level 26 and higher.
 */
package unnamed;

import android.app.Activity;

import androidx.annotation.RequiresApi;

@RequiresApi(26)
public final class Api26ActivityCallback implements ActivityCallback {

  @Override
  public void onActivity(Activity activity) {
    // Do nothing.
  }
}
