/*
 * Builds a two-tab pager screen with a title bar and a tab indicator above the pager. initView
 * finds the views, installs the pager adapter, registers this activity as the page listener and
 * then binds the indicator. The tab titles array sets both the page count and the indicator
 * labels. Selecting a page reloads that page's fragment and logs an event for the tab.
 */
package com.zaltevex.corelibrary.fragment.discover;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.base.BaseTransparentStatusBarActivity;
import com.zaltevex.corelibrary.fragment.BaseFragment;
import com.zaltevex.corelibrary.fragment.discover.adapter.SquarePagerAdapter;
import com.zaltevex.corelibrary.fragment.moment.MomentFavourFragment;
import com.zaltevex.corelibrary.fragment.moment.MomentSquareFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import unnamed.EventLogger;
import unnamed.FragmentCache;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import unnamed.ResourceUtils;
import unnamed.TabNavigatorAdapter;

/**
 * A two-tab square screen. The pager adapter takes tab fragments from FragmentCache by position,
 * onPageSelected takes them from the pager adapter, and onDestroy clears that cache.
 */
public class SquareActivity extends BaseTransparentStatusBarActivity implements ViewPager.OnPageChangeListener {

    /**
     * The length of this array fixes the page count: two entries give pages 0 and 1.
     */
    public String[] tabTitles = new String[]{"贴子","喜欢"};
    public TextView titleText;
    public LinearLayout backButton;
    public RelativeLayout titleLayout;
    public ViewPager viewPager;
    public MagicIndicator magicIndicator;


    public static void start(Context context) {
        Intent intent = new Intent(context, SquareActivity.class);
        context.startActivity(intent);
    }

    /**
     * Needs viewPager and magicIndicator already looked up. Tab clicks go through the navigator
     * adapter to the pager, and ViewPagerHelper.bind forwards pager scrolls back to the indicator
     * so the two stay in step.
     */
    private void initIndicator(){
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new TabNavigatorAdapter(tabTitles, viewPager));
        // Adjust mode spreads the two tabs across the full width.
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_square);

        titleText = findViewById(R.id.page_title);
        backButton = findViewById(R.id.page_back);
        titleLayout = findViewById(R.id.page_title_rl);
        viewPager = findViewById(R.id.view_pager);
        magicIndicator = findViewById(R.id.mi_tab);
        titleLayout.setBackground(null);
        titleLayout.setBackgroundColor(getResources().getColor(R.color.color192847));

        titleText.setText("广场");


        SquarePagerAdapter squarePagerAdapter = new SquarePagerAdapter(getSupportFragmentManager(), tabTitles);
        viewPager.setAdapter(squarePagerAdapter);
        // Registers this activity so that page selections reach onPageSelected below.
        viewPager.addOnPageChangeListener(this);

        // Runs after setAdapter so the indicator binds to a pager that already has its pages.
        initIndicator();

        View statusBarView = (View) findViewById(R.id.view_status_bar);
        // Posted so the spacer height is set to the status bar height once the view is attached.
        statusBarView.post(() -> {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ResourceUtils.getStatusBarHeight());
            statusBarView.setLayoutParams(lp);
        });
        backButton.setOnClickListener(v -> this.finish());
    }

    @Override
    public void initTitleBar() {

    }

    @Override
    public void initData() {

    }


    @Override
    public void onDestroy() {
        // Clears the cache that SquarePagerAdapter takes the tab fragments from.
        FragmentCache.getInstance().clear();
        super.onDestroy();
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Asks the adapter for the fragment at the selected position; the cast requires every
        // cached tab fragment to extend BaseFragment.
        BaseFragment fragment = (BaseFragment) viewPager.getAdapter().instantiateItem(viewPager, position);
        // The page reloads on every selection, so switching from 0 to 1 and back reloads both
        // pages each time.
        fragment.reloadPager();
        // Only these two fragment types log an event; a fragment of any other type is reloaded
        // without logging.
        if (fragment instanceof MomentSquareFragment){
            EventLogger.logEvent(this, "guangchang-tiezitab", "点击广场-帖子tab");
        }else if (fragment instanceof MomentFavourFragment){
            EventLogger.logEvent(this, "guangchang-xihuan", "点击广场-喜欢tab");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void setupStatusBar() {
        // Set before the base call so the base setup sees the flag already true.
        statusBarColorSet = true;

        super.setupStatusBar();
    }
}
