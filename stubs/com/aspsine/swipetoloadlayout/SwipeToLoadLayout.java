// Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout, not served by any registry): pull down to refresh, push up to load more.
package com.aspsine.swipetoloadlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Children are told apart by id name (swipe_refresh_header, swipe_target, swipe_load_more_footer)
 * or, without ids, by their header/footer base class. The content follows the drag offset.
 */
public class SwipeToLoadLayout extends ViewGroup {
    private View header, target, footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshEnabled = true, loadMoreEnabled = true;
    private boolean refreshing, loadingMore, dragging;
    private int offset, customHeaderOffset;
    private float downY;
    private final int touchSlop;
    private ValueAnimator animator;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        // The XML attributes are passed on but never read, unlike SwipeToLoadLayout, which takes
        // settings such as swipe_style, refresh_enabled and load_more_enabled from them.
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            String name = "";
            try {
                if (child.getId() != NO_ID) name = getResources().getResourceEntryName(child.getId());
            } catch (Resources.NotFoundException ignored) {
            }
            if ("swipe_refresh_header".equals(name) || child instanceof SwipeRefreshHeaderLayout) {
                header = child;
            } else if ("swipe_load_more_footer".equals(name) || child instanceof SwipeLoadMoreFooterLayout) {
                footer = child;
            } else if (target == null || "swipe_target".equals(name)) {
                target = child;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int h = child == target ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), h);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (target != null) {
            target.layout(left, top + offset, left + target.getMeasuredWidth(), top + offset + target.getMeasuredHeight());
        }
        if (header != null) {
            int bottom = top + customHeaderOffset + Math.max(offset, 0);
            header.layout(left, bottom - header.getMeasuredHeight(), left + header.getMeasuredWidth(), bottom);
        }
        if (footer != null) {
            int ft = getMeasuredHeight() - getPaddingBottom() + Math.min(offset, 0);
            footer.layout(left, ft, left + footer.getMeasuredWidth(), ft + footer.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && !loadingMore && target != null) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && refreshEnabled && header != null && !target.canScrollVertically(-1)) {
                dragging = true;
                prepare(header);
            } else if (dy < -touchSlop && loadMoreEnabled && footer != null && !target.canScrollVertically(1)) {
                dragging = true;
                prepare(footer);
            }
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dy = (ev.getY() - downY) / 2;
                setOffset(header != null && dy > 0 ? (int) dy : footer != null && dy < 0 ? (int) dy : 0);
                View trigger = offset > 0 ? header : footer;
                if (trigger instanceof SwipeRefreshHeaderLayout) ((SwipeRefreshHeaderLayout) trigger).onMove(offset, false, false);
                if (trigger instanceof SwipeLoadMoreFooterLayout) ((SwipeLoadMoreFooterLayout) trigger).onMove(offset, false, false);
                return true;
            // On lift this stub goes straight to refreshing, loading or scrolling back, while the
            // library first tells the header or footer onRelease.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (header != null && offset >= header.getMeasuredHeight() && offset > 0) {
                    setRefreshing(true);
                } else if (footer != null && -offset >= footer.getMeasuredHeight() && offset < 0) {
                    setLoadingMore(true);
                } else {
                    scrollTo(0, true);
                }
                return true;
            default:
                return true;
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setCustomHeaderOffset(int headerOffset) {
        customHeaderOffset = headerOffset;
        requestLayout();
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /** true scrolls the header in and calls onRefresh; false ends the refresh and scrolls back. */
    public void setRefreshing(boolean refresh) {
        if (refresh == refreshing || (refresh && (!refreshEnabled || loadingMore))) return;
        refreshing = refresh;
        if (refresh) {
            if (header instanceof SwipeRefreshHeaderLayout) ((SwipeRefreshHeaderLayout) header).onRefresh();
            scrollTo(header != null ? header.getMeasuredHeight() : 0, false);
            if (refreshListener != null) refreshListener.onRefresh();
        } else {
            if (header instanceof SwipeRefreshHeaderLayout) ((SwipeRefreshHeaderLayout) header).onComplete();
            scrollTo(0, true);
        }
    }

    /** true scrolls the footer in and calls onLoadMore; false ends loading and scrolls back. */
    public void setLoadingMore(boolean loadMore) {
        if (loadMore == loadingMore || (loadMore && (!loadMoreEnabled || refreshing))) return;
        loadingMore = loadMore;
        if (loadMore) {
            if (footer instanceof SwipeLoadMoreFooterLayout) ((SwipeLoadMoreFooterLayout) footer).onLoadMore();
            scrollTo(footer != null ? -footer.getMeasuredHeight() : 0, false);
            if (loadMoreListener != null) loadMoreListener.onLoadMore();
        } else {
            if (footer instanceof SwipeLoadMoreFooterLayout) ((SwipeLoadMoreFooterLayout) footer).onComplete();
            scrollTo(0, true);
        }
    }

    private void prepare(View trigger) {
        if (trigger instanceof SwipeRefreshHeaderLayout) ((SwipeRefreshHeaderLayout) trigger).onPrepare();
        if (trigger instanceof SwipeLoadMoreFooterLayout) ((SwipeLoadMoreFooterLayout) trigger).onPrepare();
    }

    private void setOffset(int value) {
        offset = value;
        requestLayout();
    }

    private void scrollTo(int to, boolean reset) {
        if (animator != null) animator.cancel();
        // Every scroll here lasts a fixed 200 ms, whereas the library lets each kind of scroll
        // have its own duration.
        animator = ValueAnimator.ofInt(offset, to).setDuration(200);
        animator.addUpdateListener(a -> setOffset((int) a.getAnimatedValue()));
        if (reset) {
            animator.addListener(new android.animation.AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(android.animation.Animator animation) {
                    if (header instanceof SwipeRefreshHeaderLayout) ((SwipeRefreshHeaderLayout) header).onReset();
                    if (footer instanceof SwipeLoadMoreFooterLayout) ((SwipeLoadMoreFooterLayout) footer).onReset();
                }
            });
        }
        animator.start();
    }
}
