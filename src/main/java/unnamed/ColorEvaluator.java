/*
 * Blends two packed ARGB colors through one shared ArgbEvaluator and unboxes its Object result to
 * an int.
 */
package unnamed;

import android.animation.ArgbEvaluator;

public class ColorEvaluator {
    public static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();

    /**
     * The color fraction of the way from startColor to endColor.
     */
    public static int evaluate(float fraction, int startColor, int endColor) {
        return (Integer) EVALUATOR.evaluate(fraction, startColor, endColor);
    }
}
