/*
 * Adds nothing of its own: the constructor only passes the context on to MomentItemHolder.
 */
package unnamed;

import android.content.Context;

/**
 * MomentItemHolder under the name used where a RecyclerView holder is already called
 * MomentItemHolder.
 */
public abstract class MomentContentHolder extends MomentItemHolder {

    public MomentContentHolder(Context context) {
        super(context);
    }
}
