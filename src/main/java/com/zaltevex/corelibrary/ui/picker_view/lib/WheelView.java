/*
 * Vertical picker that draws items in rows around the centre. offset is how far, in pixels, the
 * list has moved up from item 0 at the centre, so the centred item is offset divided by
 * itemHeight, rounded and clamped. scrollBy starts flingStep, which moves offset, slows down,
 * repeats and finally snaps to a whole row.
 */
package com.zaltevex.corelibrary.ui.picker_view.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Picker wheel: the items in rows, the centre row being the current one. A fling (scrollBy with
 * the fling velocity) turns the wheel and slows down until it stops on a row.
 */
public class WheelView extends View {

    public List<String> items = new ArrayList<>();
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float itemHeight;
    public float offset;
    public float velocity;
    public int visibleCount = 5;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        paint.setTextSize(16 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.BLACK);
        itemHeight = 40 * density;
    }

    public void setItems(List<String> items) {
        this.items = items;
        offset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        if (items.isEmpty()) {
            return 0;
        }
        // Example: itemHeight 80 and offset 130 give 1.625, which rounds to 2.
        return Math.max(0, Math.min(items.size() - 1, Math.round(offset / itemHeight)));
    }

    /**
     * Flings the wheel; the velocity is in pixels per second, upward positive like a fling's.
     */
    public void scrollBy(float velocityY) {
        // The velocity is negated, so a positive velocityY lowers offset and brings earlier items
        // to the centre. The pending step is cancelled, so two flings never run at once.
        velocity = -velocityY;
        removeCallbacks(flingStep);
        post(flingStep);
    }

    public final Runnable flingStep = new Runnable() {
        @Override
        public void run() {
            float max = Math.max(0, (items.size() - 1) * itemHeight);
            // Each step moves a sixtieth of the velocity and is clamped to the list: 3000 moves 50
            // pixels, then 2700 moves 45.
            offset = Math.max(0, Math.min(max, offset + velocity / 60f));
            velocity *= 0.9f;
            // Stops once the speed falls to 30 or an end is reached; from 3000 that takes about 44
            // steps of 0.9 decay.
            if (Math.abs(velocity) > 30 && offset > 0 && offset < max) {
                postDelayed(this, 16);
            } else {
                // Snap to the nearest row.
                offset = getCurrentItem() * itemHeight;
                velocity = 0;
            }
            invalidate();
        }
    };

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height defaults to visibleCount rows, for example 5 × 80 = 400 pixels, unless the
        // parent's spec limits it.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight * visibleCount), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < items.size(); i++) {
            float y = centerY + i * itemHeight - offset;
            // Rows more than one row outside the view are skipped.
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            float distance = Math.min(1f, Math.abs(y - centerY) / (getHeight() / 2f));
            // Alpha falls from 255 at the centre to about 76 at the edge.
            paint.setAlpha((int) (255 * (1 - 0.7f * distance)));
            // Shifting by half of ascent plus descent centres the glyphs on y.
            canvas.drawText(items.get(i), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }
}
