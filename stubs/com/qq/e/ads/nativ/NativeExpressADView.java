// Stand-in for the GDT ad SDK express ad view (not served by any registry): a plain FrameLayout.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeExpressADView extends FrameLayout {
    public NativeExpressADView(Context context) {
        super(context);
    }

    /**
     * Does nothing here, whereas GDT renders the ad.
     */
    public void render() {
    }
}
