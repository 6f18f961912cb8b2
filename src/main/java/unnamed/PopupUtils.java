/*
 * Adds a lifecycle observer that dismisses the popup on ON_DESTROY if it is still showing. A null
 * activity or popup makes the call do nothing.
 */
package unnamed;

import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

/**
 * Ties a popup to its activity: the popup is dismissed when the activity is destroyed.
 */
public class PopupUtils {

    public static void bindToActivity(FragmentActivity activity, PopupWindow popup) {
        if (activity == null || popup == null) {
            return;
        }
        activity.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY && popup.isShowing()) {
                popup.dismiss();
            }
        });
    }
}
