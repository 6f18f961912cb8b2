/*
 * Lets a TextView's clickable spans fire on tap while normal TextView touch handling still runs.
 * onTouchEvent passes each event for Spannable text to dispatchSpanClick and then always hands it
 * to the superclass. On ACTION_DOWN over a span, the span's text is selected and the press time is
 * stored in pressTime. On ACTION_UP, the span's onClick runs only if the press lasted no longer
 * than the system long-press timeout, so longer presses are left to TextView.
 */
package com.zaltevex.corelibrary.ui;

import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

/**
 * 可拷贝和可点击的TextView
 */
public class CopyAndClickTextView extends TextView {
    public long pressTime = -1;

    public CopyAndClickTextView(Context context) {
        super(context);
    }

    public CopyAndClickTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CopyAndClickTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private boolean dispatchSpanClick(TextView textView, Spannable spannable, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // Converts the touch point from view coordinates to layout coordinates: padding is
            // removed, then scroll is added so that a point on scrolled text maps to the right
            // line and offset.
            x -= textView.getTotalPaddingLeft();
            y -= textView.getTotalPaddingTop();
            x += textView.getScrollX();
            y += textView.getScrollY();

            Layout layout = textView.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // A zero-width range returns the spans that cover the character at off; if spans
            // overlap, only the first one returned is used.
            ClickableSpan[] link = spannable.getSpans(off, off, ClickableSpan.class);

            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    long now = System.currentTimeMillis();

                    // Example: with a 500 ms timeout, a press held 600 ms returns before onClick,
                    // so it is treated as a long press rather than a tap.
                    if (now - pressTime > ViewConfiguration.getLongPressTimeout()) {
                        return false;
                    }

                    link[0].onClick(textView);
                    Selection.removeSelection(spannable);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(
                            spannable,
                            spannable.getSpanStart(link[0]),
                            spannable.getSpanEnd(link[0])
                    );
                    pressTime = System.currentTimeMillis();
                }
            }
        }

        // This always returns false, and onTouchEvent ignores the value, so TextView still
        // receives and handles every event.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CharSequence text = getText();

        if (text != null && text instanceof Spannable) {
            dispatchSpanClick(this, (Spannable) text, event);
        }

        return super.onTouchEvent(event);
    }
}
