/*
 * Adds the given spacing on the left, right and bottom of every item, and on top of the first
 * adapter item only.
 */
package com.zaltevex.corelibrary.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GirlPicSpacesItemDecoration extends RecyclerView.ItemDecoration {
    public int spacing;


    public GirlPicSpacesItemDecoration(int space) {
        this.spacing = space;

    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        rect.left = spacing;
        rect.right = spacing;
        rect.bottom = spacing;
        // Only position 0 gets a top offset; in a vertical list, every later item's top gap comes
        // from the bottom offset of the item above, so gaps do not double.
        if (parent.getChildAdapterPosition(view) == 0) {
            rect.top = spacing;
        }
    }
}
