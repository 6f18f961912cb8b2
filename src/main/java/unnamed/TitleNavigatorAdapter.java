/*
 * Identical to TabNavigatorAdapter with its default indicator; the constructor only passes titles
 * and pager on.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

/**
 * Tab titles for a ViewPager, drawn like TabNavigatorAdapter.
 */
public class TitleNavigatorAdapter extends TabNavigatorAdapter {

    public TitleNavigatorAdapter(String[] titles, ViewPager pager) {
        super(titles, pager);
    }
}
