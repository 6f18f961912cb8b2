// Stand-in for the Baidu ad SDK container view (not served by any registry); used only by code nothing in the app reaches.
package com.baidu.mobads.component;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

public class XAdView extends RelativeLayout {
    public XAdView(Context context) {
        super(context);
    }

    public interface a {
        void a(int width, int height);

        void onAttachedToWindow();

        void onDetachedFromWindow();

        boolean onKeyDown(int keyCode, KeyEvent event);

        void onWindowFocusChanged(boolean hasFocus);

        void onWindowVisibilityChanged(int visibility);
    }
}
