/*
 * Draws a two-circle indicator. A circle in the selected color goes at the given point, then one
 * in the unselected color goes at the coordinate carried by the animation value, along the
 * configured axis.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

public class CircleIndicatorDrawer extends BaseDrawer {
    public CircleIndicatorDrawer(@NonNull Paint paint, @NonNull IndicatorConfig animationController) {
        super(paint, animationController);
    }

    public void drawIndicator(@NonNull Canvas canvas, @NonNull AnimationValue value, int x, int y) {
        if (!(value instanceof CoordinateValue)) {
            return;
        }
        int idx = ((CoordinateValue) value).getCoordinate();
        int selectingSelectedColor = this.renderer.getSelectedColor();
        int selectingUnselectedColor = this.renderer.getUnselectedColor();
        int radius = this.renderer.getRadius();
        this.paint.setColor(selectingSelectedColor);
        canvas.drawCircle((float) x, (float) y, (float) radius, this.paint);
        this.paint.setColor(selectingUnselectedColor);
        // Horizontal: x=40, y=20 and coordinate 70 put the second circle at (70, 20); vertical
        // keeps x and moves the circle along y instead.
        if (this.renderer.getOrientation() == Orientation.HORIZONTAL) {
            canvas.drawCircle((float) idx, (float) y, (float) radius, this.paint);
        } else {
            canvas.drawCircle((float) x, (float) idx, (float) radius, this.paint);
        }
    }
}
