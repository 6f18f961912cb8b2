/*
 * Keyframe animation over ShapeValue whose keyframe pairs come from a ShapeKeyframePair built on
 * the inherited values.
 */
package unnamed;

import java.util.List;

public class PointKeyframeAnimation extends BaseKeyframeAnimation<ShapeValue, ShapeValue> {
  public PointKeyframeAnimation(List<Keyframe<ShapeValue>> keyframes) {
    super(keyframes);
  }

  @Override
  public KeyframePair<ShapeValue, ShapeValue> createKeyframePair() {
    return new ShapeKeyframePair(values);
  }
}
