/*
 * Loads typefaces from the app's assets once per path and keeps them in a shared map; a path that
 * fails to load is cached as Typeface.DEFAULT, so later calls do not retry it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Typefaces from assets, each loaded once.
 */
public class FontLoader {
    /**
     * The font the app ships; used wherever no other font is named.
     */
    public static final String DEFAULT_FONT = "fonts/zhan_ku_gao_duan_hei151105.ttf";

    public static final Map<String, Typeface> cache = new HashMap<>();

    /**
     * Synchronized so two threads cannot both miss the cache and each create the same typeface.
     */
    public static synchronized Typeface getTypeface(String assetPath) {
        Typeface typeface = cache.get(assetPath);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(ResourceUtils.getContext().getAssets(), assetPath);
            } catch (RuntimeException e) {
                LogUtils.error(e.getMessage());
                typeface = Typeface.DEFAULT;
            }
            cache.put(assetPath, typeface);
        }
        return typeface;
    }

    public static Typeface getTypeface(Context context) {
        return getTypeface(DEFAULT_FONT);
    }
}
