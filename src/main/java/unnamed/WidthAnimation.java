/*
 * View Animation that fixes the view's width at a given value and moves its layout height from the
 * height it had at construction to targetHeight. Each frame writes both values into the view's
 * LayoutParams and requests a layout.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class WidthAnimation extends Animation {

    public final View view;
    public final int startHeight;
    public final int targetHeight;
    public final int width;

    public WidthAnimation(View view, int targetHeight, int width) {
        this.view = view;
        // The start height is taken when the animation is built. A view that has not been laid out
        // yet reads 0 here.
        this.startHeight = view.getHeight();
        this.targetHeight = targetHeight;
        this.width = width;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = width;
        // Linear blend truncated to int: from 100 to 300, an interpolatedTime of 0.5 gives 200,
        // and 0.333 gives 166.
        lp.height = (int) (startHeight + (targetHeight - startHeight) * interpolatedTime);
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        // true, because the view's size changes while the animation runs.
        return true;
    }
}
