// Stand-in for PageIndicatorView (com.rd, not served by any registry): row of dots for the pages of the ViewPager beside it.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

/** The page count comes from the first ViewPager found among this view's siblings. */
public class PageIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius;
    private float padding;
    private int selection;
    private boolean autoVisibility = true;
    private ViewPager pager;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        padding = 8 * density;
    }

    public void setAutoVisibility(boolean autoVisibility) {
        this.autoVisibility = autoVisibility;
        invalidate();
    }

    public void setPadding(float padding) {
        this.padding = padding;
        requestLayout();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        requestLayout();
    }

    public void setSelection(int selection) {
        this.selection = selection;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) getParent();
            for (int i = 0; i < parent.getChildCount() && pager == null; i++) {
                if (parent.getChildAt(i) instanceof ViewPager) pager = (ViewPager) parent.getChildAt(i);
            }
        }
    }

    private int count() {
        return pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is always sized for 20 dots, while the library measures from the page count.
        int w = (int) Math.max(1, 20 * (2 * radius + padding));
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize((int) (2 * radius) + 1, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        if (autoVisibility && count <= 1) return;
        float width = count * 2 * radius + (count - 1) * padding;
        float x = (getWidth() - width) / 2 + radius;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selection ? Color.WHITE : 0x88FFFFFF);
            canvas.drawCircle(x, getHeight() / 2f, radius, paint);
            x += 2 * radius + padding;
        }
    }
}
