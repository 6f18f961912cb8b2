/*
 * A layer that draws an axis-aligned rectangle of ShapeData's solid width and height. It maps the
 * rectangle through a matrix and fills it with a paint whose alpha combines the solid color's
 * alpha, the transform opacity and the parent alpha. A color filter set through addValueCallback
 * is applied to the paint on each draw.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.Nullable;

/**
 *  Layer that fills its rectangle with a solid color. The corner points are kept in path order:
 *  top-left, top-right, bottom-right, bottom-left
 */
public class RectangleContent extends BaseLayer {
  public final RectF bounds = new RectF();
  public final Paint fillPaint = new LayerPaint();
  public final ShapeData shapeData;
  public final float[] cornerPoints = new float[8];
  public final Path path = new Path();
  /**
   * Null unless a COLOR_FILTER callback is registered, and reset to null when that callback is
   * removed.
   */
  @Nullable public BaseAnimation<ColorFilter, ColorFilter> colorFilterAnimation;

  public RectangleContent(AnimatedDrawable drawable, ShapeData shapeData) {
    super(drawable, shapeData);
    this.shapeData = shapeData;
    fillPaint.setAlpha(0);
    fillPaint.setStyle(Paint.Style.FILL);
    fillPaint.setColor(shapeData.getSolidColor());

  }

  @Override
  public <T> void addValueCallback(T property, @Nullable PropertyValueCallback<T> callback) {
    super.addValueCallback(property, callback);
    if (property == AnimatableProperty.COLOR_FILTER) {
      if (callback == null) {
        colorFilterAnimation = null;
      } else {
        colorFilterAnimation = new ColorFilterAnimation<>(callback);
      }
    }
  }

  @Override
  public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
    super.getBounds(outBounds, parentMatrix, applyParents);
    // The bounds are the solid rectangle from the origin, mapped by boundsMatrix and replacing
    // what the superclass wrote into outBounds.
    bounds.set(0, 0, shapeData.getSolidWidth(), shapeData.getSolidHeight());
    boundsMatrix.mapRect(bounds);
    outBounds.set(bounds);
  }

  @Override
  public void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    int alpha = Color.alpha(shapeData.getSolidColor());
    // A color with zero alpha skips all drawing, including the color filter update.
    if (alpha == 0) {
      // Fully transparent.
      return;
    }
    float opacity = (float) alpha / 255f;
    // A missing opacity counts as 100. For example, color alpha 255, transform opacity 50 and
    // parentAlpha 255 give 1 × 0.5 × 255 = 127.5, truncated to 127.
    int colorAlpha = (int) (parentAlpha / 255f
        * (opacity * (transform.getOpacity() == null ? 100 : (Integer) transform.getOpacity().getValue()) / 100f) * 255f);
    fillPaint.setAlpha(colorAlpha);

    if (colorFilterAnimation != null) {
      fillPaint.setColorFilter(colorFilterAnimation.getValue());
    }

    // The four corners are written in path order, mapped through parentMatrix and joined, so a
    // rotating or skewing matrix gives a correctly transformed quadrilateral rather than a
    // bounding box.
    if (colorAlpha > 0) {
      cornerPoints[0] = 0;
      cornerPoints[1] = 0;
      cornerPoints[2] = shapeData.getSolidWidth();
      cornerPoints[3] = 0;
      cornerPoints[4] = shapeData.getSolidWidth();
      cornerPoints[5] = shapeData.getSolidHeight();
      cornerPoints[6] = 0;
      cornerPoints[7] = shapeData.getSolidHeight();
      parentMatrix.mapPoints(cornerPoints);
      path.reset();
      path.moveTo(cornerPoints[0], cornerPoints[1]);
      path.lineTo(cornerPoints[2], cornerPoints[3]);
      path.lineTo(cornerPoints[4], cornerPoints[5]);
      path.lineTo(cornerPoints[6], cornerPoints[7]);
      path.lineTo(cornerPoints[0], cornerPoints[1]);
      path.close();
      canvas.drawPath(path, fillPaint);
    }
  }
}
