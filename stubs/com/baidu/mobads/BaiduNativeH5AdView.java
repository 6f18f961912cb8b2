// Stand-in for the Baidu ad SDK H5 ad view (not served by any registry); used only by code nothing in the app reaches.
package com.baidu.mobads;

import android.content.Context;
import android.widget.RelativeLayout;

public class BaiduNativeH5AdView extends RelativeLayout {
    public BaiduNativeH5AdView(Context context) {
        super(context);
    }
}
