/*
 * Each first click is deferred by DOUBLE_CLICK_TIME on the main looper and cancelled if another
 * click comes first. pendingSingleClick is the only state, and it is non-null exactly while a
 * single click is waiting.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Tells a single click from a double click: a second click within DOUBLE_CLICK_TIME makes a
 * double click, otherwise the click counts as single once that time has passed.
 */
public class DoubleClickListener implements View.OnClickListener {
    /**
     * In milliseconds, as postDelayed takes it.
     */
    public static final long DOUBLE_CLICK_TIME = 300;

    public final OnClickCallback callback;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable pendingSingleClick;

    public DoubleClickListener(OnClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // Clicks at 0 ms and 200 ms give one onDoubleClick. Clicks at 0 ms and 400 ms give two
        // onSingleClick calls, because the first one already fired at 300 ms.
        if (pendingSingleClick != null) {
            handler.removeCallbacks(pendingSingleClick);
            pendingSingleClick = null;
            callback.onDoubleClick(v);
        } else {
            pendingSingleClick = () -> {
                // Cleared before the callback, so a click made during onSingleClick starts a new
                // cycle.
                pendingSingleClick = null;
                callback.onSingleClick(v);
            };
            handler.postDelayed(pendingSingleClick, DOUBLE_CLICK_TIME);
        }
    }

    public interface OnClickCallback {
        void onSingleClick(View v);

        void onDoubleClick(View v);
    }
}
