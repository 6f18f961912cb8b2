/*
 * Scroll listener that asks the callback to hide the button after enough downward scroll and to
 * show it after enough upward scroll; the callback does the animating.
 */
package com.zaltevex.corelibrary.ui.fab;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.FabAnimationCallback;

/**
 * Hides the floating button while the list scrolls down and shows it again when it scrolls up.
 * The callback runs the animation.
 */
public class FabOnScrollListener extends RecyclerView.OnScrollListener {
    public static final int SCROLL_THRESHOLD = 20;

    public final View fab;
    public final FabAnimationCallback callback;
    public boolean visible = true;
    public int scrolledDistance = 0;

    public FabOnScrollListener(View fab, FabAnimationCallback callback) {
        this.fab = fab;
        this.callback = callback;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // The threshold is tested before this call's dy is added, so the switch comes one callback
        // after the crossing; both branches zero the count.
        if (visible && scrolledDistance > SCROLL_THRESHOLD) {
            callback.onHide();
            visible = false;
            scrolledDistance = 0;
        } else if (!visible && scrolledDistance < -SCROLL_THRESHOLD) {
            callback.onShow();
            visible = true;
            scrolledDistance = 0;
        }
        // Only scroll that would flip the state counts: down while visible, up while hidden.
        // Example: while visible, dy 15 then 10 gives 25, and the next call hides.
        if ((visible && dy > 0) || (!visible && dy < 0)) {
            scrolledDistance += dy;
        }
    }
}
