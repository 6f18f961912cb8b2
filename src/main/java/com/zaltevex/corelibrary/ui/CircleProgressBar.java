/*
 * Ring-shaped progress view that reads colours, stroke widths, texts, progress values and angles
 * from XML attributes once at construction, then draws a background arc, a gradient progress arc
 * and up to three centred text lines. onMeasure picks the size and derives centerX, radius, the
 * arc rectangle and the sweep gradient, so onDraw relies on a measure pass having run first.
 * setCurrentProgress clamps the value and posts a redraw. The progress arc's sweep is the share of
 * maxProgress times 360 degrees, while sweepAngle only affects the background ring.
 */
package com.zaltevex.corelibrary.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.zaltevex.corelibrary.R;

public class CircleProgressBar extends View {

    //圆环的颜色
    public int circleColor;
    /**
     * Gradient stops for the progress arc; the second and third default to the first, which gives
     * a solid colour.
     */
    public int progressColor1;
    public int progressColor2;
    public int progressColor3;

    //Color数组
    public int[] gradientColors;

    //梯度渐变器
    public SweepGradient sweepGradient;

    //旋转方阵
    public Matrix matrix;

    //圆环的宽度
    public float circleWidth;

    //圆环进度的宽度
    public float progressWidth;

    //是否绘制头部值
    public boolean isSetTopTitle;
    /**
     * Mid text shows the progress number and bottom text shows bottomContent; each is drawn only
     * when its flag is true.
     */
    public boolean isSetMidContent;
    public boolean isSetBottomContent;

    //头部值的内容
    public String topTitle;
    /**
     * Null when the attribute is absent; it must be set whenever isSetBottomContent is true, as
     * must topTitle when isSetTopTitle is true, because they are drawn and measured directly.
     */
    public String bottomContent;

    //进度的值
    public float currentProgress;

    //最大进度值
    public float maxProgress;

    //头部值的颜色
    public int topTitleColor;

    //中部值得颜色
    public int midProgressColor;

    //尾部值的颜色
    public int bottomContentColor;

    //头部值的大小
    public float topTitleTextSize;

    //中部值得大小
    public float currentProgressTextSize;

    //尾部值的大小
    public float bottomContentTextSize;

    //圆弧的度数
    public int sweepAngle;

    //半径
    public int radius;

    //开始的角度
    public float startArc;

    public boolean enabledFlag;

    /**
     * Square bounds shared by both arcs, created in onMeasure and null until then.
     */
    public RectF arcRect;

    public float centerX;

    //画笔
    public Paint circlePaint;
    /**
     * progressPaint has a round cap but no anti-aliasing, and its shader is set to the gradient on
     * every draw.
     */
    public Paint progressPaint;
    public Paint titlePaint;
    public Paint midPaint;
    public Paint bottomPaint;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {

        super(context, attrs);

        initAttributes(context, attrs);

    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);

