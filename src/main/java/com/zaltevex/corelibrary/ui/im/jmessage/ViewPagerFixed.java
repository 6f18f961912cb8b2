/*
 * ViewPager whose touch handling catches IllegalArgumentException thrown from the pager's own code
 * and treats that event as not handled instead of letting it escape.
 */
package com.zaltevex.corelibrary.ui.im.jmessage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager for zoomable pictures: a touch the pager cannot handle (a pinch that crosses pointer
 * indices) is ignored instead of crashing.
 */
public class ViewPagerFixed extends ViewPager {

    public ViewPagerFixed(Context context) {
        super(context);
    }

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false leaves the event with the child, such as a zoomed image, rather than
            // letting the pager take it.
            return false;
        }
    }
}
