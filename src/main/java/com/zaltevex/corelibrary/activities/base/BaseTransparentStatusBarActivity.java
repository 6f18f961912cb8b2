/*
 * Makes the status bar see-through so content can draw behind it, and does so before the base
 * onCreate runs. From Lollipop the decor view is laid out full screen, and the bar is either
 * transparent or, when statusBarColorSet is true, given a fixed color. KitKat gets the
 * translucent-status window flag instead. On Marshmallow and later, setting statusBarLightIcons to
 * false switches to dark status bar icons.
 */
package com.zaltevex.corelibrary.activities.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.zaltevex.corelibrary.R;

import unnamed.ResourceUtils;

/**
 * 具有透明状态栏的界面
 */

public abstract class BaseTransparentStatusBarActivity extends BaseActivity {

    public boolean statusBarColorSet = false;
    public boolean statusBarLightIcons = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Called before super.onCreate, so subclasses must set the two flags in field initializers
        // or the constructor for them to take effect.
        setupStatusBar();
        super.onCreate(savedInstanceState);
    }

    /**
     * 透明状态栏配置
     */
    public void setupStatusBar() {
        int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.LOLLIPOP) {
            // 透明状态栏
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // 状态栏颜色
            if (statusBarColorSet) {
                getWindow().setStatusBarColor(ResourceUtils.getColor(R.color.color050D1C));
            } else {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        } else if (version >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !statusBarLightIcons) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public boolean isStatusBarTinted() {
        return false;
    }
}
