/*
 * Starts load-more on a SwipeToLoadLayout when a RecyclerView it is attached to stops scrolling at
 * the bottom of its content.
 */
package com.zaltevex.corelibrary.ui.refresh;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 *
 * 该类必须与具有指定滑动的列表一起使用。如果控件CanScrollVertically
 * 返回false，也就是说目前控件一次性显示完全，此时需要手动刷新，因为没有下一页了滑动
 * 监听不到
 */
public class RecyclerViewAutoLoadScrollListener extends RecyclerView.OnScrollListener {
    public SwipeToLoadLayout swipeLayout;

    public RecyclerViewAutoLoadScrollListener(SwipeToLoadLayout swipeLayout) {
        this.swipeLayout = swipeLayout;
    }
    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // A direction of 1 checks downward; false means the list is already at its end.
            // Because this runs only on the idle state, a fling that lands at the bottom triggers
            // it once.
            if (!recyclerView.canScrollVertically(1)) {
                // Scroll to bottom
                swipeLayout.setLoadingMore(true);
            }
        }
    }
}
