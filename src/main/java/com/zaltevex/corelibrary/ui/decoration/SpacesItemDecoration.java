/*
 * Adds horizontalSpace on the right and verticalSpace below every item. When given a non-zero
 * colour, it paints those gaps before the items are drawn. A colour of 0 leaves paint null, so
 * onDraw does nothing and the gaps show whatever is behind the list.
 */
package com.zaltevex.corelibrary.ui.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts horizontalSpace to the right of and verticalSpace below every item. A non-zero color
 * paints those gaps.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    public int horizontalSpace;
    public int verticalSpace;
    public Paint paint;

    public SpacesItemDecoration(int horizontalSpace, int verticalSpace) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
    }

    public SpacesItemDecoration(int horizontalSpace, int verticalSpace, int color) {
        this(horizontalSpace, verticalSpace);
        // 0 is also fully transparent, so skipping the Paint changes nothing on screen.
        if (color != 0) {
            paint = new Paint();
            paint.setColor(color);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets the same offsets, including the last column and row, so a trailing gap
        // appears there too.
        outRect.right = horizontalSpace;
        outRect.bottom = verticalSpace;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (paint == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bottom strip runs to right plus horizontalSpace, covering the corner square
            // where the two gaps meet.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + horizontalSpace,
                    child.getBottom() + verticalSpace, paint);
            // The right strip stops at the child's bottom, so the corner is painted only once.
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + horizontalSpace,
                    child.getBottom(), paint);
        }
    }
}
