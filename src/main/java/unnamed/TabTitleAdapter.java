/*
 * Same titles and indicator as TabNavigatorAdapter, always with its default drawable and ratio.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

/**
 * Tab titles for a ViewPager, drawn like TabNavigatorAdapter.
 */
public class TabTitleAdapter extends TabNavigatorAdapter {

    public TabTitleAdapter(String[] titles, ViewPager pager) {
        super(titles, pager);
    }
}
