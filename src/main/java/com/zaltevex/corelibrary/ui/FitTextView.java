/*
 * Shrinks the font of a single-line TextView until its text fits the width inside the padding.
 * originalTextSize is captured once at construction. Whenever the width or the text changes,
 * fitTextToWidth starts again from that size on a separate paint and steps down 1 px at a time,
 * never below minTextSize. It then applies the result converted to sp.
 */
package com.zaltevex.corelibrary.ui;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.ResourceUtils;

/**
 * 根据控件宽度调整字体大小的TextView
 */
public class FitTextView extends AppCompatTextView {
    public Paint paint;

    public float originalTextSize;

    //最小字体大小
    public float minTextSize = 3f;

    public FitTextView(Context context) {
        this(context, null);
    }

    public FitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(getGravity() | Gravity.CENTER_VERTICAL);
        setLines(1);
        initPaint();
    }

    private void initPaint() {
        paint = new TextPaint();
        // A copy, so measuring at trial sizes never changes the paint the view draws with.
        paint.set(getPaint());
        originalTextSize = getTextSize();
    }

    private void fitTextToWidth(String text, int width) {
        // Width is 0 before the first layout; text set that early is fitted later, when
        // onSizeChanged reports the real width.
        if (width <= 0) {
            return;
        }

        int fitWidth = width - getPaddingLeft() - getPaddingRight();
        float textSize = originalTextSize;
        paint.setTextSize(textSize);

        // Example: original size 40 px, text 250 px wide, and fitWidth 200. The size drops 1 px
        // per pass until the text fits, and stops at minTextSize if it never does.
        while (paint.measureText(text) > fitWidth) {
            textSize -= 1f;
            if (textSize <= minTextSize) {
                textSize = minTextSize;
                break;
            }
            paint.setTextSize(textSize);
        }

        // setTextSize(float) expects sp, so the pixel size is converted back.
        setTextSize(ResourceUtils.pxToSp(textSize));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldWidth, int oldHeight) {
        if (w != oldWidth) {
            fitTextToWidth(getText().toString(), w);
        }
    }

    @Override
    public void onTextChanged(final CharSequence text, int start, int lengthBefore, int lengthAfter) {
        fitTextToWidth(text.toString(), getWidth());
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
    }
}
