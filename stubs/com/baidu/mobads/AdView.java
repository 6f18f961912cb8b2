// Stand-in for the Baidu ad SDK banner view (not served by any registry); used only by code nothing in the app reaches.
package com.baidu.mobads;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {
    public final Prod prod = new Prod();

    public AdView(Context context) {
        super(context);
    }

    public static Prod c(AdView adView) {
        return adView.prod;
    }

    public static void d(AdView adView) {
    }

    /** The ad product behind the view; no ad is ever loaded. */
    public static class Prod {
        public void y1() {
        }

        public void z1() {
        }

        public boolean O(int keyCode, KeyEvent event) {
            return false;
        }

        public void D0(boolean hasFocus) {
        }

        public void N0(int visibility) {
        }
    }
}
