/*
 * Draws a horizontal progress line centred in the view: a grey unreached part from the progress
 * point to the end, a coloured flag segment at the target value, a gradient reached part from the
 * start to the progress point, and a title just above the flag. onMeasure measures the title with
 * the shared paint and sets the height. onSizeChanged stores the usable width in realWidth, which
 * onDraw scales by progress and target. onDraw reads textWidth and the paint's text size and
 * typeface, so it relies on onMeasure having run first.
 */
package com.zaltevex.corelibrary.QAChallenge.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;

import com.zaltevex.corelibrary.R;

import unnamed.FontLoader;

public class MyHorizontalProgressBar extends ProgressBar {

    public static final String TAG = MyHorizontalProgressBar.class.getSimpleName();
    public Paint paint = new Paint();
    public final static int DEFAULT_UNREACHED_COLOR = 0xffd3d6da;
    public final static int DEFAULT_REACHED_COLOR = 0xffffced2;
    public final static int DEFAULT_TARGET_FLAG_COLOR = 0xffb43838;
    public final static int DEFAULT_REACHED_BAR_HEIGHT = 2;
    public final static int DEFAULT_UNREACHED_BAR_HEIGHT = 2;
    public final static int DEFAULT_TARGET_FLAG_WIDTH = 15;
    public final static int DEFAULT_TITLE_SIZE = 10;
    public final static int DEFAULT_TITLE_COLOR = 0xff5b5b;

    /**
     * Content width (view width minus horizontal padding); it is 0 until onSizeChanged runs, so
     * every drawn position collapses to the left edge before layout.
     */
    public int realWidth;

    public int reachedColor;
    public int unreachedColor;
    public int targetFlagColor;
    public int titleColor;

    /**
     * These initializers run after the ProgressBar constructor returns, so getResources() is
     * usable, and before initAttributes, which overrides them with any XML values.
     */
    public int reachedBarHeight = dipToPx(DEFAULT_REACHED_BAR_HEIGHT );
    public int unreachedBarHeight = dipToPx(DEFAULT_UNREACHED_BAR_HEIGHT);
    public int targetFlagWidth = dipToPx(DEFAULT_TARGET_FLAG_WIDTH);
    /**
     * Same scale as progress: onDraw divides it by getMax(), so 80 with max 100 puts the flag at
     * 80% of realWidth.
     */
    public float targetValue = 80f;

    public int titleSize = spToPx(DEFAULT_TITLE_SIZE );


    public Typeface typeface;
    /**
     * Filled by onMeasure from the measured title and read by onDraw to centre and clamp the
     * title.
     */
    public float textWidth;
    public float textHeight;
    public String extraText;

    /**
     * Vertical space between the bar and the title's baseline, in pixels.
     */
    public float textGap2 = dipToPx(2);
    public String targetTitle = "挑战成功";

    /**
     * This constructor skips initAttributes and the font lookup, so the colour fields stay 0 and
     * typeface stays null.
     */
    public MyHorizontalProgressBar(Context context) {
        super(context);

    }

    public MyHorizontalProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public MyHorizontalProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setHorizontalScrollBarEnabled(true);//默认有水平滚动条

