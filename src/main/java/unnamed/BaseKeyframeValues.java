/*
 * An animatable value held as a list of keyframes, with constructors that wrap a single fixed
 * value or take a prepared list.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.value.Keyframe;

public abstract class BaseKeyframeValues<V, O> implements AnimatableValue<V, O> {
    public final List<Keyframe<V>> values;

    public BaseKeyframeValues(V value) {
        // A single value becomes a one-element immutable list, so isStatic then depends on that
        // one keyframe alone.
        this(Collections.singletonList(new Keyframe<V>(value)));
    }

    public BaseKeyframeValues(List<Keyframe<V>> values) {
        this.values = values;
    }


    @Override
    public List<Keyframe<V>> getKeyframes() {
        return values;
    }


    @Override
    public boolean isStatic() {
        // A value is static when it has no keyframes, or when it has exactly one keyframe that is
        // itself static; two or more keyframes always count as animated.
        return values.isEmpty() || (values.size() == 1 && values.get(0).isStatic());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (!values.isEmpty()) {
            sb.append("values=");
            sb.append(Arrays.toString(values.toArray()));
        }
        return sb.toString();
    }
}
