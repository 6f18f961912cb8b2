/*
 * Places children left to right and wraps to a new row when the next child would pass the
 * available width. onMeasure rebuilds the list of lines from visible children and sums the row
 * heights with verticalSpacing between them. onLayout then asks each Line to place its views,
 * centring each one vertically within its row. onLayout uses the lines from the last onMeasure, so
 * it depends on a measure pass having run first.
 */
package com.zaltevex.corelibrary.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局
 */
public class FlowLayout extends ViewGroup {
    public List<Line> lines = new ArrayList<>();
    /**
     * Defaults are in pixels; setSpacing changes them but does not request a new layout itself.
     */
    public int horizontalSpacing = 10;
    public int verticalSpacing = 10;
    public Line currentLine;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置控件之间的间隔，单位为pix
     *
     * @param horizontalSpacing 水平间隔
     * @param verticalSpacing   垂直间隔
     */
    public void setSpacing(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = getPaddingLeft();
        int y = getPaddingTop();

        for (int i = 0; i < lines.size(); i++) {
            Line line = lines.get(i);
            line.layoutViews(x, y);
            y += line.getHeight() + verticalSpacing;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        lines.clear();
        currentLine = null;

        // The available row width excludes horizontal padding.
        final int width = MeasureSpec.getSize(widthMeasureSpec) - this.getPaddingLeft() - this.getPaddingRight();
        final int count = this.getChildCount();

        for (int i = 0; i < count; i++) {
            View child = this.getChildAt(i);

            if (child.getVisibility() == View.GONE) {
                continue;
            }

            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            // The first visible child always opens a line, and any child that does not fit starts
            // a new one; a child wider than the row still gets a line of its own.
            if (currentLine == null) {
                currentLine = new Line(width, horizontalSpacing);
                lines.add(currentLine);
                currentLine.addView(child);
            } else if (currentLine.canFit(child)) {
                currentLine.addView(child);
            } else {
                currentLine = new Line(width, horizontalSpacing);
                lines.add(currentLine);
                currentLine.addView(child);
            }
        }

        float height = 0;

        // Spacing is added only between rows; for example, rows 40 and 30 high with spacing 10
        // give 80, plus vertical padding.
        for (int i = 0; i < lines.size(); i++) {
            height += lines.get(i).getHeight();

            if (i != 0) {
                height += verticalSpacing;
            }
        }

        // Width is always the full spec size, whatever the content; adding 0.5f before the cast
        // rounds the height to the nearest pixel.
        setMeasuredDimension(
                MeasureSpec.getSize(widthMeasureSpec),
                (int) (height + this.getPaddingTop() + this.getPaddingBottom() + 0.5f)
        );
    }

    /**
     * One row: it tracks the width used, including spacing between views, and the height of the
     * tallest view.
     */
    public class Line {
        public List<View> views = new ArrayList<>();
        public float offsetX;
        public float offsetY;
        public float gap;
        public float padding;
        public float maxWidth;
        public float usedWidth;
        public float spacing;
        public float maxHeight;

        public Line(int maxWidth, int spacing) {
            this.maxWidth = maxWidth;
            this.spacing = spacing;
        }

        public void addView(View view) {
            int count = views.size();
            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();

            if (count == 0) {
                // A first view wider than the row counts as exactly maxWidth, so the row has no
                // leftover space.
                usedWidth = (width > maxWidth) ? maxWidth : width;
                maxHeight = height;
            } else {
                usedWidth += (width + spacing);
                maxHeight = (maxHeight < height) ? height : maxHeight;
            }

            views.add(view);
        }

        public boolean canFit(View view) {
            if (views.size() == 0) {
                return true;
            }

            int width = view.getMeasuredWidth();
            // Example: with maxWidth 300, usedWidth 200 and spacing 10, a 90 px view fits and a 91
            // px view does not.
            return !(usedWidth + spacing + width > maxWidth);
        }

        public void layoutViews(int x, int y) {
            int count = views.size();
            float avgWidth = (maxWidth > usedWidth)
                    ? (maxWidth - usedWidth) / count
                    : 0;

            for (int i = 0; i < count; i++) {
                View view = views.get(i);
                int width = view.getMeasuredWidth();
                int height = view.getMeasuredHeight();

                // When the row has spare width, each view is measured again with EXACTLY specs at
                // its current measured size before it is placed.
                if (avgWidth != 0) {
                    int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
                    int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
                    view.measure(widthSpec, heightSpec);
                    width = view.getMeasuredWidth();
                    height = view.getMeasuredHeight();
                }

                // Centres the view in the row; for example, a 30 px view in a 40 px row goes 5 px
                // below y.
                int offsetY = (int) (y + (maxHeight - height) / 2 + 0.5f);

                view.layout(x, offsetY, x + width, offsetY + height);
                x += (width + spacing);
            }
        }

        public float getHeight() {
            return maxHeight;
        }
    }
}