        initAttributes(context, attrs);

    }

    private void initAttributes(Context context, AttributeSet attrs) {

        // Attributes missing from XML fall back to the defaults given in each call; with the
        // one-argument constructor attrs is null and every default applies.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);

        circleColor = array.getColor(R.styleable.CircleProgressBar_circle_color, Color.BLACK);

        // Dimension defaults are raw pixels: 2 for the ring stroke and 1 for the progress stroke.
        circleWidth = array.getDimension(R.styleable.CircleProgressBar_circle_width, 2);

        progressColor1 = array.getColor(R.styleable.CircleProgressBar_progress_color1, Color.GREEN);

        progressColor2 = array.getColor(R.styleable.CircleProgressBar_progress_color2, progressColor1);

        progressColor3 = array.getColor(R.styleable.CircleProgressBar_progress_color3, progressColor1);

        progressWidth = array.getDimension(R.styleable.CircleProgressBar_progress_width, 1);

        isSetTopTitle = array.getBoolean(R.styleable.CircleProgressBar_is_set_top_title, false);

        isSetMidContent = array.getBoolean(R.styleable.CircleProgressBar_is_set_mid_content, false);

        isSetBottomContent = array.getBoolean(R.styleable.CircleProgressBar_is_set_bottom_content, false);

        topTitle = array.getString(R.styleable.CircleProgressBar_top_title);

        bottomContent = array.getString(R.styleable.CircleProgressBar_bottom_content);

        currentProgress = array.getFloat(R.styleable.CircleProgressBar_current_progress, 0);

        // The default maximum of 360 makes the progress value equal the progress arc's degrees.
        maxProgress = array.getFloat(R.styleable.CircleProgressBar_max_progress, 360);

        topTitleColor = array.getColor(R.styleable.CircleProgressBar_top_title_color, Color.GREEN);

        midProgressColor = array.getColor(R.styleable.CircleProgressBar_mid_progress_color, Color.GREEN);

        bottomContentColor = array.getColor(R.styleable.CircleProgressBar_bottom_content_color, topTitleColor);

        topTitleTextSize = array.getDimension(R.styleable.CircleProgressBar_top_title_text_size, 15);

        currentProgressTextSize = array.getDimension(R.styleable.CircleProgressBar_current_progress_text_size, 55);

        bottomContentTextSize = array.getDimension(R.styleable.CircleProgressBar_bottom_content_text_size, 15);

        sweepAngle = array.getInteger(R.styleable.CircleProgressBar_sweep_angle, 360);

        // The background ring defaults to a full 360 degree sweep starting 135 degrees clockwise
        // from the 3 o'clock position.
        startArc = array.getFloat(R.styleable.CircleProgressBar_start_arc, 135);

        //圆环的画笔初始化
        circlePaint = new Paint();

        circlePaint.setColor(circleColor);

        circlePaint.setStyle(Paint.Style.STROKE);

        circlePaint.setStrokeWidth(circleWidth);

        circlePaint.setAntiAlias(true);

        //圆环进度条的画笔初始化
        progressPaint = new Paint();

        progressPaint.setColor(progressColor1);

        progressPaint.setStyle(Paint.Style.STROKE);

        progressPaint.setStrokeWidth(progressWidth);

        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        //头部值画笔的初始化
        titlePaint = new Paint();

        titlePaint.setAntiAlias(true);

        titlePaint.setTextSize(topTitleTextSize);

        titlePaint.setColor(topTitleColor);

        titlePaint.setTextAlign(Paint.Align.CENTER);

        //中部值画笔的初始化
        midPaint = new Paint();

        midPaint.setAntiAlias(true);

        midPaint.setTextSize(currentProgressTextSize);

        midPaint.setColor(midProgressColor);

        midPaint.setTextAlign(Paint.Align.CENTER);

        bottomPaint = new Paint();

        bottomPaint.setAntiAlias(true);

        bottomPaint.setTextSize(bottomContentTextSize);

        bottomPaint.setColor(bottomContentColor);

        bottomPaint.setTextAlign(Paint.Align.CENTER);

        //梯度渐变颜色数组的初始化
        gradientColors = new int[]{progressColor1, progressColor2, progressColor3};

        //梯度渐变方阵的初始化
        matrix = new Matrix();

        // Recycled only after every attribute has been read.
        array.recycle();

    }

    @Override
    public void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        //绘制圆环
        canvas.drawArc(arcRect, startArc, sweepAngle, false, circlePaint);

        //绘制进度
        matrix.setRotate(140, centerX, centerX);

        // The gradient's first colour is placed 140 degrees clockwise from 3 o'clock, close to the
        // default start of 135; the rotation is fixed and does not follow startArc.
        sweepGradient.setLocalMatrix(matrix);

        progressPaint.setShader(sweepGradient);

        // 90 of 360 draws a 90 degree arc and 50 of 100 draws 180 degrees, whatever sweepAngle is.
        canvas.drawArc(arcRect, startArc, (currentProgress / maxProgress) * 360, false, progressPaint);

        //绘制头部值
        if (isSetTopTitle) {

            // The title and bottom text sit one progress-text size above and below the centre;
            // centerX 250 and size 55 put the title baseline at y 195, the number at 250 and the
            // bottom text at 305.
            canvas.drawText(topTitle, centerX, centerX - currentProgressTextSize, titlePaint);

        }

        //绘制中部值
        if (isSetMidContent) {

            // Shows the progress with no decimals, so 42.6 is drawn as 43.
            String midText = String.format("%.0f", currentProgress);
            canvas.drawText(midText, centerX, centerX, midPaint);

        }

        //绘制底部值
        if (isSetBottomContent) {

            canvas.drawText(bottomContent, centerX, centerX + currentProgressTextSize, bottomPaint);

        }

    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Defaults to a 500 px square, or to 1.5 times the top title's text width when the title
        // is shown, so 200 px of text gives 300.
        int defaultWidth = 500;
        int defaultHeight = 500;

        if (isSetTopTitle) {

            //根据头部值的文字宽度估算默认尺寸
            Rect rect = new Rect();
            titlePaint.getTextBounds(topTitle, 0, topTitle.length(), rect);

            defaultWidth = (int) (rect.width() * 1.5);
            defaultHeight = (int) (rect.width() * 1.5);

        }

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        //宽度
        int width;
        //高度
        int height;

        // EXACTLY takes the spec size, AT_MOST the smaller of default and limit, and UNSPECIFIED
        // the default; height follows the same rule.
        if (widthMode == MeasureSpec.EXACTLY) {

            width = widthSize;

        } else if (widthMode == MeasureSpec.AT_MOST) {

            width = Math.min(defaultWidth, widthSize);

        } else {

            width = defaultWidth;

        }

        if (heightMode == MeasureSpec.EXACTLY) {

            height = heightSize;

        } else if (heightMode == MeasureSpec.AT_MOST) {

            height = Math.min(defaultHeight, heightSize);

        } else {

            height = defaultHeight;

        }

        setMeasuredDimension(width, height);

        // The width just measured is used. centerX also serves as the y centre, so a square view is assumed.
        centerX = width / 2;

        //按圆环与进度中较宽的一方计算radius的值
        if (progressWidth > circleWidth) {

            // Insets by half the wider stroke so the ring stays inside the view; width 500 with a
            // progress stroke of 20 over a ring of 10 gives radius 240.
            radius = (int) (centerX - progressWidth / 2);

        } else {

            radius = (int) (centerX - circleWidth / 2);

        }

        // Gradient and rectangle are rebuilt on each measure so they follow the new size.
        sweepGradient = new SweepGradient(centerX, centerX, gradientColors, null);

        arcRect = new RectF(centerX - radius, centerX - radius, centerX + radius, centerX + radius);

    }

    public void setCurrentProgress(float currentProgress) {
        // Out-of-range values are clamped rather than rejected: 400 with a maximum of 360 becomes
        // 360 and -5 becomes 0.
        if (currentProgress > maxProgress) {
            currentProgress = maxProgress;
        }
        if (currentProgress < 0) {
            currentProgress = 0;
        }
        if (currentProgress <= this.maxProgress) {

            this.currentProgress = currentProgress;

            //刷新界面
            //(1) invalidate()是用来刷新View的，必须是在UI线程中调用。
            // (2) postInvalidate()是在非UI线程中来刷新View 。
            postInvalidate();
        }
    }

    /**
     * Neither redraws nor re-clamps the current progress; the new maximum shows on the next draw.
     */
    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    /**
     * Also posts no redraw; the new background sweep appears on the next draw.
     */
    public void setSweepAngle(int sweepAngle) {

        this.sweepAngle = sweepAngle;

    }
}
