/*
 * Extends the content fragment factory with a way to swap the tab list and a wrapper that triggers
 * a page's load. updateTabs replaces the list and clears what the factory has built, so later
 * getFragment calls build pages for the new tabs.
 */
package unnamed;

import com.zaltevex.corelibrary.bean.content.tab.TabEditBean;
import com.zaltevex.corelibrary.fragment.BaseFragment;

import java.util.List;

/**
 * Pages of the content tabs; a selected page is loaded through its holder.
 */
public class PageHolder extends ContentFragmentFactory {

    public PageHolder(List<TabEditBean> tabs) {
        super(tabs);
    }

    /**
     * New tab list after editing; pages are built again for it.
     */
    public void updateTabs(List<TabEditBean> tabs) {
        this.tabs = tabs;
        clear();
    }

    public Page getHolder(int position) {
        // Makes a new wrapper on every call; the fragment inside it comes from getFragment.
        return new Page(getFragment(position));
    }

    public static class Page {

        public BaseFragment fragment;

        public Page(BaseFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * Loads the page unless it is loading or already loaded.
         */
        public void load() {
            fragment.reloadPager();
        }
    }
}
