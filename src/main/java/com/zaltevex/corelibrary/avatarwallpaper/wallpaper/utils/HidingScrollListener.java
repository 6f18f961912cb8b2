/*
 * Watches vertical RecyclerView scrolling and calls hide() after enough downward scroll while
 * visible, or show() after enough upward scroll while hidden. The value the subclass returns
 * becomes the new visibility.
 */
package com.zaltevex.corelibrary.avatarwallpaper.wallpaper.utils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.ResourceUtils;

public abstract class HidingScrollListener extends RecyclerView.OnScrollListener {

    public static final int HIDE_THRESHOLD = ResourceUtils.dpToPx(85);
    public static final int SHOW_THRESHOLD = ResourceUtils.dpToPx(25);
    public static final int SNAP_THRESHOLD = ResourceUtils.dpToPx(95);
    public int scrolledDistance = 0;
    public boolean visible = true;

    /**
     * 显示
     */
    public abstract boolean show();

    /**
     * 隐藏
     */
    public abstract boolean hide();

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The threshold is checked before the current dy is added, so the switch fires one event
        // late. With HIDE_THRESHOLD at 100 px, dy 60 then 50 reaches 110, and hide() runs on the
        // next call.
        if (scrolledDistance > HIDE_THRESHOLD && visible) {
            scrolledDistance = 0;
            visible = hide();
        } else if (scrolledDistance < -SHOW_THRESHOLD && !visible) {
            scrolledDistance = 0;
            visible = show();
        }
        // Only movement toward the pending change is added; scrolling the other way is ignored,
        // not subtracted.
        if ((visible && dy > 0) || (!visible && dy < 0)) {
            scrolledDistance += dy;
        }
    }

}
