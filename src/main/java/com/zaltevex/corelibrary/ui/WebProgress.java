/*
 * Thin progress bar that starts GONE. show() resets it to 0 and makes it visible; setWebProgress
 * clamps the value, stays visible below 100 and hides at 100. onDraw fills a rectangle from the
 * left edge to the progress share of the width, with a gradient that spans only that rectangle, so
 * both colours always appear. Height is fixed at 3 dp whatever the layout asks.
 */
package com.zaltevex.corelibrary.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * Thin loading bar over a web page: a gradient between the two set colours, as wide as the page
 * progress; it hides itself at 100.
 */
public class WebProgress extends View {

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int startColor = Color.TRANSPARENT;
    public int endColor = Color.BLUE;
    public int progress;

    public WebProgress(Context context) {
        this(context, null);
    }

    public WebProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void setColors(String startColor, String endColor) {
        // Color.parseColor throws IllegalArgumentException on an unknown string; if only endColor
        // fails, startColor has already changed.
        this.startColor = Color.parseColor(startColor);
        this.endColor = Color.parseColor(endColor);
        invalidate();
    }

    public void show() {
        progress = 0;
        setVisibility(VISIBLE);
        invalidate();
    }

    public void setWebProgress(int progress) {
        // 150 becomes 100 and hides the bar; -5 becomes 0, which stays visible but draws nothing.
        this.progress = Math.max(0, Math.min(100, progress));
        setVisibility(this.progress >= 100 ? GONE : VISIBLE);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 3 dp, e.g. 6 px at density 2; the height spec is ignored.
        int height = (int) (3 * getResources().getDisplayMetrics().density);
        // Asks for the screen width, cut down by resolveSize to whatever the parent's spec allows.
        setMeasuredDimension(resolveSize(getResources().getDisplayMetrics().widthPixels, widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // E.g. progress 40 on a 1080-px width gives 432.
        float right = getWidth() * progress / 100f;
        if (right <= 0) {
            return;
        }
        // A new gradient ends at right on each draw, so the colours stretch with progress instead
        // of being cut off.
        paint.setShader(new LinearGradient(0, 0, right, 0, startColor, endColor, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, right, getHeight(), paint);
    }
}
