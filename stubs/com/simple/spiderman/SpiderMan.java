// Stand-in for the SpiderMan crash viewer (not served by any registry): crashes go to the default handler.
package com.simple.spiderman;

import android.content.Context;

public class SpiderMan {
    /**
     * Installs nothing, unlike SpiderMan, which shows a crash screen.
     */
    public static void init(Context context) {
    }
}
