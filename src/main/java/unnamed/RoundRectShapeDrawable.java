package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RoundRectShapeDrawable implements ShapeDelegate {
    // 圆角半径数组，顺序：左上角、右上角、右下角、左下角
    public float[] radii;
    // 缓存的Path对象，避免重复创建
    public Path path = new Path();
    // 与绘制区域比较，用于检查是否需要重新计算Path
    public Rect lastRect = new Rect();
    // 缓存的RectF对象，用于存储矩形区域的坐标
    public RectF boundsF;
    // 上一次createPath时的Rect对象，用于检查是否需要重新计算Path
    public Rect lastBounds;
    // 缓存的Path对象，用于createPath方法
    public Path cachedPath;
    // 描边颜色
    public int strokeColor;
    // 描边宽度
    public int strokeWidth;
    // 描边画笔，用于绘制描边
    public Paint strokePaint;
    // 描边用的裁剪路径、内边路径和外边路径
    public Path clipPath, strokeInnerPath, strokeOuterPath;

    /**
     * 构造函数，允许为每个圆角指定不同的半径。
     * 注意：顺序为左上角、右上角、右下角、左下角。
     *
     * @param topLeftRadius     左上角半径
     * @param topRightRadius    右上角半径
     * @param bottomRightRadius 右下角半径
     * @param bottomLeftRadius  左下角半径
     */
    public RoundRectShapeDrawable(float topLeftRadius, float topRightRadius, float bottomRightRadius, float bottomLeftRadius) {
        // Path.addRoundRect takes an x and a y radius per corner, so each radius is written twice.
        // A radius of 8f gives {8,8,8,8,8,8,8,8}.
        this(new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius});
    }

    /**
     * 构造函数，为所有圆角指定相同的半径。
     *
     * @param radius 所有圆角的半径
     */
    public RoundRectShapeDrawable(float radius) {
        this(radius, radius, radius, radius);
    }

    /**
     * 构造函数，接受一个长度不少于8的浮点数组。
     *
     * @param radii 圆角半径数组
     * @throws ArrayIndexOutOfBoundsException 如果radii为null或长度小于8
     */
    public RoundRectShapeDrawable(float[] radii) {
        if (radii == null || radii.length < 8) {
            throw new ArrayIndexOutOfBoundsException("outer radii must have >= 8 values");
        }
        // The array is kept, not copied. Changing it through getRadii or from the caller alters
        // later paths, but it does not by itself invalidate the bounds-keyed cache in createPath.
        this.radii = radii;
    }

    /**
     * 获取圆角半径数组。
     *
     * @return 圆角半径数组
     */
    public float[] getRadii() {
        return radii;
    }

    /**
     * 检查是否设置了描边。
     *
     * @return 如果设置了描边则返回true，否则返回false
     */
    private boolean hasStroke() {
        // A color of 0, or a width of 0 or less, turns the stroke off. An already allocated paint
        // and paths are kept.
        return strokeColor != 0 && strokeWidth > 0;
    }

    /**
     * 获取描边颜色。
     *
     * @return 描边颜色
     */
    public int getStrokeColor() {
        return strokeColor;
    }

    /**
     * 获取描边宽度。
     *
     * @return 描边宽度
     */
    public int getStrokeWidth() {
        return strokeWidth;
    }

    /**
     * 设置描边颜色和宽度。
     *
     * @param color 描边颜色
     * @param width 描边宽度
     * @return 配置后的RoundRectShapeDrawable实例
     */
    public @NonNull
    RoundRectShapeDrawable setStroke(int color, int width) {
        strokeColor = color;
        strokeWidth = width;
        initStroke();
        return this;
    }

    /**
     * 初始化描边
     */
    private void initStroke() {
        // Stroke objects are allocated only when the stroke is on. draw checks hasStroke before
        // touching them.
        if (hasStroke()) {
            if (strokePaint == null) {
                strokePaint = new Paint();
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setAntiAlias(true);
            }
            strokePaint.setColor(strokeColor);
            strokePaint.setStrokeWidth(strokeWidth);

            if (strokeInnerPath == null) {
                strokeInnerPath = new Path();
            }
            if (strokeOuterPath == null) {
                strokeOuterPath = new Path();
            }
            if (clipPath == null) {
                clipPath = new Path();
            }
        }
    }

    /**
     * 绘制圆角矩形。
     *
     * @param canvas 画布
     * @param paint  画笔
     * @param bounds 绘制区域
     */
    @Override
    public void draw(@NonNull Canvas canvas, @NonNull Paint paint, @NonNull Rect bounds) {
        // 检查是否需要重新计算Path
        if (!lastRect.equals(bounds)) {
            RectF rectF = new RectF(bounds);
            path.reset();
            path.addRoundRect(rectF, radii, Path.Direction.CW);

            // 如果设置了描边，计算描边的外环和内环的Path。
            if (hasStroke()) {
                // Paint strokes are centred on the path, so the inset is half the width. Width 4
                // on (0,0,100,100) puts the inner path at (2,2,98,98), whose stroke covers 0 to 4
                // in from the edge.
                float strokeWidth = this.strokeWidth / 2f;
                // 计算内边描边区域
                rectF.set(bounds.left + strokeWidth, bounds.top + strokeWidth, bounds.right - strokeWidth, bounds.bottom - strokeWidth);
                strokeInnerPath.reset();
                strokeInnerPath.addRoundRect(rectF, radii, Path.Direction.CW);
                // 计算外边描边区域
                strokeOuterPath.reset();
                rectF.set(bounds.left, bounds.top, bounds.right, bounds.bottom);
                strokeOuterPath.addRoundRect(rectF, radii, Path.Direction.CW);
                // 计算裁剪路径，确保内外边的描边正确绘制
                rectF.set(bounds);
                clipPath.reset();
                clipPath.addRoundRect(rectF, radii, Path.Direction.CW);
            }
        }

        // 填充并绘制Path
        paint.setAntiAlias(true);
        canvas.drawPath(path, paint);
        // 如果有描边，绘制内边描边和外边描边
        if (hasStroke()) {
            if (strokePaint != null) {
                // Clipping to the outer rounded rect hides the half of the outer stroke that lies
                // beyond bounds. The clip is removed again once the stroke is drawn.
                int saveCount = canvas.save();
                canvas.clipPath(clipPath);
                canvas.drawPath(strokeInnerPath, strokePaint);
                canvas.drawPath(strokeOuterPath, strokePaint);
                canvas.restoreToCount(saveCount);
            }
        }
    }

    /**
     * 创建并配置圆角矩形路径。
     *
     * @param bounds 路径边界
     * @return 配置后的路径
     */
    @Override
    public @NonNull
    Path createPath(@NonNull Rect bounds) {
        // 检查是否需要重新计算Path
        if (cachedPath != null && lastBounds != null && lastBounds.equals(bounds)) {
            // The same Path object is returned on every call and reset when bounds change, so
            // callers must not keep or modify it across calls.
            return cachedPath;
        }
        if (lastBounds == null) {
            lastBounds = new Rect();
        }
        // Copied so that later changes to the caller's Rect do not affect the cache check.
        lastBounds.set(bounds);
        if (cachedPath == null) {
            cachedPath = new Path();
        }
        cachedPath.reset();
        if (boundsF == null) {
            boundsF = new RectF();
        }
        boundsF.set(lastBounds);
        cachedPath.addRoundRect(boundsF, radii, Path.Direction.CW);
        return cachedPath;
    }

    /**
     * 应用变换。
     *
     * @param matrix      变换矩阵
     * @param bounds      原始边界
     * @param imageWidth  图像宽度
     * @param imageHeight 图像高度
     * @param processor   尺寸处理器
     * @param outBounds   变换后的边界
     */
    @Override
    public void transform(@NonNull Matrix matrix, @NonNull Rect bounds, int imageWidth, int imageHeight, @Nullable ResizeProcessor processor, @NonNull Rect outBounds) {
        // 空实现
    }
}
