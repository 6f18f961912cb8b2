/*
 * Creates a ContextTask for the given context with the fixed second argument 1.
 */
package unnamed;

import android.content.Context;

public class PrimaryContextHolder extends ContextTask {
    public PrimaryContextHolder(Context context) {
        super(context, 1);
    }
}
