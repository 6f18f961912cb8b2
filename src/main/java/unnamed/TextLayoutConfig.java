/*
 * Holds TextStyle, the set of paints a TextStyleBase.draw call receives as its theme for one
 * TextLine.
 */
package unnamed;

import android.graphics.Paint;
import android.text.TextPaint;

/**
 * Layout settings of drawn text.
 */
public class TextLayoutConfig {

    /**
     * The paints of a TextLine: text, shadow, underline and border.
     */
    public abstract static class TextStyle {
        /**
         * Shadow and underline offsets that implementations keep next to the paints they return.
         */
        public boolean hasShadowOffset;
        public float shadowDx;
        public float shadowDy;
        public float underlineOffset;

        public abstract void prepare(boolean needBreakContent);

        /**
         * Takes the same needBreakContent flag that TextStyleBase.draw and measure receive; each
         * paint getter also takes the TextLine, so its answer can differ per line.
         */
        public abstract TextPaint getTextPaint(TextLine textLine, boolean needBreakContent);

        public abstract boolean hasShadow(TextLine textLine);

        public abstract void applyShadowPaint(TextLine textLine, TextPaint textPaint, boolean shadow);

        public abstract Paint getUnderlinePaint(TextLine textLine);

        public abstract Paint getBorderPaint(TextLine textLine);
    }
}
