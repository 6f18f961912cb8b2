/*
 * Draws two concentric stroked circles for one indicator position, taking colour, radius and
 * stroke width from a RangeIndicatorValue when the position is a marked one. The renderer supplies
 * the defaults and says whether the indicator is interactive, which decides which positions get
 * the value's normal or reverse settings.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

public class RangeCircleDrawer extends PaintPair{

    public Paint strokePaint;

    public RangeCircleDrawer(@NonNull Paint fillPaint, @NonNull IndicatorStyle design) {
        super(fillPaint, design);
        // One reusable anti-aliased stroke paint, whose colour and width are reset before each
        // draw.
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
    }

    public void drawRangeCircle(@NonNull Canvas aimCanvas, @NonNull IndicatorValue aimInfo, int aimPosition, int centerX, int centerY) {
        // Any other value type draws nothing.
        if (!(aimInfo instanceof RangeIndicatorValue)) {
            return;
        }
        RangeIndicatorValue radiusAimInfo = (RangeIndicatorValue) aimInfo;

        int strokeColor = renderer.getColor();
        float outerR = renderer.getRadius();
        int innerRadius = renderer.getStrokeWidth();
        int defWidth = renderer.getCurrentPosition();
        int pressWidth = renderer.getTargetPosition();
        int moveWidth = renderer.getPreviousPosition();

        // While interactive, the target position gets the value's own settings and the current
        // position the reverse set; otherwise the current position gets its own set and the
        // previous position the reverse one. If target equals current, the first branch wins.
        if (renderer.isInteractive()) {
            if (aimPosition == pressWidth) {
                strokeColor = radiusAimInfo.getColor();
                outerR = radiusAimInfo.getRadius();
                innerRadius = radiusAimInfo.getStroke();
            } else if (aimPosition == defWidth) {
                strokeColor = radiusAimInfo.getReverseColor();
                outerR = radiusAimInfo.getReverseRadius();
                innerRadius = radiusAimInfo.getReverseStroke();
            }
        } else {
            if (aimPosition == defWidth) {
                strokeColor = radiusAimInfo.getColor();
                outerR = radiusAimInfo.getRadius();
                innerRadius = radiusAimInfo.getStroke();
            } else if (aimPosition == moveWidth) {
                strokeColor = radiusAimInfo.getReverseColor();
                outerR = radiusAimInfo.getReverseRadius();
                innerRadius = radiusAimInfo.getReverseStroke();
            }
        }

        // Both circles share the chosen colour, and the first keeps the renderer's radius and
        // stroke width, so at an unmarked position the two circles are identical.
        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeWidth(renderer.getStrokeWidth());
        aimCanvas.drawCircle(centerX, centerY, renderer.getRadius(), strokePaint);
        strokePaint.setStrokeWidth(innerRadius);
        aimCanvas.drawCircle(centerX, centerY, outerR, strokePaint);
    }
}
