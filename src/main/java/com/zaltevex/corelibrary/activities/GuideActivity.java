/*
 * First-run guide: a full-screen, portrait pager of guide images with a dot indicator. initData
 * records has_guided in DataCache. Tapping the last image reuses the current intent, pointed at
 * MainActivity, so its extras carry over. With the single image set in initView, the indicator is
 * hidden and a tap on that image goes straight to MainActivity.
 */
package com.zaltevex.corelibrary.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.base.BaseActivity;
import com.zaltevex.corelibrary.activities.main.MainActivity;
import com.zaltevex.corelibrary.adapter.GuidePagerAdapter;

import unnamed.DataCache;
import unnamed.ResourceUtils;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private LinearLayout indicatorLayout;
    /**
     * Drawable ids, one per guide page. The last page is the way out to MainActivity.
     */
    private int[] guideImages;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // 无title的代码设置 
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature must come before any setContentView, so the window is set up ahead
        // of super.onCreate.
        getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,  
        		LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_guide);

        ViewPager pager = findViewById(R.id.pager);
        indicatorLayout = findViewById(R.id.ll_indicator);

            // Only one guide image is set, so the indicator check below always hides the dots.
            guideImages = new int[1];
            guideImages[0] = R.drawable.guild_page_1;


        pager.setAdapter(new GuidePagerAdapter(guideImages) {
            @Override
            public void onItemClick(int position) {
                if (position == guideImages.length - 1) {
                    // Redirects the incoming intent instead of creating a new one, so any extras
                    // the guide was started with reach MainActivity.
                    Intent intent = getIntent();
                    intent.setClass(GuideActivity.this, MainActivity.class);
                    startActivity(intent);
                }
            }
        });
        pager.addOnPageChangeListener(this);

        indicatorLayout.removeAllViews();
        if (guideImages.length == 1) {
            indicatorLayout.setVisibility(View.GONE);
        }else {
            // Builds one 8 dp dot per page, puts a 5 dp gap before every dot except the first, and
            // marks the first as selected.
            for (int j = 0; j < guideImages.length; j++) {
                View v = new View(ResourceUtils.getContext());
                v.setBackgroundResource(R.drawable.indicator_normal);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ResourceUtils.dpToPx(8), ResourceUtils.dpToPx(8));
                if (j != 0) {
                    params.leftMargin = ResourceUtils.dpToPx(5);
                } else {
                    v.setBackgroundResource(R.drawable.indicator_selected);
                }

                indicatorLayout.addView(v, params);
            }
        }


    }

    @Override
    public void initData() {
        // Records has_guided as soon as data is set up, not when the user leaves the guide.
        DataCache.putString("has_guided", "guided");
    }

    @Override
    public void initTitleBar() {

    }

    @Override
    public void onPageSelected(int position) {
        // 修改提示点

        int len = indicatorLayout.getChildCount();
        // Resets each dot to normal and then marks the dot at the selected position, so exactly
        // one dot appears selected.
        for (int i = 0; i < len; i++) {
            View v = indicatorLayout.getChildAt(i);
            v.setBackgroundResource(R.drawable.indicator_normal);
            if (i == position) {
                v.setBackgroundResource(R.drawable.indicator_selected);
            }

        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
