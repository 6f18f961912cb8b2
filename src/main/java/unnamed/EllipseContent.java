/*
 * Builds an Android Path for an animated ellipse and caches it. The layer drives the size and
 * position animations, and these, like any simultaneous trim paths collected in processContents,
 * call back here on change to clear the cache and redraw the drawable. getPath rebuilds the path
 * only after such a change.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.Nullable;

import java.util.List;

public class EllipseContent implements PathSource, BaseAnimation.Listener, KeyPathElement {

  /**
   * Magic number for approximating circles with bezier curves. Multiply this by any given radius and
   * you can get the corresponding bezier curves vertex or handle lengths.
   */
  public static final float BEZIER_CIRCLE_CONSTANT = 0.55228f;

  public final String name;
  public final LottieDrawable drawable;
  public final ShapeData shapeData;
  public final BaseAnimation<?, PointF> sizeAnimation;
  public final BaseAnimation<?, PointF> positionAnimation;
  public final Path path = new Path();
  public TrimPathCollector trimPathCollector = new TrimPathCollector();

  /**
   * True while path matches the current values; markDirty clears it so getPath rebuilds.
   */
  public boolean pathValid;

  public EllipseContent(LottieDrawable drawable, BaseLayer layer, ShapeData shapeData) {
    this.name = shapeData.getName();
    this.drawable = drawable;
    this.sizeAnimation = shapeData.getSize().createAnimation();
    this.positionAnimation = shapeData.getPosition().createAnimation();
    this.shapeData = shapeData;
    layer.addAnimation(sizeAnimation);
    layer.addAnimation(positionAnimation);
    sizeAnimation.addUpdateListener(this);
    positionAnimation.addUpdateListener(this);
  }

  @Override
  public String getName() {
    return name;
  }

  private void markDirty() {
    pathValid = false;
    drawable.invalidateSelf();
  }

  @Override
  public void onValueChanged() {
    markDirty();
  }

  @Override
  public void processContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    for (int i = 0; i < contentsBefore.size(); i++) {
      Content content = contentsBefore.get(i);
      if (content instanceof TrimPathContent) {
        TrimPathContent trimPath = (TrimPathContent) content;
        // Only SIMULTANEOUSLY trims from the earlier contents are applied, and listening to them
        // makes a trim change rebuild the path.
        if (trimPath.getType() == ShapeTrimPath.Type.SIMULTANEOUSLY) {
          trimPathCollector.addTrimPath(trimPath);
          trimPath.setListener(this);
        }
      }
    }
  }

  @Override
  public Path getPath() {
    if (pathValid) {
      return path;
    }

    path.reset();

    // A hidden shape caches an empty path, so later calls skip reading the animations.
    if (shapeData.isHidden()) {
      pathValid = true;
      return path;
    }

    // Example: size 100 by 60 gives half extents 50 and 30 and handle lengths of about 27.6 and
    // 16.6. The first quarter then runs from (0, -30) to (50, 0) with handles (27.6, -30) and (50,
    // -16.6).
    PointF size = sizeAnimation.getValue();
    float halfWidth = size.x / 2f;
    float halfHeight = size.y / 2f;
    float cp = BEZIER_CIRCLE_CONSTANT * halfWidth;
    float cp2 = BEZIER_CIRCLE_CONSTANT * halfHeight;
    path.reset();
    // Both branches start at the top. The reversed one goes left, bottom, right, the other right,
    // bottom, left, so only the drawing direction differs.
    if (shapeData.isReversed()) {
      path.moveTo(0, -halfHeight);
      path.cubicTo(0 - cp, -halfHeight, -halfWidth, 0 - cp2, -halfWidth, 0);
      path.cubicTo(-halfWidth, 0 + cp2, 0 - cp, halfHeight, 0, halfHeight);
      path.cubicTo(0 + cp, halfHeight, halfWidth, 0 + cp2, halfWidth, 0);
      path.cubicTo(halfWidth, 0 - cp2, 0 + cp, -halfHeight, 0, -halfHeight);
    } else {
      path.moveTo(0, - halfHeight);
      path.cubicTo(0 + cp, -halfHeight, halfWidth, 0 - cp2, halfWidth, 0);
      path.cubicTo(halfWidth, 0 + cp2, 0 + cp, halfHeight, 0, halfHeight);
      path.cubicTo(0 - cp, halfHeight, -halfWidth, 0 + cp2, -halfWidth, 0);
      path.cubicTo(-halfWidth, 0 - cp2, 0 - cp, -halfHeight, 0, -halfHeight);
    }

    // The ellipse is built around the origin, so the offset centers it on the animated position;
    // trims are applied last, to the finished path.
    PointF position = positionAnimation.getValue();
    path.offset(position.x, position.y);
    path.close();
    trimPathCollector.apply(path);
    pathValid = true;
    return path;
  }

  @Override
  public <T> void addValueCallback(T property, @Nullable LottieValueCallback<T> callback) {
    // Properties other than SIZE and POSITION are ignored.
    if (property == LottieProperty.SIZE) {
      sizeAnimation.setValueCallback((LottieValueCallback<PointF>) callback);
    } else if (property == LottieProperty.POSITION) {
      positionAnimation.setValueCallback((LottieValueCallback<PointF>) callback);
    }
  }

  @Override
  public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator,
      KeyPath currentPartialKeyPath) {
    MiscUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
  }
}
