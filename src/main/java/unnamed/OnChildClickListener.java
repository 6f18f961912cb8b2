/*
 * Callback for a click on a child view, given its parent and the child's position.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public interface OnChildClickListener {
    public abstract boolean onChildClick(ViewGroup parent, View v,
                                         int childPosition);
}
