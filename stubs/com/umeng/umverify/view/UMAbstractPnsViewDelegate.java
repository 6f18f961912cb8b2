// Stand-in for the Umeng one-click login custom-view delegate (not served by any registry).
package com.umeng.umverify.view;

import android.view.View;

public abstract class UMAbstractPnsViewDelegate {
    public abstract void onViewCreated(View view);
}
