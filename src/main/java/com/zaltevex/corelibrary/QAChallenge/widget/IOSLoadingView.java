/*
 * Draws a ring of twelve round-capped white strokes and animates it by redrawing itself. Each
 * onDraw paints every spoke with an alpha taken from the shared step counter. Then, while the view
 * is visible, it advances step and posts the next frame 80 ms later, so the brightest spoke moves
 * one place per frame.
 */
package com.zaltevex.corelibrary.QAChallenge.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * iOS-style spinner: twelve spokes whose brightness turns round while the view is shown.
 */
public class IOSLoadingView extends View {

    public static final int SPOKES = 12;

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int step;

    public IOSLoadingView(Context context) {
        this(context, null);
    }

    public IOSLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        paint.setStrokeWidth(radius / 6);
        for (int i = 0; i < SPOKES; i++) {
            // Alpha is 255*(1+(i+12-step)%12)/12. With step 0, spoke 11 gets 255 and spoke 0 gets
            // 21. Adding SPOKES keeps the remainder non-negative when step is larger than i.
            paint.setAlpha(255 * (1 + (i + SPOKES - step) % SPOKES) / SPOKES);
            canvas.save();
            canvas.rotate(i * 360f / SPOKES, cx, cy);
            canvas.drawLine(cx, cy - radius / 2, cx, cy - radius + paint.getStrokeWidth() / 2, paint);
            canvas.restore();
        }
        // A hidden view stops advancing and posting, which ends the loop until something redraws
        // it again.
        if (getVisibility() == VISIBLE) {
            step = (step + 1) % SPOKES;
            postInvalidateDelayed(80);
        }
    }
}