        initAttributes(attrs);
        typeface = FontLoader.getTypeface("fonts/zhan_ku_gao_duan_hei151105.ttf");


    }

    private void initAttributes(AttributeSet attrs) {
         TypedArray attra= getContext().obtainStyledAttributes(attrs, R.styleable.HorizontalProgressBarWithTargetValue);

        reachedColor = attra.getColor(R.styleable.HorizontalProgressBarWithTargetValue_progress_reached_color, DEFAULT_REACHED_COLOR);
        unreachedColor = attra.getColor(R.styleable.HorizontalProgressBarWithTargetValue_progress_unreached_color, DEFAULT_UNREACHED_COLOR);

        reachedBarHeight = (int) attra.getDimension(R.styleable.HorizontalProgressBarWithTargetValue_progress_reached_bar_height, reachedBarHeight);
        unreachedBarHeight = (int) attra.getDimension(R.styleable.HorizontalProgressBarWithTargetValue_progress_unreached_bar_height, unreachedBarHeight);
        targetFlagWidth = (int) attra.getDimension(R.styleable.HorizontalProgressBarWithTargetValue_progress_target_flag_width, targetFlagWidth);
        // Casting to int drops any fraction of the XML target value.
        targetValue = (int) attra.getFloat(R.styleable.HorizontalProgressBarWithTargetValue_progress_target_value,targetValue);
        titleSize = (int) attra.getDimension(R.styleable.HorizontalProgressBarWithTargetValue_progress_target_title_size, titleSize);
        titleColor = (int) attra.getFloat(R.styleable.HorizontalProgressBarWithTargetValue_progress_target_title_color,DEFAULT_TITLE_COLOR);
        targetFlagColor = attra.getColor(R.styleable.HorizontalProgressBarWithTargetValue_progress_target_flag_color, DEFAULT_TARGET_FLAG_COLOR);
        String title = attra.getString(R.styleable.HorizontalProgressBarWithTargetValue_progress_target_title);
        if (title != null){
            targetTitle = title;
        }
        // The TypedArray must be recycled once every attribute has been read; it is not touched
        // after this.
        attra.recycle();

    }

    public int dipToPx(int dip){
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dip,
                getResources().getDisplayMetrics());
    }

    public int spToPx(int sp){
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,sp,
                getResources().getDisplayMetrics());

    }


    @Override
    public synchronized void onDraw(Canvas canvas) {

        canvas.save();
        // Moves the origin to the left padding and the vertical centre, so every line below is
        // drawn at y = 0 and the title at a negative y sits above it.
        canvas.translate(getPaddingLeft(), getHeight() / 2);

        boolean noNeedUnreach = false;
        // Float division turns progress into a fraction: 30 of max 100 gives 0.3.
        float progress = getProgress() * 1.0f / getMax();
        float tRadio = targetValue * 1.0f / getMax();

        // Example: realWidth 300, max 100, progress 50 and target 80 give progressPosX 150 and
        // targetFlagPosX 240.
        float progressPosX = (int) (realWidth * progress);
        float targetFlagPosX = (int) (realWidth * tRadio );

        //draw reached bar
        if (progressPosX >= realWidth) {
            progressPosX = realWidth;
            noNeedUnreach = true;
        }
        // Keeps the whole flag inside the bar: with a 45 px flag, target 90 would give 270 + 45 =
        // 315 ≥ 300, so the flag moves to 255.
        if ((targetFlagPosX + targetFlagWidth) >= realWidth) {
            targetFlagPosX = realWidth - targetFlagWidth;
        }

        //draw unreached bar
        if (!noNeedUnreach) {
            paint.setColor(unreachedColor);
            paint.setStrokeWidth(unreachedBarHeight);
            canvas.drawLine(progressPosX, 0, realWidth, 0, paint);
        }

        //draw target bar
        if (targetFlagPosX >= (float) 0) {
            paint.setColor(targetFlagColor);
            paint.setStrokeWidth(unreachedBarHeight);
            canvas.drawLine(targetFlagPosX, 0, targetFlagPosX + targetFlagWidth, 0, paint);
        }

        // The gradient spans 0 to progressPosX, so the full colour range always fits the reached
        // part whatever its length. The shader is cleared afterwards so the title below is drawn
        // in a plain colour.
        if (progressPosX > 0) {
            //渐变
            LinearGradient shader = new LinearGradient(0f,0,progressPosX,0f,
                    Color.parseColor("#ff195cc0"), Color.parseColor("#ffaed1ff"), Shader.TileMode.CLAMP);
            paint.setShader(shader);
            paint.setStrokeWidth(reachedBarHeight);
            canvas.drawLine(0, 0, progressPosX, 0, paint);
            paint.setShader(null);
        }


        //draw target title
        paint.setColor(targetFlagColor);

        // Centres the title over the flag's midpoint.
        float textPosX = targetFlagPosX + targetFlagWidth / 2 - textWidth / 2;
        //在水平进度条的上面一点
        float textPosY = -(unreachedBarHeight / 2 + textGap2);
        if (((textPosX + textWidth) > realWidth)) {
            // Shifts the title left by its overflow, so its right edge lands exactly on realWidth.
            textPosX -= (textPosX + textWidth - realWidth);
            String overflowMessage = "onDraw: 溢出"+textPosX;
        } else if (textPosX < 0) {
            // Adding textWidth/2 − flagWidth/2 cancels the centring, so the title starts at the
            // flag's left edge.
            textPosX += (textWidth / 2f - targetFlagWidth / 2);
        }

        canvas.drawText(targetTitle, textPosX, textPosY, paint);
        String drawMessage = "onDraw: "+getProgress()+"%"+"progressPosX:"+progressPosX+"mRealWidth:"+realWidth + "  tRadio: " + tRadio + " targetFlagPosX: " + targetFlagPosX + "textHeight: " + textHeight;
        canvas.restore();
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode  = MeasureSpec.getMode(heightMeasureSpec);
        paint.setColor(titleColor);
        paint.setTextSize(titleSize);
        if (typeface != null){
            paint.setTypeface(typeface);
        }
        textWidth = paint.measureText(targetTitle);
        textHeight = paint.descent() - paint.ascent();

        String measureMessage = "onMeasure: textHeight:"+textHeight;

        // Without an exact height, the view reserves the title's height plus gap twice around the
        // bar, keeping the centred bar clear of the title above. That sum always exceeds the bar
        // thickness, so it decides the height.
        if (heightMode != MeasureSpec.EXACTLY) {
            float textHeight = 2 * (this.textHeight + textGap2) + Math.max(reachedBarHeight, unreachedBarHeight);
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                    (int) (getPaddingTop() + getPaddingBottom() + Math.max(Math.max(reachedBarHeight
                            , unreachedBarHeight), Math.abs(textHeight))), View.MeasureSpec.EXACTLY);
        } else {
            // An exact height still gets twice the title height added, leaving room for the title
            // above the centred bar.
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec)+(int)(textHeight*2),MeasureSpec.EXACTLY);
            }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    //when size has been changed
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        realWidth = w - getPaddingLeft() - getPaddingRight();
    }

    /**
     * Only stores the value and requests a layout.
     */
    public void setTargetValue(float targetValue){
        this.targetValue = targetValue;
        requestLayout();
    }
}
