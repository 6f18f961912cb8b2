/*
 * Static table from path to activity, filled once when the class loads.
 */
package unnamed;

import com.zaltevex.corelibrary.activities.main.MainActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * MobLink scene paths and the activities they restore. An invite link opens the main page;
 * BaseActivity keeps the inviter and gift from its parameters.
 */
public class SceneRoutes {
    /**
     * A mutable HashMap that any caller can add to or overwrite; get returns null for an unknown
     * path.
     */
    public static final Map<String, Class<?>> pathActivityMap = new HashMap<>();

    static {
        pathActivityMap.put("/invite/share", MainActivity.class);
    }
}
