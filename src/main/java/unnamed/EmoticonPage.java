/*
 * Holds one page of emoticon items, its grid size and a follow mode, and supplies the page's view.
 * getView first uses an inherited view instantiator if one is set. Otherwise it builds a grid view
 * once, caches it as the root view and returns that same view on later calls.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.zaltevex.corelibrary.ui.im.jmessage.keyboard.widget.EmoticonPageView;

import java.util.List;

public class EmoticonPage<T> extends EmoticonBase<EmoticonPage> {
    public List<T> items;
    public int rows, columns;
    public FollowMode followMode;

    public EmoticonPage.FollowMode getFollowMode() {
        return this.followMode;
    }

    public List<T> getItems() {
        return this.items;
    }

    public int getRows() {
        return this.rows;
    }

    public int getColumns() {
        return this.columns;
    }

    @Override
    public View getView(ViewGroup parent, int position, EmoticonPage emoticonPage) {
        if (this.viewInstantiator != null) {
            return this.viewInstantiator.instantiateView(parent, position, this);
        } else {
            View contentView = this.getRootView();
            if (contentView == null) {
                EmoticonPageView gridView = new EmoticonPageView(parent.getContext());
                // Columns are read only when the grid is first built, so a later setColumns call
                // leaves an existing view unchanged.
                gridView.setNumColumns(this.columns);
                this.setRootView(gridView);
                contentView = getRootView();
            }
            return contentView;
        }
    }

    public void setFollowMode(FollowMode followMode) {
        this.followMode = followMode;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public enum FollowMode {
        GONE,
        FOLLOW,
        LAST;

        /**
         * Returns true for FOLLOW and LAST, because only GONE counts as not visible.
         */
        public boolean isVisible() {
            return !GONE.toString().equals(this.toString());
        }
    }
}
