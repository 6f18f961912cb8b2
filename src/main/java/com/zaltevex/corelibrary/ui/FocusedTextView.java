/*
 * A TextView that reports itself as focused at all times, so focus-dependent behaviour such as
 * marquee scrolling runs without real focus.
 */
package com.zaltevex.corelibrary.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 始终会被认为已获得焦点的TextView
 */
public class FocusedTextView extends TextView {
    public FocusedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FocusedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusedTextView(Context context) {
        super(context);
    }

    @Override
    public boolean isFocused() {
        // 永远返回true
        return true;
    }
}
