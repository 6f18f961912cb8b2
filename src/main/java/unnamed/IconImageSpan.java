/*
 * Centres the span's drawable on the middle of the text: getSize widens the line's font metrics
 * just enough to hold the icon around that middle, and draw moves the canvas so the icon's centre
 * lands there.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * Icon inside text, centred on the text line instead of sitting on the baseline.
 */
public class IconImageSpan extends ImageSpan {

    public IconImageSpan(Drawable drawable) {
        super(withBounds(drawable));
    }

    public IconImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    public static Drawable withBounds(Drawable drawable) {
        // Only empty bounds are filled from the intrinsic size; bounds the caller set are kept.
        if (drawable.getBounds().isEmpty()) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        android.graphics.Rect rect = drawable.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int fontHeight = pfm.descent - pfm.ascent;
            int drHeight = rect.bottom - rect.top;
            // Ascent is negative, so this is the text's middle relative to the baseline: ascent
            // -30 and descent 10 give -10.
            int centerY = pfm.ascent + fontHeight / 2;
            fm.ascent = Math.min(pfm.ascent, centerY - drHeight / 2);
            fm.top = fm.ascent;
            fm.descent = Math.max(pfm.descent, centerY + drHeight / 2);
            fm.bottom = fm.descent;
        }
        return rect.right;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Same middle as in getSize, raised by half the icon height: baseline 100, ascent -30,
        // descent 10 and a 60 px icon give 100 - 10 - 30 = 60.
        int transY = y + (fm.descent + fm.ascent) / 2 - drawable.getBounds().bottom / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
