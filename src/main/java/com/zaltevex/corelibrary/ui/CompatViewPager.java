/*
 * ViewPager whose touch dispatch adjusts the parent's interception only when running below API
 * level 11; on newer levels every event goes straight to ViewPager. The press position is stored
 * in downX and downY and compared against each later move, and every event is still passed on to
 * ViewPager afterwards.
 */
package com.zaltevex.corelibrary.ui;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CompatViewPager extends ViewPager {
    /**
     * Press coordinates in this view's space, replaced on each ACTION_DOWN.
     */
    public float downX, downY;

    public CompatViewPager(Context context) {
        this(context, null);
    }

    public CompatViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //低版本上按下时通知父控件不要拦截，之后横向滑动仍不拦截，纵向滑动交还父控件
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    getParent().requestDisallowInterceptTouchEvent(true);
                    downX = ev.getX();
                    downY = ev.getY();

                    break;
                // Nothing is reset on release; the next press overwrites the stored coordinates.
                case MotionEvent.ACTION_UP:

                    break;
                case MotionEvent.ACTION_MOVE:
                    float moveX = ev.getX();
                    float moveY = ev.getY();
                    float diffX = moveX - downX;
                    float diffY = moveY - downY;
                    // Compares total travel since the press, not the last step: 30 px across and
                    // 10 px down keeps the gesture here, while equal travel hands it back to the
                    // parent.
                    if (Math.abs(diffX) > Math.abs(diffY)) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }

                    break;
            }
        }

        return super.dispatchTouchEvent(ev);
    }
}
