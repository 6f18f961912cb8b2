/*
 * Base adapter for a grid of items with spans: subclasses supply getItem so the layout can read
 * each item's spans. checkBusy gives them a shared one-second guard through lastActionTime.
 */
package com.zaltevex.corelibrary.ui.asymmetric;

import android.os.SystemClock;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter of an asymmetric grid: each item says how many columns and rows it spans.
 */
public abstract class AGVRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public static final long BUSY_INTERVAL = 1000;

    public long lastActionTime;

    public abstract AsymmetricItem getItem(int position);

    /**
     * True when the previous action was less than BUSY_INTERVAL ago; repeated taps are dropped.
     */
    public boolean checkBusy() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastActionTime < BUSY_INTERVAL) {
            return true;
        }
        // The time is stored only on accepted calls, e.g. calls at 5000, 5600 and 6100 ms give
        // false, true and false, because the window runs from 5000.
        lastActionTime = now;
        return false;
    }
}
