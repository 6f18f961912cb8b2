/*
 * A tab pager whose first two tabs carry badges for the MyReceivedComment and MyReceivedZan slots
 * of BadgeManager. Each badge's slot is looked up in BADGE_SLOTS, counted with computeCount and
 * drawn with applyBadge. Opening the screen clears the comment slot, and selecting a tab clears
 * that tab's slot. Each BadgeChangedEvent redraws both badges; the EventBus registration is made
 * in onPreInit and dropped in releaseResources.
 */
package com.zaltevex.corelibrary.activities.my;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import android.content.Intent;
import android.view.View;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.base.BaseTabPagerActivity;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BadgeManager;
import unnamed.BadgeChangedEvent;
import unnamed.BadgeUtils;
import unnamed.LayoutConfig;
import unnamed.ResourceUtils;
import unnamed.SearchFragmentFactory;
import unnamed.ZanAndCommentFragmentFactory;

public class MyReceivedZanAndCommentActivity extends BaseTabPagerActivity {

    private void refreshBadges() {
        // Tab 0 holds the comment badge and tab 1 the zan badge. A tab without a badge view is
        // skipped, but each key must exist in BADGE_SLOTS, or pos is null.
        com.zaltevex.corelibrary.ui.MaterialBadgeTextView comment = getBadgeView(0);
        if (comment != null) {
            BadgeManager.CellPosition pos = BadgeUtils.BADGE_SLOTS.get("MyReceivedComment");
            LayoutConfig.LayoutSpec cnt = BadgeManager.getInstance().computeCount(pos.getRow(), pos.getColumn());
            BadgeUtils.applyBadge(comment, cnt);
        }
        com.zaltevex.corelibrary.ui.MaterialBadgeTextView zan = getBadgeView(1);
        if (zan != null) {
            BadgeManager.CellPosition pos = BadgeUtils.BADGE_SLOTS.get("MyReceivedZan");
            LayoutConfig.LayoutSpec cnt = BadgeManager.getInstance().computeCount(pos.getRow(), pos.getColumn());
            BadgeUtils.applyBadge(zan, cnt);
        }
    }

    @Override
    public View createContentView() throws Exception {
        View view = super.createContentView();
        // Clears the comment count before the first refresh, the same step onPageSelected takes
        // for tab 0.
        BadgeManager.getInstance().clear(BadgeUtils.BADGE_SLOTS.get("MyReceivedComment"));
        refreshBadges();
        return view;
    }


    @Override
    public SearchFragmentFactory createPagerAdapter() {
        return new ZanAndCommentFragmentFactory();

    }

    @Override
    public String[] getTabTitles() {
        return ResourceUtils.getStringArray(R.array.my_zan_and_comment_titles);
    }


    @Override
    public void releaseResources() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPreInit() {
        // The guard stops a repeated onPreInit from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void setupData() {

    }

    @Override
    public void onInitTitleBar() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BadgeChangedEvent event) {
        refreshBadges();
    }



    @Override
    public String getTitleText() {
        return "赞与评论";
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        switch (position) {
            // Only the slot of the tab just selected is cleared; any other position only
            // refreshes.
            case 0:
                BadgeManager.getInstance().clear(BadgeUtils.BADGE_SLOTS.get("MyReceivedComment"));
                break;
            case 1:
                BadgeManager.getInstance().clear(BadgeUtils.BADGE_SLOTS.get("MyReceivedZan"));
                break;
        }
        refreshBadges();
    }
}
