/*
 * Reports, for a given RecyclerView, its layout orientation and whether that layout is reversed.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public interface StickyHeaderOrientation {
    int getOrientation(RecyclerView recyclerView);

    boolean isReverseLayout(RecyclerView recyclerView);
}
