/*
 * Tabbed screen of the user's awards. Tab titles come from a string array and pages from
 * AwardFragmentFactory. Intent extras choose the starting tab, both when the screen is created and
 * when a new intent reaches an existing instance. Opening the screen clears the MyAwards badge,
 * and the title-bar extension links to NoAwardHelpActivity.
 */
package com.zaltevex.corelibrary.activities.my;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.umeng.socialize.UMShareAPI;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.base.BaseTabPagerActivity;

import unnamed.ResourceUtils;
import unnamed.AwardFragmentFactory;
import unnamed.BadgeManager;
import unnamed.BadgeUtils;
import unnamed.SearchFragmentFactory;

public class MyAwardActivity extends BaseTabPagerActivity {

    @Override
    public void setupData() {

    }

    @Override
    public void onInitTitleBar() {

    }

    @Override
    public View createContentView() throws Exception {
        // Clears the MyAwards badge each time the content view is built.
        BadgeManager.getInstance().clear(BadgeUtils.BADGE_SLOTS.get("MyAwards"));

        View contentView = super.createContentView();
        // If both extras are set, myDrawAward wins and selects tab 0; otherwise myMallAward
        // selects tab 1. With neither extra, setCurrentPage is not called.
        if (getIntent().getBooleanExtra("myDrawAward", false)) {
            setCurrentPage(0);
        } else if (this.getIntent().getBooleanExtra("myMallAward", false)) {
            setCurrentPage(1);
        }
        return contentView;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MyAwardActivity.class);
        context.startActivity(intent);
    }

    @Override
    public String getTitleText() {
        return getResources().getString(R.string.my_award_title);
    }


    @Override
    public SearchFragmentFactory createPagerAdapter() {
        return AwardFragmentFactory.create();
    }

    @Override
    public String[] getTabTitles() {
        return ResourceUtils.getStringArray(R.array.my_award_title);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are also passed to the share library, so any flow it started here can
        // receive them.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new extras. Only myDrawAward is handled
        // here, so a new intent that carries just myMallAward does not switch tabs.
        setIntent(intent);
        if (getIntent().getBooleanExtra("myDrawAward", false)) {
            setCurrentPage(0);
        }
    }

    @Override
    public void onExtensionAttached(LinearLayout layout) {
        super.onExtensionAttached(layout);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_no_award_hint, layout, false);
        // A tap opens NoAwardHelpActivity and finishes this screen, so going back from the help
        // screen does not return here.
        view.setOnClickListener(v -> {
            startActivity(new Intent(this, NoAwardHelpActivity.class));
            finish();
        });
        layout.addView(view);
    }
}
