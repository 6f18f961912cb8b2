/*
 * Draws a supplied bitmap as a tab indicator, stretched into a rectangle that tracks the tabs. The
 * navigator hands over tab positions through onPositionDataProvide, each onPageScrolled call
 * recomputes the rectangle and invalidates, and onDraw paints the bitmap into it. Nothing is drawn
 * until setBitmap has been called, and nothing moves until position data exists.
 */
package com.zaltevex.corelibrary.ui.tab.indicator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;
import unnamed.ResourceUtils;
import net.lucode.hackware.magicindicator.FragmentContainerHelper;

/**
 * 以图片绘制的指示器
 */
public class ImageIndicator extends View implements IPagerIndicator {
    public Paint mPaint;
    public Bitmap bitmap;
    /**
     * Width divided by height; dividing the rectangle's width by it keeps the bitmap's
     * proportions.
     */
    public float bitmapRatio;// 矩形的 宽高比

    public RectF mIndicatorRect = new RectF();
    /**
     * Computed once when the class loads, from the display width at that time.
     */
    public static final int HALF_SCREEN_WIDTH = ResourceUtils.getDisplayMetrics().widthPixels / 2;

    public List<PositionData> mPositionDataList;

    public Interpolator mStartInterpolator = new LinearInterpolator();
    public Interpolator mEndInterpolator = new LinearInterpolator();


    public ImageIndicator(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositionDataList = dataList;
    }
    public void setBitmap(Bitmap b, float ratio) {
        this.bitmapRatio = ratio;
        this.bitmap = b;
    }
    @Override
    public void onDraw(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, mIndicatorRect, mPaint);

        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mPositionDataList == null || mPositionDataList.isEmpty()) {
            return;
        }

        // 计算锚点位置
        PositionData current = FragmentContainerHelper.getImitativePositionData(mPositionDataList, position);
        PositionData next = FragmentContainerHelper.getImitativePositionData(mPositionDataList, position + 1);

        // Edges move between the current and next tab by the interpolated offset: with current
        // 100–200, next 300–420 and offset 0.5, left becomes 200 and right 310.
        float leftX = current.left + (next.left - current.left) * mStartInterpolator.getInterpolation(positionOffset);
        float rightX = current.right + (next.right - current.right) * mEndInterpolator.getInterpolation(positionOffset);

        mIndicatorRect.left = leftX;
        mIndicatorRect.right = rightX;
// 只有一个tab时，指示器宽度超过半屏则居中显示为半屏宽
            if (mIndicatorRect.right - mIndicatorRect.left > HALF_SCREEN_WIDTH && mPositionDataList.size() == 1) {
                // Reached only with a single tab wider than half the screen: the rectangle is
                // re-centred at half-screen width, so on a 1080 px screen it spans 270 to 810.
                int screenWidth = ResourceUtils.getDisplayMetrics().widthPixels;
                mIndicatorRect.right = ((screenWidth + HALF_SCREEN_WIDTH) / 2);
                mIndicatorRect.left = ((screenWidth - HALF_SCREEN_WIDTH) / 2);
            }
        // Bottom-aligned with the view; a 110 px wide rectangle with ratio 2.2 is 50 px tall.
        mIndicatorRect.top = getHeight() - (mIndicatorRect.right - mIndicatorRect.left) / bitmapRatio;
        mIndicatorRect.bottom = getHeight();

        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
