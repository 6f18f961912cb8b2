/*
 * Draws a Button's left or right compound drawable, shrunk by drawableRatio, together with its
 * text as one block centred horizontally. The ratio is read from XML and capped at 1. On each
 * draw, centerCompoundDrawable sets the drawable's inset bounds and sets the right padding to the
 * spare width. It then translates the canvas by half that spare width before TextView draws.
 */
package com.zaltevex.corelibrary.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatButton;

import com.zaltevex.corelibrary.R;

/**
 * 带横向drawable的Button
 */
public class DrawableHorizontalButton extends AppCompatButton {
    //drawable占原有drawable的宽、高比例
    public double drawableRatio;

    public DrawableHorizontalButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawableHorizontalButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DrawableHorizontalButton, defStyleAttr, 0);
        if (a != null) {
            drawableRatio = a.getFloat(R.styleable.DrawableHorizontalButton_drawableRatio, 1);
            // Capping at 1 keeps the inset in centerCompoundDrawable from going negative, which
            // would enlarge the drawable beyond its intrinsic size.
            if (drawableRatio > 1) {
                drawableRatio = 1;
            }
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        setGravity(Gravity.CENTER);
    }

    private Canvas centerCompoundDrawable(Canvas canvas) {
        Drawable drawables[] = getCompoundDrawables();

        if (drawables == null) {
            return canvas;
        }

        // The left drawable (index 0) wins; the right one (index 2) is used only when no left
        // drawable is set.
        Drawable drawable = drawables[0];

        if (drawable == null) {
            drawable = drawables[2];
        }

        if (drawable == null) {
            return canvas;
        }

        // Insets each side by half of the removed size. For example, a 40 px wide drawable with
        // ratio 0.5 gets left 10 and right bound 30, a 20 px image centred in its original slot.
        int left = (int) ((double) drawable.getIntrinsicWidth() * (1 - drawableRatio) / 2);
        int top = (int) ((double) drawable.getIntrinsicHeight() * (1 - drawableRatio) / 2);
        drawable.setBounds(
                left,
                top,
                drawable.getIntrinsicWidth() - left,
                drawable.getIntrinsicHeight() - top
        );

        Paint textPaint = getPaint();
        String text = getText().toString();
        float textWidth = textPaint.measureText(text);
        float drawableWidth = drawable.getIntrinsicWidth();
        int compoundDrawablePadding = getCompoundDrawablePadding();
        float totalWidth = textWidth + drawableWidth + compoundDrawablePadding;

        // Right padding equal to the spare width makes TextView place the content flush left
        // within totalWidth, and the translation below then centres it. For example, a 300 px wide
        // view with total 200 gets padding 100 and a shift of 50.
        this.setPadding(0, 0, (int) (this.getWidth() - totalWidth), 0);

        float moveLeft = (this.getWidth() - totalWidth) / 2;

        canvas.translate(moveLeft, 0);

        return canvas;
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas = centerCompoundDrawable(canvas);
        super.onDraw(canvas);
    }
}
