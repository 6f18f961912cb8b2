/*
 * Holds a Context together with an int index in final fields; it has no behaviour of its own.
 */
package unnamed;

import android.content.Context;

/**
 * A task made with a Context and an index (PrimaryContextHolder passes 1).
 */
public class ContextTask {
    public final Context context;
    public final int index;

    public ContextTask(Context context, int index) {
        this.context = context;
        this.index = index;
    }
}
