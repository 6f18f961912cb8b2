/*
 * Drives the home screen's bottom tabs and their fragment pages. createTabView inflates each tab's
 * custom view and styles tab 0 as selected. selectTab later moves the selected styling from
 * selectedPosition to the new tab. The optional challenge tab, marked by challengeIndex, uses its
 * own layout, takes none of this styling and reduces the page count by one. refreshBadge updates
 * the badge on the last tab, which is stored when that tab is created.
 */
package com.zaltevex.corelibrary.adapter.pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.ui.MaterialBadgeTextView;

import unnamed.BadgeManager;
import unnamed.BadgeUtils;
import unnamed.LayoutConfig;
import unnamed.LogUtils;
import unnamed.MainFragmentFactory;
import unnamed.ResourceUtils;

/***
 *  主页fragment适配器
 */
public class MainPagerAdapter extends BaseFragmentPagerAdapter {

    public Context context;
    public String[] titles;
    /**
     * Lottie animation resource ids, indexed like titles.
     */
    public int[] selectedAnimations;
    public int[] unselectedAnimations;

    /**
     * Starts at 0 to match createTabView, which draws tab 0 as selected.
     */
    public int selectedPosition = 0;
    /**
     * A value of -1, or any negative value, means there is no challenge tab.
     */
    public int challengeIndex = -1;
    /**
     * Set only by createTabView for the last title position; it stays null until then.
     */
    public MaterialBadgeTextView badgeView;

    public int getChallengeIndex() {
        return challengeIndex;
    }

    public MainPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }


    public MainPagerAdapter(FragmentManager fm, Context context, String[] titles, int[] selectedAnimations, int[] unselectedAnimations) {
        super(fm);
        this.context = context;
        this.titles = titles;
        this.selectedAnimations = selectedAnimations;
        this.unselectedAnimations = unselectedAnimations;
    }

    public View createTabView(int position) {
        View view;
        // The challenge tab gets no title, animation or colour binding, so selectTab must never
        // look up its views.
        if (position == challengeIndex) {
            view = LayoutInflater.from(context).inflate(R.layout.main_tab_item_qachallenge, null);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.main_tab_item, null);
            TextView titleTV = (TextView) view.findViewById(R.id.main_tab_title);
            titleTV.setText(titles[position]);
            LottieAnimationView iconView = (LottieAnimationView) view.findViewById(R.id.main_tab_gif_icon);
            // Every tab loads its selected animation, but only tab 0 plays it; the others show it
            // without playing.
            iconView.setAnimation(selectedAnimations[position]);
            if (position == 0) {
                iconView.playAnimation();
                titleTV.setTextColor(ResourceUtils.getColor(R.color.color_3ab1ff));
                titleTV.getPaint().setFakeBoldText(true);
            } else {
                titleTV.setTextColor(ResourceUtils.getColor(R.color.color_cce8e8e8));
                titleTV.getPaint().setFakeBoldText(false);
            }
            // The badge view is taken only from the last titled tab, for refreshBadge.
            if (position == titles.length - 1) {
                badgeView = (MaterialBadgeTextView) view.findViewById(R.id.main_tab_badge);
            }
        }

        return view;
    }

    public void updateData(String[] titles, int[] selectedAnimations, int[] unselectedAnimations) {
        this.titles = titles;
        this.selectedAnimations = selectedAnimations;
        this.unselectedAnimations = unselectedAnimations;
    }

    /**
     * Order matters: the old tab is restyled from selectedPosition before that field moves to the
     * new position.
     */
    public void selectTab(TabLayout tabLayout, int position) {
        try {
            // The old tab is skipped when it is the challenge tab, because its view was not built
            // with these ids.
            if (selectedPosition != challengeIndex) {
                LottieAnimationView lottieImg = (LottieAnimationView) tabLayout.getTabAt(selectedPosition).getCustomView().findViewById(R.id.main_tab_gif_icon);
                lottieImg.setAnimation(unselectedAnimations[selectedPosition]);
                lottieImg.playAnimation();
                TextView titleTV = (TextView) tabLayout.getTabAt(selectedPosition).getCustomView().findViewById(R.id.main_tab_title);
                titleTV.setTextColor(ResourceUtils.getColor(R.color.color_cce8e8e8));
                titleTV.getPaint().setFakeBoldText(false);
            }

            LottieAnimationView lottieImg = (LottieAnimationView) tabLayout.getTabAt(position).getCustomView().findViewById(R.id.main_tab_gif_icon);
            lottieImg.setAnimation(selectedAnimations[position]);
            lottieImg.playAnimation();
            TextView titleTV = (TextView) tabLayout.getTabAt(position).getCustomView().findViewById(R.id.main_tab_title);
            titleTV.setTextColor(ResourceUtils.getColor(R.color.color_3ab1ff));
            titleTV.getPaint().setFakeBoldText(true);

            // Selecting through TabLayout after the restyle keeps the widget's selection matching
            // the styling done here.
            tabLayout.selectTab(tabLayout.getTabAt(position));
            selectedPosition = position;
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }

    }

    /**
     * Set this before the pager is attached, since getCount depends on it.
     */
    public void setChallengeIndex(int challengeIndex) {
        this.challengeIndex = challengeIndex;
    }

    @Override
    public int getCount() {
        if (titles != null) {
            // For example, 5 titles with challengeIndex 2 give 4 pages, because the challenge tab
            // has no page of its own.
            if (challengeIndex < 0) {
                return titles.length;
            } else {
                return titles.length - 1;
            }
        } else {
            return 0;
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Pages come from a shared factory singleton, chosen by position alone.
        return MainFragmentFactory.getInstance().createFragment(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (titles != null) {
            return titles[position];
        } else {
            return super.getPageTitle(position);
        }
    }


    /**
     * Does nothing until createTabView has built the last tab. Otherwise it reads the count at the
     * "Root" slot's row and column and applies it to the badge.
     */
    public void refreshBadge() {
        if (badgeView != null) {
            BadgeManager.CellPosition cellPosition = BadgeUtils.BADGE_SLOTS.get("Root");
            LayoutConfig.LayoutSpec badge = BadgeManager.getInstance().computeCount(cellPosition.getRow(), cellPosition.getColumn());
            BadgeUtils.applyBadge(badgeView, badge);
        }
    }
}
