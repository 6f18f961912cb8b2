/*
 * A ScrollView that never intercepts touch events, so no gesture is taken from a child; it scrolls
 * only from events that reach its own onTouchEvent.
 */
package com.zaltevex.corelibrary.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 不拦截触摸事件的ScrollView
 */
public class ShellScrollView extends ScrollView {

    public ShellScrollView(Context context) {
        super(context);
    }

    public ShellScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }
}
