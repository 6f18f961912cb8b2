/*
 * Reads the layout direction and the reverse flag for a sticky-header decoration from the
 * RecyclerView's current layout manager. Each query fetches the manager again and checks that it
 * is a LinearLayoutManager or a subclass before casting. Any other type, or no manager at all
 * (null fails instanceof), raises IllegalStateException.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class StickyOrientationHelper implements StickyHeaderOrientation {

    private void checkLayoutManager(RecyclerView.LayoutManager manager) {
        if (!(manager instanceof LinearLayoutManager)) {
            throw new IllegalStateException("StickyListHeadersDecoration can only be used with a LinearLayoutManager.");
        }
    }

    @Override
    public int getOrientation(RecyclerView recyclerView) {
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        checkLayoutManager(layoutManager);
        return ((LinearLayoutManager) layoutManager).getOrientation();
    }

    @Override
    public boolean isReverseLayout(RecyclerView recyclerView) {
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        checkLayoutManager(layoutManager);
        return ((LinearLayoutManager) layoutManager).getReverseLayout();
    }
}
