/*
 * Transparent touch layer for the camera screen. A lift reports its point to the ViewTouchListener
 * and shows a focus square there. setFoucsPoint draws the square and posts hideFocus, which clears
 * it after FOCUS_SHOW_TIME milliseconds. Moves report whether the finger has left the view, and
 * release stops the timer and drops the listener.
 */
package com.zaltevex.corelibrary.ui.im.jmessage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Transparent layer over the camera preview. A tap reports its point for focusing, and the focus
 * square is drawn there for a moment.
 */
public class CameraView extends View {

    public static final long FOCUS_SHOW_TIME = 800;

    public Paint focusPaint;
    public PointF focusPoint;
    public int focusSize;
    public ViewTouchListener touchListener;
    /**
     * A null point makes the next onDraw skip the square.
     */
    public Runnable hideFocus = () -> {
        focusPoint = null;
        invalidate();
    };

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        focusSize = (int) (60 * context.getResources().getDisplayMetrics().density);
        focusPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        focusPaint.setColor(Color.GREEN);
        focusPaint.setStyle(Paint.Style.STROKE);
        focusPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnViewTouchListener(ViewTouchListener listener) {
        this.touchListener = listener;
    }

    /**
     * Shows the focus square centred on the point, in this view's coordinates.
     */
    public void setFoucsPoint(PointF point) {
        focusPoint = point;
        // The pending hide is removed first, so a new tap gets the full display time instead of
        // vanishing on the previous tap's timer.
        removeCallbacks(hideFocus);
        invalidate();
        postDelayed(hideFocus, FOCUS_SHOW_TIME);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchListener == null) {
            return super.onTouchEvent(event);
        }
        // Plain getAction is used, so multi-finger actions that carry a pointer index fall into
        // the default branch.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming the down is what brings the following move and up events to this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                boolean out = event.getX() < 0 || event.getY() < 0 || event.getX() > getWidth() || event.getY() > getHeight();
                touchListener.onOutOfBoundary(out);
                return true;
            case MotionEvent.ACTION_UP:
                setFoucsPoint(new PointF(event.getX(), event.getY()));
                touchListener.onViewTouch(event.getX(), event.getY());
                return true;
            default:
                return true;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (focusPoint != null) {
            float half = focusSize / 2f;
            canvas.drawRect(focusPoint.x - half, focusPoint.y - half, focusPoint.x + half, focusPoint.y + half, focusPaint);
        }
    }

    public void release() {
        removeCallbacks(hideFocus);
        // With no listener, later touches go to the default View handling.
        touchListener = null;
    }

    public interface ViewTouchListener {
        void onViewTouch(float x, float y);

        void onOutOfBoundary(boolean isOutBoundary);
    }
}
