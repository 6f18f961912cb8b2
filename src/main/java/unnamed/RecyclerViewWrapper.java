/*
 * Holds one RecyclerView, set when constructed, and returns it to callers.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewWrapper {

    public RecyclerView recyclerView;

    public RecyclerViewWrapper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

}
