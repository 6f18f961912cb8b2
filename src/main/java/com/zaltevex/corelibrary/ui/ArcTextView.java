/*
 * Custom view that draws two strings curved along the upper half of a large circle, one lifted
 * above the arc and one pushed below it. setTexts, setRadius and setTextSize only store their
 * value and invalidate; onDraw rebuilds the arc path from the current measured size and radius on
 * each pass, strokes it in a transparent colour and then draws both strings along it with the
 * shared font and the current text size.
 */
package com.zaltevex.corelibrary.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.zaltevex.corelibrary.R;

import unnamed.FontLoader;
import unnamed.ResourceUtils;

public class ArcTextView extends View {
    /**
     * Loaded once when the class is initialised and shared by every instance.
     */
    public static final Typeface typeface = FontLoader.getTypeface(ResourceUtils.getContext());

    /**
     * Path and rect are reset and reused on each draw rather than allocated in onDraw.
     */
    public Path path = new Path();
    public RectF rect = new RectF();
    public float radius = 0;

    public String topText = "";
    public String bottomText = "";

    /**
     * Pixel size read from a dimension resource; used until setTextSize replaces it.
     */
    public float textSize = ResourceUtils.getResources().getDimensionPixelSize(R.dimen.x11);
    public Paint paint;

    public ArcTextView(Context context) {
        super(context);
        initPaint();
    }


    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1);
    }

    public void setTexts(String textTop, String textBottom) {
        this.topText = textTop;
        this.bottomText = textBottom;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(textSize);
        paint.setTypeface(typeface);

        float top = getMeasuredHeight() * 0.4f;
        float left = getMeasuredWidth() * 0.5f;
        // A radius set through setRadius is kept; while it is 0 the radius is twice the width.
        float arcRadius = radius > 0 ? radius : getMeasuredWidth() * 2;
        // Circle of that radius, centred horizontally, with its top at 40% of the height. For
        // example, width 100 and height 50 give rect (-150, 20, 250, 420).
        rect.set(left - arcRadius, top, left + arcRadius, top + 2 * arcRadius);

        path.reset();
        // A start of 180 degrees with a sweep of 180 traces the top half of the oval from its left
        // end over the top to its right end, so the text reads left to right.
        path.addArc(rect, 180, 180);

        paint.setStyle(Paint.Style.STROKE);
        // The path is stroked in the transparent colour, so only the text along it shows.
        paint.setColor(ResourceUtils.getColor(R.color.transparent));
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ResourceUtils.getColor(R.color.colorDCDCDC));
        // Vertical offsets scale with the view height: a negative one lifts the top text outside
        // the arc and a positive one places the bottom text inside it; height 100 gives offsets of
        // -7.1 and 28.4 px.
        canvas.drawTextOnPath(topText, path, 0, -0.071f * getMeasuredHeight(), paint);
        canvas.drawTextOnPath(bottomText, path, 0, getMeasuredHeight() * 0.284f, paint);
    }

    /**
     * A value of 0 or less makes onDraw fall back to twice the width.
     */
    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public void setTextSize(float size) {
        this.textSize = size;
        invalidate();
    }


    public ArcTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

}
