/*
 * Abstract measuring and drawing of a TextLine; draw places the text at startX, startY with the
 * paints of the given TextStyle theme.
 */
package unnamed;

import android.graphics.Canvas;
import android.text.TextPaint;

/**
 * How a TextLine is measured and drawn.
 */
public abstract class TextStyleBase {

    public abstract void clearCache();

    public abstract void draw(TextLine textLine, Canvas canvas, float startX, float startY, boolean needBreakContent, TextLayoutConfig.TextStyle theme);

    public abstract void measure(TextLine textLine, TextPaint textPaint, boolean needBreakContent);
}
