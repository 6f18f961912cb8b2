/*
 * An ImageSpan that draws its drawable vertically centred in the line. It also overrides the font
 * metrics it reports so the line makes room for the image around the text baseline. getSize runs
 * during layout and draw runs during rendering, and both read the drawable's current bounds.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Context context, int drawableRes) {
        super(context, drawableRes);
    }

    public CenteredImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Rect rect;
        rect = drawable.getBounds();
        canvas.save();
        // The free height of the line is split evenly above and below the image. For example, with
        // top 0, bottom 60 and an image 40 high, translateY is 20 and the image is drawn at y 10.
        int translateY = bottom - top - rect.bottom;
        canvas.translate(x, translateY / 2 + top);
        drawable.draw(canvas);
        canvas.restore();

    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        Rect rect = getDrawable().getBounds();
        if (fontMetricsInt != null) {
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            int textHeight = fm.bottom - fm.top;

            // The span covers the image height and is shifted up by a quarter of the text height.
            // For example, text with top -44 and bottom 12 gives a text height of 56; an image 40
            // high then gives ascent and top of -34 and descent and bottom of 6.
            int marginTop = (rect.bottom - rect.top) / 2;
            int marginTopReal = marginTop - textHeight / 4;
            int top = -(marginTop + textHeight / 4);
            int bottom = marginTopReal;
            fontMetricsInt.ascent = top;
            fontMetricsInt.top = top;
            fontMetricsInt.bottom = bottom;
            fontMetricsInt.descent  = bottom;
        }
        return rect.right;
    }

}
