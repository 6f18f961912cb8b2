/*
 * Lets the user drag grid cells to new places. r starts a drag at an adapter position, fades that
 * cell and tells the callback. From then on onTouchEvent takes every event and asks a DragAdapter
 * to move the item whenever the finger enters another cell. On lift or cancel it restores all
 * cells and reports the final position. dragPosition holds INVALID_POSITION when no drag runs,
 * otherwise the position the dragged item now occupies.
 */
package com.zaltevex.corelibrary.ui.drag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import unnamed.OnDragCallback;

/**
 * Grid whose cells can be dragged to another place: a drag started with r(position) moves the
 * cell under the finger, and the adapter reorders its items as the finger passes other cells.
 */
public class DragGridView extends GridView {

    /**
     * Adapter side of a drag: move the item at from to to.
     */
    public interface DragAdapter {
        void reorder(int from, int to);
    }

    /**
     * After each reorder this becomes the target position, so the next move starts from where the
     * item now is.
     */
    public int dragPosition = INVALID_POSITION;
    public OnDragCallback dragCallback;

    public DragGridView(Context context) {
        super(context);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDragCallback(OnDragCallback dragCallback) {
        this.dragCallback = dragCallback;
    }

    /**
     * Starts dragging the cell at position.
     */
    public void r(int position) {
        if (position == INVALID_POSITION) {
            return;
        }
        dragPosition = position;
        // Children are indexed from the first visible cell, so an off-screen position gives null
        // and only the callback runs.
        View child = getChildAt(position - getFirstVisiblePosition());
        if (child != null) {
            child.setAlpha(0.5f);
        }
        if (dragCallback != null) {
            dragCallback.onDragStart(position);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragPosition == INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Example: dragging from 2 over cell 5 calls reorder(2, 5) and dragPosition
                // becomes 5; moving back over 4 then calls reorder(5, 4).
                int position = pointToPosition((int) ev.getX(), (int) ev.getY());
                ListAdapter adapter = getAdapter();
                if (position != INVALID_POSITION && position != dragPosition && adapter instanceof DragAdapter) {
                    ((DragAdapter) adapter).reorder(dragPosition, position);
                    dragPosition = position;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int end = dragPosition;
                dragPosition = INVALID_POSITION;
                // Every visible child gets full alpha back, because which view holds the faded
                // alpha after reordering is not tracked.
                for (int i = 0; i < getChildCount(); i++) {
                    getChildAt(i).setAlpha(1f);
                }
                if (dragCallback != null) {
                    dragCallback.onDragEnd(end);
                }
                return true;
            // Other events are consumed too, so the grid neither scrolls nor clicks while a drag
            // runs.
            default:
                return true;
        }
    }
}
