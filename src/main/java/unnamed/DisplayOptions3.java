/*
 * Holds a scale type, a FixedSize resizer and a fixed-size flag for image display, filled either
 * by copying another instance or from a DrawRequest.
 */
package unnamed;

import android.widget.ImageView;

import me.panpf.sketch.Sketch;

public class DisplayOptions3 {

    public DisplayOptions3() {
    }

    public FixedSize resizer;
    public ImageView.ScaleType scaleType;
    public boolean fixedSize;

    public void copyFrom(DisplayOptions3 options) {
        scaleType = options.scaleType;
        resizer = options.resizer;
        fixedSize = options.fixedSize;
    }

    public FixedSize getResizer() {
        return resizer;
    }

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    public boolean isFixedSize() {
        return fixedSize;
    }

    /**
     * A null request resets all three fields to null and false. Otherwise the scale type and flag
     * come from the request, and the resizer comes from sketch.g().s().a(request).
     */
    public void applyRequest(DrawRequest request, Sketch sketch) {
        if (request != null) {
            this.scaleType = request.getScaleType();
            this.resizer = sketch.g().s().a(request);
            this.fixedSize = request.isFixedSize();
        } else {
            this.scaleType = null;
            this.resizer = null;
            this.fixedSize = false;
        }
    }

    /**
     * Copies field by field, so the resizer object is shared with the source. A null source throws
     * NullPointerException inside copyFrom.
     */
    public DisplayOptions3(DisplayOptions3 options) {
        copyFrom(options);
    }
}
