/*
 * Draws a row of STAR_COUNT star shapes and fills each in proportion to starMark, taking the mark
 * either from code or from touch. Every change goes through setStarMark, which clamps, optionally
 * rounds up, requests a redraw, then tells the listener. The single starPath is rebuilt for each
 * star in onDraw, so building and drawing one star must stay paired before the next is built.
 */
package com.zaltevex.corelibrary.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Row of five stars showing a mark from 0 to 5. When clickable, touching sets the mark, rounded
 * up to whole stars with setIntegerMark(true), and tells the listener.
 */
public class StarBar extends View {

    public static final int STAR_COUNT = 5;

    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }

    public float starMark;
    public boolean integerMark;
    public OnStarChangeListener onStarChangeListener;
    public final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path starPath = new Path();

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        emptyPaint.setColor(Color.LTGRAY);
        fillPaint.setColor(0xFFF2C31B);
        setClickable(true);
    }

    public void setIntegerMark(boolean integerMark) {
        this.integerMark = integerMark;
    }

    public void setOnStarChangeListener(OnStarChangeListener onStarChangeListener) {
        this.onStarChangeListener = onStarChangeListener;
    }

    public void setStarMark(float mark) {
        // Clamps first, so 6.2 becomes 5 and -1 becomes 0; with integerMark, 2.1 then rounds up to
        // 3.
        mark = Math.max(0, Math.min(STAR_COUNT, mark));
        starMark = integerMark ? (float) Math.ceil(mark) : mark;
        invalidate();
        // Fires on every call, including calls from code and repeated MOVE events that yield the
        // same mark.
        if (onStarChangeListener != null) {
            onStarChangeListener.onStarChange(starMark);
        }
    }

    public float getStarMark() {
        return starMark;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while not clickable lets the touch go to the parent.
        if (!isClickable()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            // Maps x across the width to 0–5, e.g. x 230 on a 500-px view gives 2.3, or 3 with
            // integerMark.
            setStarMark(event.getX() * STAR_COUNT / getWidth());
        }
        // Returning true after DOWN keeps the MOVE events coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each star takes the smaller of the height and one fifth of the width, e.g. 500×60 gives
        // 60, so it fits its cell both ways.
        float size = Math.min(getHeight(), getWidth() / (float) STAR_COUNT);
        for (int i = 0; i < STAR_COUNT; i++) {
            buildStar(i * getWidth() / (float) STAR_COUNT + size / 2, getHeight() / 2f, size / 2);
            canvas.drawPath(starPath, emptyPaint);
            // Share of star i, e.g. mark 2.3 gives 1, 1, 0.3, 0, 0.
            float fill = Math.max(0, Math.min(1, starMark - i));
            if (fill > 0) {
                canvas.save();
                // Clips to the left fraction of the star's box, from cell left to cell left plus
                // size×fill; save and restore keep the clip from reaching the next star.
                canvas.clipRect(i * getWidth() / (float) STAR_COUNT, 0, i * getWidth() / (float) STAR_COUNT + size * fill, getHeight());
                canvas.drawPath(starPath, fillPaint);
                canvas.restore();
            }
        }
    }

    /**
     * Builds ten points 36° apart, starting straight up at -90° because y grows downward,
     * alternating between the full radius and 0.4 of it to form five tips.
     */
    private void buildStar(float cx, float cy, float radius) {
        starPath.reset();
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? radius : radius * 0.4f;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }
}
