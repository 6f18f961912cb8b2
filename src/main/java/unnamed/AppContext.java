package unnamed;

import android.content.Context;

public class AppContext {

    public static Context get() {
        return ResourceUtils.getContext();
    }
}
