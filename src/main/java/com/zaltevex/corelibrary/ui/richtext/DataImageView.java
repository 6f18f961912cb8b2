/*
 * Image view that holds an extra bitmap and file path alongside whatever it displays, and can draw
 * a stroked rectangle over its clip bounds as a border. The paint is built in the constructor from
 * the default color and width, and the two setters keep it in step with later changes.
 */
package com.zaltevex.corelibrary.ui.richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class DataImageView extends AppCompatImageView {
    public boolean showBorder = false;
    /**
     * Stored for callers only; onDraw draws what the superclass draws, not this field.
     */
    public Bitmap bitmap;
    public String absolutePath;

    public int borderColor = Color.GRAY; //边框颜色
    public int borderWidth = 5; //边框宽度
    public Paint borderPaint;

    private void initBorderPaint() {
        borderPaint = new Paint();
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setStyle(Paint.Style.STROKE);
    }


    public DataImageView(Context context) {
        // Every constructor goes through the three-argument one, so initBorderPaint always runs
        // and borderPaint is never null after construction.
        this(context, null);
    }

    public DataImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DataImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initBorderPaint();
    }

    public boolean isShowBorder() {
        return showBorder;
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showBorder) {
            // A stroke is centred on the rectangle's edge, so only about half of borderWidth falls
            // inside the clip. With the default of 5, roughly 2.5 pixels of border show.
            canvas.drawRect(canvas.getClipBounds(), borderPaint);
        }
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        // Updates the live paint so the next draw uses the new color; nothing here requests a
        // redraw.
        if (borderPaint != null) {
            borderPaint.setColor(borderColor);
        }
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        if (borderPaint != null) {
            borderPaint.setStrokeWidth(borderWidth);
        }
    }

    public void setShowBorder(boolean showBorder) {
        // Takes effect on the next onDraw; the setter itself does not invalidate the view.
        this.showBorder = showBorder;
    }
}
