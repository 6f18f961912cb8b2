/*
 * Draws an icon followed, when text is set, by that text, both centred on the middle of the line,
 * and getSize reserves the icon width plus the text width. The text uses a copy of the line's
 * paint, resized only when textSize is positive, so the host paint is never changed.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

/**
 * An icon, optionally followed by a short text (e.g. a coin amount) in its own size, centred on
 * the text line.
 */
public class IconSpan extends ReplacementSpan {

    public Drawable drawable;
    public String text;
    public int textSize;

    public IconSpan(Context context, int resourceId) {
        this(context.getResources().getDrawable(resourceId, context.getTheme()), null, 0);
    }

    public IconSpan(Drawable drawable, String text, int textSize) {
        this.drawable = IconImageSpan.withBounds(drawable);
        this.text = text;
        this.textSize = textSize;
    }

    public Paint textPaint(Paint paint) {
        Paint p = new Paint(paint);
        // Zero or a negative size keeps the line's text size.
        if (textSize > 0) {
            p.setTextSize(textSize);
        }
        return p;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fm) {
        int width = drawable.getBounds().width();
        if (text != null) {
            // Measured with the same paint that draw uses, so the reserved width matches the drawn
            // text; the cast drops fractions.
            width += (int) textPaint(paint).measureText(text);
        }
        return width;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int centerY = y + (fm.descent + fm.ascent) / 2;
        canvas.save();
        canvas.translate(x, centerY - drawable.getBounds().height() / 2f);
        drawable.draw(canvas);
        canvas.restore();
        if (text != null) {
            Paint p = textPaint(paint);
            Paint.FontMetrics tfm = p.getFontMetrics();
            // Baseline that puts the text's own middle on centerY; ascent -20 and descent 6 place
            // it at centerY + 7.
            canvas.drawText(text, x + drawable.getBounds().width(), centerY - (tfm.ascent + tfm.descent) / 2, p);
        }
    }
}
