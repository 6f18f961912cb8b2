// Stand-in for the ByteDance security SDK environment (not served by any registry); used only by code nothing in the app reaches.
package ms.bd.core;

import android.content.Context;

public class Environment {
    public static final Environment INSTANCE = new Environment();
    public Context context;

    public static Environment getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }
}
