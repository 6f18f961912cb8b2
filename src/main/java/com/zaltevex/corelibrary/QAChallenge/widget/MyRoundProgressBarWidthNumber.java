/*
 * Draws a circular progress ring: a full circle in the unreached colour, then an arc in the
 * reached colour with a shadow that grows counter-clockwise from the top, and a text string
 * centred in the ring. onMeasure derives radius from the smaller available side, and onDraw uses
 * that radius with a matching stroke offset to place the circle. The setters only change fields;
 * setTextInvalidate is the only one that also redraws.
 */
package com.zaltevex.corelibrary.QAChallenge.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;

import com.zaltevex.corelibrary.R;

import unnamed.FontLoader;

public class MyRoundProgressBarWidthNumber extends ProgressBar {
    public static final String TAG = MyRoundProgressBarWidthNumber.class.getSimpleName();
    public Paint paint = new Paint();
    public int reachedColor = 0xffffced2;

    public int textColor;

    public int unreachedColor = 0xffd3d6da;
    public int shadowColor = 0xff42ff4f;
    public int reachedBarHeight = dipToPx(2);
    public int unreachedBarHeight = dipToPx(2);
    public String text = "";
    public int textSize = spToPx(18);

    /**
     * Starting value only; onMeasure replaces it with a radius that fits the measured size.
     */
    public int radius = dipToPx(500);
    public float textWidth;
    public float textHeight;
    public Typeface typeface;


    public MyRoundProgressBarWidthNumber(Context context) {
        super(context);

    }

    public MyRoundProgressBarWidthNumber(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public MyRoundProgressBarWidthNumber(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.initAttributes(attrs);
       typeface = FontLoader.getTypeface("fonts/zhan_ku_gao_duan_hei151105.ttf");
        if (typeface != null) {
            paint.setTypeface(typeface);
        }

        paint.setAntiAlias(true);//抗锯齿
        paint.setDither(true);//防抖动;
        paint.setStrokeCap(Paint.Cap.ROUND);//圆角效果

    }

    private void initAttributes(AttributeSet attrs) {
        TypedArray attra = getContext().obtainStyledAttributes(attrs, R.styleable.RoundProgressBarWidthNumber);

        reachedColor = attra.getColor(R.styleable.RoundProgressBarWidthNumber_progress_reached_color, reachedColor);
        // Text colour is read from the reached-colour attribute, so the text matches the arc
        // unless setTextColor changes it.
        textColor = attra.getColor(R.styleable.RoundProgressBarWidthNumber_progress_reached_color, reachedColor);
        unreachedColor = attra.getColor(R.styleable.RoundProgressBarWidthNumber_progress_unreached_color, unreachedColor);
        reachedBarHeight = (int) attra.getDimension(R.styleable.RoundProgressBarWidthNumber_progress_reached_bar_height, reachedBarHeight);
        unreachedBarHeight = (int) attra.getDimension(R.styleable.RoundProgressBarWidthNumber_progress_unreached_bar_height, unreachedBarHeight);
        attra.recycle();
    }

    public int dipToPx(int dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                getResources().getDisplayMetrics());
    }

    public int spToPx(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                getResources().getDisplayMetrics());

    }


    @Override
    public synchronized void onDraw(Canvas canvas) {

        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        // Half the thickest stroke plus 6 px keeps the stroke inside the view; onMeasure subtracts
        // the same amounts from the radius.
        int offset = Math.max(unreachedBarHeight, reachedBarHeight) / 2 + 6;//margin for the stroke

        float textX;
        float textY;

        //draw the unreached bar
        paint.setStyle(Paint.Style.STROKE);
        // The shared paint keeps the shadow from the previous frame's arc, so it is cleared before
        // drawing the plain circle.
        paint.clearShadowLayer();
        paint.setColor(unreachedColor);
        paint.setStrokeWidth(unreachedBarHeight);
        canvas.drawCircle(radius + offset, radius + offset, radius, paint);

        // A negative sweep draws counter-clockwise from −90° (12 o'clock): 25 of max 100 gives
        // −90°, ending at 9 o'clock.
        float sweepAngle = -getProgress() * 1.0f / getMax() * 360f;

        paint.setColor(reachedColor);
        paint.setStrokeWidth(reachedBarHeight);
        paint.setShadowLayer(5.5f, 0, 0, shadowColor);//设置颜色阴影
        canvas.drawArc(new RectF(0 + offset, 0 + offset, radius * 2 +
                offset, radius * 2 + offset), -90, sweepAngle, false, paint);

        //画进度数字
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        textWidth = paint.measureText(text);
        // Half of descent + ascent, which is usually negative because ascent is negative;
        // subtracting it below lowers the baseline so the text's vertical middle sits on the
        // circle's centre.
        textHeight = (paint.descent() + paint.ascent()) / 2f;
        paint.setStyle(Paint.Style.FILL);
        textX = radius + offset - textWidth / 2f;
        textY = radius + offset - textHeight;

        canvas.drawText(text, textX, textY, paint);

        canvas.restore();
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int availableWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int availableHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        // An unspecified width falls back to the height and an unspecified height to the width;
        // otherwise the smaller side is used so the ring fits a square.
        int length = widthMode == MeasureSpec.UNSPECIFIED ? availableHeight
                : heightMode == MeasureSpec.UNSPECIFIED ? availableWidth : Math.min(availableWidth, availableHeight);



        int targetBarHeight = Math.max(reachedBarHeight, unreachedBarHeight);

        // Sizes built here use the radius from before it is recomputed below in this pass.
        if (heightMode != MeasureSpec.EXACTLY) {
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                    (getPaddingTop() + getPaddingBottom() + radius * 2 + targetBarHeight), View.MeasureSpec.EXACTLY);
        }

        if (widthMode != MeasureSpec.EXACTLY) {
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                    (getPaddingLeft() + getPaddingRight() + radius * 2 + targetBarHeight), View.MeasureSpec.EXACTLY);

        }
        // Example: length 200 and bar 4 give radius 100 − 2 − 6 = 92; with onDraw's offset of 8
        // the ring's outer edge reaches 8 + 184 + 2 = 194 ≤ 200.
        radius = length / 2 - targetBarHeight / 2 -6;

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setTextInvalidate(String text) {
        this.text = text;
        invalidate();
    }

    /**
     * Unlike setTextInvalidate, the new text shows only on the next redraw; the colour setters
     * below behave the same way.
     */
    public void setText(String text) {
        this.text = text;
    }

    public void setReachedBarColor(int reachedBarColor) {
        this.reachedColor = reachedBarColor;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

}
