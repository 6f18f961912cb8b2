/*
 * Shows the user's orders as a pager with three tabs, and keeps each tab's badge in step with the
 * counts held by BadgeManager. Opening the page clears the on-going slot, lets the base class
 * build the tabs from MyOrderPagerFactory, and then fills all three badges. While the activity is
 * registered with EventBus, from onPreInit until releaseResources, every BadgeChangedEvent fills
 * the badges again on the main thread. Selecting a tab clears that tab's slot. A help-center icon
 * in the extension area leads to OrderQuestionActivity, and activity results are passed on to
 * UMShareAPI.
 */
package com.zaltevex.corelibrary.activities.my;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.umeng.socialize.UMShareAPI;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.base.BaseTabPagerActivity;
import com.zaltevex.corelibrary.ui.MaterialBadgeTextView;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BadgeManager;
import unnamed.BadgeUtils;
import unnamed.LayoutConfig;
import unnamed.EventLogger;
import unnamed.MyOrderPagerFactory;
import unnamed.BadgeChangedEvent;
import unnamed.ResourceUtils;
import unnamed.SearchFragmentFactory;

/**
 * Order tab pager with three tabs (pending, completed, other). Each tab carries a badge that
 * BadgeChangedEvent redraws.
 */
public class MyOrderActivity extends BaseTabPagerActivity {


    /**
     * Kept as a field for the EventLogger call in the click lambda.
     */
    public Context context = this;


    @Override
    public View createContentView() throws Exception {

        // The slot is cleared before the badges are drawn, so the first draw already shows the
        // on-going badge as cleared.
        BadgeManager.getInstance().clear(BadgeUtils.BADGE_SLOTS.get("MyOrderOnGoing"));

        View view = super.createContentView();

        // Must run after the base class has built the content, because the badge views are read
        // through getBadgeView.
        refreshOrderBadges();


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
        return getResources().getString(R.string.my_order_title);
    }

    @Override
    public SearchFragmentFactory createPagerAdapter() {
        return MyOrderPagerFactory.getInstance();
    }

    @Override
    public String[] getTabTitles() {
        return ResourceUtils.getStringArray(R.array.my_order_titles);
    }


    @Override
    public void releaseResources() {
        // Pairs with the registration in onPreInit.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPreInit() {


        // EventBus throws if the same subscriber is registered twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // UMShareAPI needs activity results passed on to it so that it can complete its share
        // callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BadgeChangedEvent event) {

       // Every badge change redraws all three tab badges.
       refreshOrderBadges();
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);


        // Each tab index clears its own slot: 0 clears MyOrderOnGoing, 1 clears MyOrderCompleted
        // and 2 clears MyOrderOther.
        switch (position) {
            case 0://待处理
                BadgeManager.getInstance().clear(BadgeUtils.BADGE_SLOTS.get("MyOrderOnGoing"));
                break;
            case 1://已完成
                BadgeManager.getInstance().clear(BadgeUtils.BADGE_SLOTS.get("MyOrderCompleted"));
                break;
            case 2://其他
                BadgeManager.getInstance().clear(BadgeUtils.BADGE_SLOTS.get("MyOrderOther"));
                break;
        }
    }

    @Override
    public void onExtensionAttached(LinearLayout divider) {
        ImageView view = new ImageView(this);
        view.setImageResource(R.drawable.person_info_help_center);
        // The icon is a square whose side is the x22 dimension converted to pixels.
        int dimensionPixelOffset = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x22);
        view.setLayoutParams(new LinearLayout.LayoutParams(dimensionPixelOffset, dimensionPixelOffset));

        divider.addView(view);

        // The listener is set on the whole extension container that holds the icon. A tap anywhere
        // in the container opens the order-question page and logs the event.
        divider.setOnClickListener(view1 -> {
            startActivity(new Intent(this, OrderQuestionActivity.class));
            EventLogger.logEvent(context, "dingdanyouwenti", "订单有问题");

        });

    }

    /**
     * Each tab goes through the same steps: get its badge view by index, show it, look up its cell
     * in BADGE_SLOTS, get the count at that row and column from BadgeManager, and apply it. Index
     * 0 maps to MyOrderOnGoing, 1 to MyOrderCompleted and 2 to MyOrderOther. A tab whose badge
     * view is null is skipped.
     */
    private void refreshOrderBadges(){
        MaterialBadgeTextView badge1 = getBadgeView(0);

        if (badge1 != null) {

            badge1.setVisibility(View.VISIBLE);

            BadgeManager.CellPosition cellPosition = BadgeUtils.BADGE_SLOTS.get("MyOrderOnGoing");

            LayoutConfig.LayoutSpec onGoingCount = BadgeManager.getInstance().computeCount(cellPosition.getRow(), cellPosition.getColumn());

            BadgeUtils.applyBadge(badge1, onGoingCount);
        }

        MaterialBadgeTextView badge2 = getBadgeView(1);

        if (badge2 != null) {

            badge2.setVisibility(View.VISIBLE);

            BadgeManager.CellPosition cellPosition = BadgeUtils.BADGE_SLOTS.get("MyOrderCompleted");

            LayoutConfig.LayoutSpec onGoingCount = BadgeManager.getInstance().computeCount(cellPosition.getRow(), cellPosition.getColumn());

            BadgeUtils.applyBadge(badge2, onGoingCount);
        }

        MaterialBadgeTextView badge3 = getBadgeView(2);

        if (badge3 != null) {

            badge3.setVisibility(View.VISIBLE);

            BadgeManager.CellPosition cellPosition = BadgeUtils.BADGE_SLOTS.get("MyOrderOther");

            LayoutConfig.LayoutSpec onGoingCount = BadgeManager.getInstance().computeCount(cellPosition.getRow(), cellPosition.getColumn());

            BadgeUtils.applyBadge(badge3, onGoingCount);
        }
    }
}
