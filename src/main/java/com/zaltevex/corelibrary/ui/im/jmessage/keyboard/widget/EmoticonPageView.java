/*
 * Page layout holding one GridView that fills it; the caller sets the adapter on emoticonsGrid and
 * the column count through setNumColumns.
 */
package com.zaltevex.corelibrary.ui.im.jmessage.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

/**
 * One page of the emoticon keyboard: a grid of emoticons filling the page.
 */
public class EmoticonPageView extends RelativeLayout {

    public GridView emoticonsGrid;

    public EmoticonPageView(Context context) {
        this(context, null);
    }

    public EmoticonPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        emoticonsGrid = new GridView(context);
        emoticonsGrid.setGravity(Gravity.CENTER);
        // Columns widen to share the page width, so the cells fill the row whatever the column
        // count.
        emoticonsGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        addView(emoticonsGrid, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setNumColumns(int numColumns) {
        emoticonsGrid.setNumColumns(numColumns);
    }
}
