/*
 * An AppCompatImageView with three extras: a width-to-height ratio that fixes its measured size, a
 * square mode that copies the measured width into the height, and a rounded mode that clips
 * drawing to a rounded rectangle. Type and corner radius come from XML attributes, while the ratio
 * is set only through setAspectRatio.
 */
package com.zaltevex.corelibrary.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.zaltevex.corelibrary.R;

import unnamed.ResourceUtils;

/**
 * 可设置宽、高比例的ImageView
 */
public class RatioImageView extends androidx.appcompat.widget.AppCompatImageView {

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_SQUARE = 1;
    public static final int TYPE_ROUNDED = 2;

    /**
     * One of TYPE_NORMAL, TYPE_SQUARE or TYPE_ROUNDED; only the attribute constructors set it.
     */
    public int type = TYPE_NORMAL;
    /**
     * Zero means no ratio; onMeasure uses the ratio only when both parts are positive.
     */
    public int ratioWidth;
    public int ratioHeight;
    /**
     * Corner size for TYPE_ROUNDED, 5 dp unless the radius attribute gives another.
     */
    public int cornerRadius = ResourceUtils.dp2px(5);
    public Paint paint;

    /**
     * This constructor skips readAttributes, so type and cornerRadius keep their defaults.
     */
    public RatioImageView(Context context) {
        super(context);
        initPaint();
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
        readAttributes(context, attrs, defStyleAttr);
    }

    /**
     * Renders the drawable through the current image matrix into a bitmap the size of the view.
     * Bitmap.createBitmap rejects a zero width or height, so the view must be laid out first.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        Bitmap bmp = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);

        Matrix imageMatrix = getImageMatrix();
        if (imageMatrix != null) {
            canvas.concat(imageMatrix);
        }
        drawable.draw(canvas);

        return bmp;
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView, defStyleAttr, 0);
        // Falls back to TYPE_NORMAL and the existing cornerRadius when an attribute is absent;
        // recycle returns the array once both are read.
        type = arr.hasValue(R.styleable.RatioImageView_type) ? arr.getInt(R.styleable.RatioImageView_type, TYPE_NORMAL) : TYPE_NORMAL;
        cornerRadius = arr.hasValue(R.styleable.RatioImageView_radius) ? arr.getDimensionPixelSize(R.styleable.RatioImageView_radius, cornerRadius) : cornerRadius;
        arr.recycle();
    }

    /**
     * Takes effect at the next measure pass; no layout is requested here.
     */
    public void setAspectRatio(int ratioWidth, int ratioHeight) {
        this.ratioWidth = ratioWidth;
        this.ratioHeight = ratioHeight;
    }

    @Override
    public void onDraw(Canvas canvas) {
        //如果是圆角类型的figure，那么需要进行下处理，保留圆角
        if (type == TYPE_ROUNDED && getWidth() > cornerRadius && getHeight() > cornerRadius) {
            final Path path = new Path();
            // The path runs clockwise with quadratic curves at the corners, each using the corner
            // point itself as the control point.
            path.moveTo(cornerRadius, 0);
            path.lineTo(getWidth() - cornerRadius, 0);
            path.quadTo(getWidth(), 0, getWidth(), cornerRadius);
            path.lineTo(getWidth(), getHeight() - cornerRadius);
            path.quadTo(getWidth(), getHeight(), getWidth() - cornerRadius, getHeight());
            path.lineTo(cornerRadius, getHeight());
            path.quadTo(0, getHeight(), 0, getHeight() - cornerRadius);
            path.lineTo(0, cornerRadius);
            path.quadTo(0, 0, cornerRadius, 0);

            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only a positive ratio overrides measuring, and width wins. At 16:9 and width 1080 the
        // height is (int)(1080/1.777…) = 607. Height is used only when the width size is 0, and
        // spec modes are ignored. Without a ratio, the square type takes its measured width as
        // its height.
        if (0 < ratioWidth && 0 < ratioHeight) {
            float ratio = (float) ratioWidth / (float) ratioHeight;

            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);

            if (width > 0) {
                height = (int) ((float) width / ratio);
            } else if (height > 0) {
                width = (int) ((float) height * ratio);
            }

            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            if (type == TYPE_SQUARE) {
                setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
            }
        }
    }
}
