/*
 * Wraps each title view from TabNavigatorAdapter in a CommonPagerTitleView. The badge is laid over
 * the title's top-right corner and stored by position so other code can show it later. The wrapper
 * forwards every selection and scroll callback to the original title, so the title's own styling
 * still follows the pager.
 */
package unnamed;

import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.zaltevex.corelibrary.ui.MaterialBadgeTextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * Tab titles that each carry a badge (hidden until a page shows it) at the top-right corner.
 */
public class MagicTabAdapter extends TabNavigatorAdapter {

    /**
     * Keyed by tab position; building a position's title again replaces its badge, so badges
     * fetched earlier no longer appear on screen.
     */
    public SparseArray<MaterialBadgeTextView> badges = new SparseArray<>();

    public MagicTabAdapter(String[] titles, ViewPager pager) {
        super(titles, pager);
    }

    /**
     * Null for a position whose title has not been built yet.
     */
    public MaterialBadgeTextView getBadge(int index) {
        return badges.get(index);
    }

    @Override
    public IPagerTitleView getPageView(Context context, int position) {
        IPagerTitleView title = super.getPageView(context, position);
        MaterialBadgeTextView badge = new MaterialBadgeTextView(context);
        badge.setVisibility(View.GONE);
        badges.put(position, badge);
        // The wrapper only forwards the four callbacks; without them the wrapped title would never
        // change on select or scroll.
        CommonPagerTitleView titleView = new CommonPagerTitleView(context) {
            @Override
            public void onSelected(int index, int totalCount) {
                title.onSelected(index, totalCount);
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                title.onDeselected(index, totalCount);
            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                title.onLeave(index, totalCount, leavePercent, leftToRight);
            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                title.onEnter(index, totalCount, enterPercent, leftToRight);
            }
        };
        // The title is used as a View; this holds because the superclass returns View-based
        // titles.
        titleView.setContentView((View) title);
        titleView.addView(badge, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        // The click goes on the wrapper, so a tap on the badge also switches the page.
        titleView.setOnClickListener(v -> pager.setCurrentItem(position));
        return titleView;
    }
}
