/*
 * Drops repeat clicks through shared state: lastClickTime holds the time of the last accepted
 * click. Subclasses put their action in onNoDoubleClick, which runs only for clicks that pass the
 * gap check.
 */
package unnamed;

import android.view.View;

/**
 * Drops clicks that come within MIN_CLICK_DELAY_TIME of the last accepted one.
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {
    public static final long MIN_CLICK_DELAY_TIME = 1000;
    public long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // The comparison is strict: 1000 ms after an accepted click is dropped and 1001 ms passes.
        // Dropped clicks don't move lastClickTime, and the first click always passes because the
        // field starts at 0.
        if (now - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View view);
}
