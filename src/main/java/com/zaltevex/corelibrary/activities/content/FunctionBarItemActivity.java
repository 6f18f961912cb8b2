/*
 * Hosts one full-screen feature fragment chosen by an ItemType enum passed as an Intent extra.
 * start decides whether to launch at all, and createFragment maps the type to a fragment, a page
 * title and an analytics event. getPageTitle returns the title that createFragment stored, so it
 * is null until createFragment has run. showGashaponFragment swaps the hosted fragment in place.
 */
package com.zaltevex.corelibrary.activities.content;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.base.BaseFragmentActivity;
import com.zaltevex.corelibrary.fragment.BaseFragment;
import com.zaltevex.corelibrary.fragment.EmptyFragment;
import com.zaltevex.corelibrary.fragment.draw.CoinParkFragment;
import com.zaltevex.corelibrary.fragment.draw.LuckyDrawFragment;
import com.zaltevex.corelibrary.fragment.gashapon.GashaponFragment;

import unnamed.EventLogger;
import unnamed.ResourceUtils;
import unnamed.ToastUtils;

public class FunctionBarItemActivity extends BaseFragmentActivity {
    public enum ItemType {
        EMPTY, GASHAPON, LUCKY_DRAW, MINI_GAME, GOLD_COIN_PARK
    }
    /**
     * start and startCoinPark store the ItemType under this key, and createFragment reads it back.
     */
    public static final String ITEM_TYPE_KEY = "Function bar item type key";

    public String pageTitle;

    /**
     * MINI_GAME only shows a toast and logs an event, leaving intent null so nothing launches.
     * EMPTY shows the toast and returns without logging. Every other type starts this activity.
     */
    public static void start(Context context, ItemType type) {
        Intent intent = null;
        if(type == ItemType.MINI_GAME) {
            ToastUtils.showMessage("敬请期待！");
            EventLogger.logEvent(context, "new-game", "首页-小游戏");
        } else if(type == ItemType.EMPTY) {
            ToastUtils.showMessage("敬请期待！");
            return;
        } else {
            intent = new Intent(context, FunctionBarItemActivity.class);
            intent.putExtra(FunctionBarItemActivity.ITEM_TYPE_KEY, type);
        }
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    // 显示金币乐园
    public static void startCoinPark(Context context) {
        Intent intent = new Intent(context, FunctionBarItemActivity.class);
        intent.putExtra(FunctionBarItemActivity.ITEM_TYPE_KEY, ItemType.GOLD_COIN_PARK);
        // This activity does not read this extra itself.
        intent.putExtra("Switch to coin store", true);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 23 on, the window draws the status bar in a fixed color instead of leaving it
        // translucent.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(ResourceUtils.getColor(R.color.color050D1C));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    @Override
    public BaseFragment createFragment() {
        ItemType type = (ItemType) getIntent().getSerializableExtra(ITEM_TYPE_KEY);
        // A missing extra closes the activity, and no fragment is returned.
        if(type == null) {
            ToastUtils.showMessage("找不到来源Item id");
            finish();
            return null;
        }

        BaseFragment fragment = null;
        // MINI_GAME has no case here, so an Intent carrying it falls through to the null check
        // below; start never launches EMPTY, though this switch handles it.
        switch (type) {
            case LUCKY_DRAW:
                pageTitle = "幸运抽奖";
                fragment = new LuckyDrawFragment();
                EventLogger.logEvent(this, "new-luckydraw", "首页-幸运抽奖");
                break;
            case GASHAPON:
                pageTitle = "扭蛋";
                fragment = new GashaponFragment();
                EventLogger.logEvent(this, "new-niudan", "首页-扭蛋");
                break;
            case EMPTY:
                pageTitle = "问答挑战";
                fragment = new EmptyFragment();
                EventLogger.logEvent(this, "qachallenge", "首页-问答挑战");
                break;
            case GOLD_COIN_PARK:
                pageTitle = "金币乐园";
                fragment = new CoinParkFragment();
                EventLogger.logEvent(this, "coinplace", "首页-金币乐园");
                break;
        }

        // This only calls finish(); null is still returned to the base class.
        if (fragment == null) {
            ToastUtils.showMessage("找不到来源Item id");
            finish();
        }

        return fragment;
    }

    @Override
    public String getPageTitle() {
        return pageTitle;
    }

    public void showGashaponFragment() {
        TextView titleView = findViewById(R.id.page_title);
        // Sets the title view directly; pageTitle is left unchanged.
        titleView.setText("扭蛋");

        BaseFragment fragment = new GashaponFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_fl, fragment).commit();
        // commit() is asynchronous, so reloadPager is posted 500 ms later to give the transaction
        // time to run first.
        new Handler().postDelayed(fragment::reloadPager,500);
    }
}
