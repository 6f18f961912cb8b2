/*
 * Turns font family and style names into Android Typefaces for an animation drawable, loading each
 * family once and caching each styled result. getTypeface checks its styled cache first.
 * loadTypeface then finds the family through the delegate or the app's assets, and applyStyle
 * derives the requested bold or italic variant.
 */
package unnamed;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class FontAssetManager {
    @Nullable
    public h5 fontDelegate;
    public final AssetManager assets;
    /**
     * A single key object is reused for every lookup, and that same object is the one stored in
     * typefaceCache.
     */
    public final y7<String> fontFamilyKey = new y7<>();
    public final Map<y7<String>, Typeface> typefaceCache = new HashMap<>();
    /**
     * Unstyled typefaces by family name, filled by loadTypeface.
     */
    public final Map<String, Typeface> fontCache = new HashMap<>();
    public String fontExtension = ".ttf";

    /**
     * Asset access needs a View's context; any other callback is logged and leaves assets null.
     */
    public FontAssetManager(Drawable.Callback callback, @Nullable h5 delegate) {
        this.fontDelegate = delegate;
        if (!(callback instanceof View)) {
            hb.d("LottieDrawable must be inside of a view for images to work.");
            assets = null;
            return;
        }

        assets = ((View) callback).getContext().getAssets();
    }

    /**
     * Tries, in order, the cache, the delegate's a(), an asset path from the delegate's b(), and
     * then fonts/<family><extension>. For example, family Sans with the default extension loads
     * fonts/Sans.ttf. Whatever is found is cached under the family name.
     */
    private Typeface loadTypeface(String fontFamily) {
        Typeface cached = fontCache.get(fontFamily);

        if (cached != null) {
            return cached;
        }

        Typeface typeface = null;

        if (fontDelegate != null) {
            typeface = fontDelegate.a(fontFamily);
        }

        if (fontDelegate != null && typeface ==null) {
            String fontPath = fontDelegate.b(fontFamily);
            if (fontPath !=null) {
                typeface = Typeface.createFromAsset(assets, fontPath);
            }
        }

        if (typeface == null) {
            String path = "fonts/" + fontFamily + fontExtension;
            typeface = Typeface.createFromAsset(assets, path);
        }

        fontCache.put(fontFamily, typeface);
        return typeface;
    }

    /**
     * Styles are matched by substring, so "Bold Italic" gives BOLD_ITALIC and "Regular" gives
     * NORMAL. The input typeface is returned unchanged when it already has that style.
     */
    private Typeface applyStyle(Typeface typeface, String style) {
        boolean isItalic = style.contains("Italic");
        boolean isBold = style.contains("Bold");

        int styleInt = Typeface.NORMAL;

        if (isItalic && isBold) {
            styleInt = Typeface.BOLD_ITALIC;
        } else if (isItalic) {
            styleInt = Typeface.ITALIC;
        } else if (isBold) {
            styleInt = Typeface.BOLD;
        }

        if (typeface.getStyle() == styleInt) {
            return typeface;
        }
        return Typeface.create(typeface, styleInt);
    }

    /**
     * Returns the best effort attempt at loading a {@link Typeface} given a font family and style.
     * If a Typeface associated with the provided font family is found, it will be returned with the
     * requested style applied if needed. A Typeface will never be returned for a different font
     * family.
     */
    public Typeface getTypeface(String fontFamily, String style) {
        fontFamilyKey.b(fontFamily, style);
        Typeface typeface = typefaceCache.get(fontFamilyKey);

        if (typeface != null) {
            return typeface;
        }

        typeface = loadTypeface(fontFamily);
        typeface = applyStyle(typeface, style);
        typefaceCache.put(fontFamilyKey, typeface);

        return typeface;
    }

    /**
     * Affects only families not yet in fontCache.
     */
    public void setFontExtension(String fontExtension) {
        this.fontExtension = fontExtension;
    }

    public void setFontDelegate(@Nullable h5 delegate) {
        fontDelegate = delegate;
    }
}
