/*
 * Callback reporting that a button inside a group changed its checked state, along with its index.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.CompoundButton;

/**
 * 选择改变的监听
 */
public interface OnGroupCheckChangedListener {

    void onCheckedChanged(ViewGroup group, CompoundButton button, int index, boolean checked);

}
