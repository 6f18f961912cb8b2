/*
 * Shows the user's commodities as a tab pager and keeps each tab's badge in step with the counts
 * held by BadgeManager. The base class builds the tabs from MyCommodityPagerFactory and the
 * my_commodity_titles array, and createContentView then fills the badges. While the activity is
 * registered with EventBus, from onPreInit until releaseResources, every BadgeChangedEvent fills
 * all three badges again on the main thread. Selecting the first or second tab clears that tab's
 * BadgeManager slot. An add icon in the tab strip's extension area opens the first step of
 * submitting a commodity.
 */
package com.zaltevex.corelibrary.activities.my;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.base.BaseTabPagerActivity;
import com.zaltevex.corelibrary.activities.shopping.CommoditySubmitStepOneActivity;
import com.zaltevex.corelibrary.ui.MaterialBadgeTextView;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BadgeManager;
import unnamed.BadgeUtils;
import unnamed.LayoutConfig;
import unnamed.MyCommodityPagerFactory;
import unnamed.BadgeChangedEvent;
import unnamed.ResourceUtils;
import unnamed.SearchFragmentFactory;

/**
 * Tab pager for the user's commodities. Each of its three tabs carries a badge, and a BadgeChangedEvent
 * redraws them.
 */
public class MyCommodityActivity extends BaseTabPagerActivity {


    @Override
    public View createContentView() throws Exception {

        // The badges are filled only after the base class has built the content, because
        // refreshCommodityBadges reads the badge views through getBadgeView.
        View view = super.createContentView();

        refreshCommodityBadges();

        return view;
    }

    @Override
    public void setupData() {

    }

    @Override
    public void onInitTitleBar() {

    }

    @Override
    public String getTitleText() {
        return ResourceUtils.getString(R.string.my_commodity);
    }

    @Override
    public SearchFragmentFactory createPagerAdapter() {
        return MyCommodityPagerFactory.getInstance();
    }

    @Override
    public String[] getTabTitles() {
        return ResourceUtils.getStringArray(R.array.my_commodity_titles);
    }

    @Override
    public void releaseResources() {
        // Pairs with the registration in onPreInit, so no badge events reach the activity after it
        // releases its resources.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPreInit() {

        // EventBus throws if the same subscriber is registered twice, so a repeated onPreInit must
        // check first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Any badge change, whichever slot it concerns, redraws all three badges, because one event
     * carries no tab to narrow the work.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BadgeChangedEvent event) {

        refreshCommodityBadges();
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);

        // Position 0 clears the on-selling slot and position 1 clears the in-review slot. Position
        // 2, the off-selling tab, has no case, so selecting it leaves its slot as it is.
        switch (position) {
            case 0:
                BadgeManager.getInstance().clear(BadgeUtils.BADGE_SLOTS.get("MyCommodityOnSelling"));
                break;
            case 1:
                BadgeManager.getInstance().clear(BadgeUtils.BADGE_SLOTS.get("MyCommodityInReview"));
                break;
        }
    }

    @Override
    public void onExtensionAttached(LinearLayout divider) {
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.ic_commodity_add);
        // The icon is a square whose side is the x21 dimension converted to pixels.
        int size=  ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x21);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(size,size));
        divider.addView(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyCommodityActivity.this, CommoditySubmitStepOneActivity.class));
            }
        });
    }

    /**
     * Each tab goes through the same steps: get its badge view by index, show it, look up its cell
     * in BadgeUtils.BADGE_SLOTS, ask BadgeManager for the count at that row and column, and let
     * BadgeUtils.applyBadge draw it. Index 0 maps to MyCommodityOnSelling, 1 to
     * MyCommodityInReview and 2 to MyCommodityOffSelling. A tab whose badge view is null is
     * skipped.
     */
    private void refreshCommodityBadges() {
        MaterialBadgeTextView badge1 = getBadgeView(0);

        if (badge1 != null) {

            badge1.setVisibility(View.VISIBLE);

            // The key must be present in BADGE_SLOTS, because cellPosition is dereferenced on the
            // next step.
            BadgeManager.CellPosition cellPosition = BadgeUtils.BADGE_SLOTS.get("MyCommodityOnSelling");

            LayoutConfig.LayoutSpec onSellingCount = BadgeManager.getInstance().computeCount(cellPosition.getRow(), cellPosition.getColumn());

            BadgeUtils.applyBadge(badge1, onSellingCount);
        }

        MaterialBadgeTextView badge2 = getBadgeView(1);

        if (badge2 != null) {

            badge2.setVisibility(View.VISIBLE);

            BadgeManager.CellPosition cellPosition = BadgeUtils.BADGE_SLOTS.get("MyCommodityInReview");

            LayoutConfig.LayoutSpec inReviewCount = BadgeManager.getInstance().computeCount(cellPosition.getRow(), cellPosition.getColumn());

            BadgeUtils.applyBadge(badge2, inReviewCount);
        }

        MaterialBadgeTextView badge3 = getBadgeView(2);

        if (badge3 != null) {

            badge3.setVisibility(View.VISIBLE);

            BadgeManager.CellPosition cellPosition = BadgeUtils.BADGE_SLOTS.get("MyCommodityOffSelling");

            LayoutConfig.LayoutSpec offSellingCount = BadgeManager.getInstance().computeCount(cellPosition.getRow(), cellPosition.getColumn());

            BadgeUtils.applyBadge(badge3, offSellingCount);
        }
    }
}
