/*
 * Shutter button drawn as a disc inside a ring, with an arc over the ring showing recording
 * progress. Touches go to the ProgressTouchListener. A press schedules longClickRunnable after the
 * system long-press timeout, and the lift calls onClick or onLongClickUp depending on whether that
 * runnable ran. The caller drives the arc with setProgress and calls reset to clear the progress
 * and any pending long press.
 */
package com.zaltevex.corelibrary.ui.im.jmessage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Round shutter button with a recording ring. A tap takes a photo, holding records, lifting ends
 * the recording; the ring fills with the progress. A second finger asks for focus at its point.
 */
public class CameraProgressBar extends View {

    public int maxProgress = 100;
    public int progress;
    public boolean isLongClick;
    public ProgressTouchListener listener;
    public Paint innerPaint;
    public Paint ringPaint;
    public Paint progressPaint;
    public RectF ringRect = new RectF();
    /**
     * Runs only if no lift or cancel removed it first; setting isLongClick makes the later lift
     * end a recording instead of clicking.
     */
    public Runnable longClickRunnable = () -> {
        isLongClick = true;
        if (listener != null) {
            listener.onLongClick(this);
        }
    };

    public CameraProgressBar(Context context) {
        this(context, null);
    }

    public CameraProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        innerPaint.setColor(Color.WHITE);
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setColor(Color.parseColor("#80FFFFFF"));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(6 * density);
        // Copied from ringPaint so the arc has the same stroke style and width; only the colour
        // differs.
        progressPaint = new Paint(ringPaint);
        progressPaint.setColor(Color.parseColor("#FF3ab1ff"));
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Capped at maxProgress, but not checked again when setMaxProgress changes later.
        this.progress = Math.min(progress, maxProgress);
        invalidate();
    }

    public void reset() {
        isLongClick = false;
        progress = 0;
        removeCallbacks(longClickRunnable);
        invalidate();
    }

    public void setOnProgressTouchListener(ProgressTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null) {
            return super.onTouchEvent(event);
        }
        // The masked action is used, so a second finger's POINTER_DOWN is seen apart from the
        // first finger's DOWN.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isLongClick = false;
                postDelayed(longClickRunnable, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                int index = event.getActionIndex();
                // The index of the finger that just went down selects its coordinates, in this
                // view's space.
                listener.onFocus(event.getX(index), event.getY(index));
                break;
            case MotionEvent.ACTION_MOVE:
                if (isLongClick) {
                    // Reads the first pointer; the flag is true while that pointer is outside the
                    // view during recording.
                    listener.onSlideOut(event.getX() < 0 || event.getY() < 0 || event.getX() > getWidth() || event.getY() > getHeight());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longClickRunnable);
                if (isLongClick) {
                    isLongClick = false;
                    listener.onLongClickUp(this);
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    listener.onClick(this);
                }
                break;
            default:
                break;
        }
        // Every event is consumed, so this view keeps getting the rest of the gesture.
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = ringPaint.getStrokeWidth();
        // Example: a 100-pixel square view at density 2 has stroke 12, ring radius 38 and disc
        // radius 26, which leaves a gap between disc and ring.
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, radius - stroke, innerPaint);
        ringRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(ringRect, 0, 360, false, ringPaint);
        if (maxProgress > 0 && progress > 0) {
            // The arc starts at the top (-90 degrees) and sweeps clockwise; progress 25 of 100
            // gives 90 degrees. The maxProgress check avoids dividing by zero.
            canvas.drawArc(ringRect, -90, 360f * progress / maxProgress, false, progressPaint);
        }
    }

    public interface ProgressTouchListener {
        void onFocus(float x, float y);

        void onLongClick(CameraProgressBar progressBar);

        void onLongClickUp(CameraProgressBar progressBar);

        void onClick(CameraProgressBar progressBar);

        void onSlideOut(boolean isSlidOut);
    }
}
