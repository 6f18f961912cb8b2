/*
 * Loading screen variant that shows an empty title and returns false from useStatusBarHeight, for
 * screens with no title bar prompt.
 */
package com.zaltevex.corelibrary.activities.base;

import com.zaltevex.corelibrary.activities.LoadingBaseActivity;

/**
 * 在{@link android.app.Activity}基类中，默认标题栏配置的重写。
 * 用于不需要标题栏提示的界面。
 */

public abstract class BaseTransparentStatusBarLoadingActivity extends LoadingBaseActivity {

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public boolean useStatusBarHeight() {
        return false;
    }
}
