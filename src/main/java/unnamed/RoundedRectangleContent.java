/*
 * Builds the outline of a rectangle with rounded corners from three animated values: a size, a
 * centre position and a corner radius. Each animation is registered with the layer and reports
 * changes here. A change marks the cached path stale and asks the drawable to redraw, and getPath
 * rebuilds the path only when it is stale. Trim paths found by setContents are applied to each
 * rebuilt path, and value callbacks can override any of the three animations.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import java.util.List;

public class RoundedRectangleContent implements BaseAnimation.AnimationListener, KeyPathElementContent, PathSource {
   public final String name;
   public final LottieDrawable lottieDrawable;
   public final BaseAnimation<?, PointF> sizeAnimation;
   public final BaseAnimation<?, PointF> positionAnimation;
   public final BaseAnimation<?, Float> cornerRadiusAnimation;
   public final Path path = new Path();
   public final RectF rect = new RectF();
   /**
    * False whenever an animation or trim changes; getPath rebuilds the path and sets it again.
    */
   public boolean pathValid;
   public final boolean hidden;
   /**
    * Collects the simultaneous trims found by setContents and applies them in getPath.
    */
   public TrimPathGroup trimPathHelper;

   public RoundedRectangleContent(LottieDrawable lottieDrawable, BaseLayer layer, RectangleShape roundedRectangle) {
      this.trimPathHelper = new TrimPathGroup();
      this.name = roundedRectangle.getName();
      this.hidden = roundedRectangle.isHidden();
      this.lottieDrawable = lottieDrawable;
      this.positionAnimation = roundedRectangle.getPosition().createAnimation();
      this.sizeAnimation = roundedRectangle.getSize().createAnimation();
      this.cornerRadiusAnimation = roundedRectangle.getCornerRadius().createAnimation();
      layer.addAnimation(this.positionAnimation);
      layer.addAnimation(this.sizeAnimation);
      layer.addAnimation(this.cornerRadiusAnimation);
      this.positionAnimation.addUpdateListener(this);
      this.sizeAnimation.addUpdateListener(this);
      this.cornerRadiusAnimation.addUpdateListener(this);
   }

   @Override
   public String getName() {
      return this.name;
   }

   /**
    * Only marks the path stale; the rebuild waits until the next getPath.
    */
   private void invalidate() {
      this.pathValid = false;
      this.lottieDrawable.invalidateSelf();
   }

   @Override
   public void onValueChanged() {
      this.invalidate();
   }

   @Override
   public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
      // Looks only at contents before this one and only at trims of type SIMULTANEOUSLY. It
      // registers this object as a listener so trim updates can reach onValueChanged. Each call
      // adds what it finds again; nothing is removed.
      for(int i = 0; i < contentsBefore.size(); ++i) {
         Content content = (Content)contentsBefore.get(i);
         if (content instanceof TrimPathContent) {
            TrimPathContent trimPath = (TrimPathContent)content;
            if (trimPath.getType() == ShapeTrimPath.Type.SIMULTANEOUSLY) {
               this.trimPathHelper.addTrimPath(trimPath);
               trimPath.addListener(this);
            }
         }
      }

   }

   @Override
   public Path getPath() {
      if (this.pathValid) {
         return this.path;
      } else {
         this.path.reset();
         // A hidden rectangle yields an empty path, which is cached like any other.
         if (this.hidden) {
            this.pathValid = true;
            return this.path;
         } else {
            PointF size = (PointF)this.sizeAnimation.getValue();
            // Position is the centre, so each edge lies half the size away from it.
            float halfWidth = size.x / 2.0F;
            float halfHeight = size.y / 2.0F;
            // The radius animation must be a FloatAnimation for this cast to succeed.
            float radius = this.cornerRadiusAnimation == null ? 0.0F : ((FloatAnimation)this.cornerRadiusAnimation).getFloatValue();
            // Radius is capped at half the shorter side: a 100 by 40 rectangle with radius 30 gets
            // 20, so its short sides become full half-circles.
            float maxRadius = Math.min(halfWidth, halfHeight);
            if (radius > maxRadius) {
               radius = maxRadius;
            }

            PointF position = (PointF)this.positionAnimation.getValue();
            // Traces clockwise in screen coordinates from the top of the right edge. The path runs
            // down the right side, along the bottom, up the left side and along the top, with a
            // 90-degree arc at each corner.
            this.path.moveTo(position.x + halfWidth, position.y - halfHeight + radius);
            this.path.lineTo(position.x + halfWidth, position.y + halfHeight - radius);
            // Each corner arc sits in a square of side 2 × radius tucked into that corner; with
            // radius 0 the arcs are skipped and the lines meet at sharp corners.
            if (radius > 0.0F) {
               this.rect.set(position.x + halfWidth - 2.0F * radius, position.y + halfHeight - 2.0F * radius, position.x + halfWidth, position.y + halfHeight);
               this.path.arcTo(this.rect, 0.0F, 90.0F, false);
            }

            this.path.lineTo(position.x - halfWidth + radius, position.y + halfHeight);
            if (radius > 0.0F) {
               this.rect.set(position.x - halfWidth, position.y + halfHeight - 2.0F * radius, position.x - halfWidth + 2.0F * radius, position.y + halfHeight);
               this.path.arcTo(this.rect, 90.0F, 90.0F, false);
            }

            this.path.lineTo(position.x - halfWidth, position.y - halfHeight + radius);
            if (radius > 0.0F) {
               this.rect.set(position.x - halfWidth, position.y - halfHeight, position.x - halfWidth + 2.0F * radius, position.y - halfHeight + 2.0F * radius);
               this.path.arcTo(this.rect, 180.0F, 90.0F, false);
            }

            this.path.lineTo(position.x + halfWidth - radius, position.y - halfHeight);
            if (radius > 0.0F) {
               this.rect.set(position.x + halfWidth - 2.0F * radius, position.y - halfHeight, position.x + halfWidth, position.y - halfHeight + 2.0F * radius);
               this.path.arcTo(this.rect, 270.0F, 90.0F, false);
            }

            // Trims are applied after closing, so they cut the finished outline; the result is
            // cached until the next change.
            this.path.close();
            this.trimPathHelper.apply(this.path);
            this.pathValid = true;
            return this.path;
         }
      }
   }

   @Override
   public <T> void addValueCallback(T property, @Nullable ValueCallback<T> callback) {
      // Properties are matched by identity; any other property is ignored.
      if (property == LottieProperty.RECTANGLE_SIZE) {
         this.sizeAnimation.setValueCallback((ValueCallback<PointF>) callback);
      } else if (property == LottieProperty.POSITION) {
         this.positionAnimation.setValueCallback((ValueCallback<PointF>) callback);
      } else if (property == LottieProperty.CORNER_RADIUS) {
         this.cornerRadiusAnimation.setValueCallback((ValueCallback<Float>) callback);
      }

   }

   @Override
   public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
      KeyPathUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
   }
}
