/*
 * Turns server channels into editable tab beans and picks the tabs to show from the choices
 * TabEditHelper saved. getDefaultTabs drops the channels flagged as recommended and orders the
 * rest, and mergeTabs falls back to every channel when that leaves none.
 */
package unnamed;

import com.zaltevex.corelibrary.bean.content.ContentChannelBean;
import com.zaltevex.corelibrary.bean.content.tab.TabEditBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the content tabs from the server's channels and the user's tab edits.
 */
public class TabEditUtils {

    public static List<TabEditBean> toTabEditBeans(List<ContentChannelBean> channels) {
        List<TabEditBean> beans = new ArrayList<>();
        // A null channel list gives an empty list; every bean gets 0 as its first constructor
        // argument.
        if (channels != null) {
            for (ContentChannelBean channel : channels) {
                beans.add(new TabEditBean(0, channel));
            }
        }
        return beans;
    }

    /**
     * The channels the user keeps as tabs.
     */
    public static List<TabEditBean> getDefaultTabs(List<TabEditBean> all) {
        return TabEditHelper.getMyModules(all, TabEditHelper.getRecommendModules(all));
    }

    /**
     * The tabs to show: the kept channels, or every channel when the user kept none.
     */
    public static List<TabEditBean> mergeTabs(List<TabEditBean> all, List<TabEditBean> kept) {
        // A non-empty kept list is returned as is, while the fallback is a new copy, so changes to
        // it never reach all.
        return kept.isEmpty() ? new ArrayList<>(all) : kept;
    }
}
