/*
 * Forwards fling gestures to a WheelView, scrolling it by the vertical velocity only. Every fling
 * is reported as handled, so the detector consumes it.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.zaltevex.corelibrary.ui.picker_view.lib.WheelView;

public final class WheelFlingListener extends GestureDetector.SimpleOnGestureListener {

    public final WheelView wheelView;

    public WheelFlingListener(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        this.wheelView.scrollBy(velocityY);
        return true;
    }
}
