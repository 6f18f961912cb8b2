/*
 * A NestedScrollView that reports scroll direction and over-scroll positions to optional
 * listeners. onScrollChanged compares each new vertical offset with the previous one. It fires
 * onScrollUp or onScrollDown only when that single step moves more than SCROLL_THRESHOLD pixels.
 * onOverScrolled passes the raw positions on unchanged.
 */
package com.zaltevex.corelibrary.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * 支持上滑与下滑检测并通知监听者
 */
public class ScrollChangeScrollView extends NestedScrollView {

    //上滑与下滑的最小滑动距离
    public static final int SCROLL_THRESHOLD = 30;

    public ScrollDirectionListener scrollDirectionListener;
    public ScrollListener scrollListener;

    public ScrollChangeScrollView(Context context) {
        super(context);
    }

    public ScrollChangeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollChangeScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * defStyleRes is dropped; the call goes to the three-argument parent constructor.
     */
    @TargetApi(21)
    public ScrollChangeScrollView(Context context, AttributeSet attrs, int defStyleAttr,
                                  int defStyleRes) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        if (scrollListener != null) {
            scrollListener.onOverScroll(scrollX, scrollY);
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // A smaller offset means the content moved back towards the top, which is reported as
        // onScrollDown. Going from 100 to 60 is 40 > 30, so it fires, while a scroll made of many
        // small steps never does.
        if (oldt > t && oldt - t > SCROLL_THRESHOLD) {
            if (scrollDirectionListener != null) {
                scrollDirectionListener.onScrollDown();
            }
        } else if (oldt < t && t - oldt > SCROLL_THRESHOLD) {
            if (scrollDirectionListener != null) {
                scrollDirectionListener.onScrollUp();
            }
        }
    }

    public void setOnScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setmScrollDirectionChangedListener(ScrollDirectionListener scrollDirectionListener) {
        this.scrollDirectionListener = scrollDirectionListener;
    }

    public interface ScrollListener {

        void onOverScroll(int scrollX, int scrollY);
    }

    public interface ScrollDirectionListener {

        void onScrollUp();

        void onScrollDown();
    }

}
