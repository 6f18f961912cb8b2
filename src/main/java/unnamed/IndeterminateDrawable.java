/*
 * Draws a 270° arc and spins it with an endless one-second linear animation from 0 to 360; each
 * frame stores the angle in rotation and invalidates, so draw uses it as the start angle. Becoming
 * visible starts the spin and becoming hidden cancels it, and the stroke width and arc rectangle
 * follow the bounds.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

/**
 * Spinning arc for indeterminate progress bars, drawn in the color set with setColor.
 */
public class IndeterminateDrawable extends Drawable implements Animatable {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF arcBounds = new RectF();
    public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 360f);
    public float rotation;

    public IndeterminateDrawable() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            rotation = (float) animation.getAnimatedValue();
            invalidateSelf();
        });
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // A tenth of the shorter side, e.g. 100 x 80 bounds give 8 px.
        float stroke = Math.min(bounds.width(), bounds.height()) / 10f;
        paint.setStrokeWidth(stroke);
        arcBounds.set(bounds);
        // Insetting by a full stroke keeps the stroke, half of which lies outside the arc path,
        // inside the bounds.
        arcBounds.inset(stroke, stroke);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawArc(arcBounds, rotation, 270f, false, paint);
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        boolean changed = super.setVisible(visible, restart);
        if (visible) {
            start();
        } else {
            stop();
        }
        return changed;
    }

    @Override
    public void start() {
        // Skips a restart, which would jump the arc back to 0 on each visibility call.
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    public void stop() {
        // rotation keeps its last value, so a later draw shows the arc frozen there.
        animator.cancel();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
