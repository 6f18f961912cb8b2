/*
 * Looks up resource ids by name and type in the app's own package; the typed helpers only fix the
 * type.
 */
package unnamed;

import android.content.Context;

/**
 * Resource ids looked up by name in the app package.
 */
public class ResourceIdUtil {

    public static int getId(Context context, String name, String type) {
        // getIdentifier returns 0 when no such resource exists, so callers must check for 0.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayoutId(Context context, String name) {
        return getId(context, name, "layout");
    }

    public static int getDrawableId(Context context, String name) {
        return getId(context, name, "drawable");
    }

    public static int getStringId(Context context, String name) {
        return getId(context, name, "string");
    }

    public static int getStringResId(Context context, String name) {
        return getStringId(context, name);
    }
}
