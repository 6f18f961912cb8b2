/*
 * Keeps the tab editor's choices in DataCache as two entries per channel, a recommend flag and a
 * list index, each keyed by a prefix plus the channel id. updateModuleState writes them for one
 * list at a time. getRecommendModules and getMyModules read them back to split the server's
 * channel list and to order each part. Both readers go through sortBySavedOrder, so saved indexes
 * decide the order and unsaved channels fall to the end.
 */
package unnamed;

import com.zaltevex.corelibrary.bean.content.tab.TabEditBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Which content channels the user keeps as tabs ("my modules") and which sit in the recommend
 * list, with the order of each, saved per channel id in DataCache.
 */
public class TabEditHelper {
    /**
     * Key prefixes with the channel id appended directly, so channel 7 uses KEY_ORDER + 7 as its
     * order key.
     */
    public static final String KEY_RECOMMEND = "TabModuleRecommend";
    public static final String KEY_ORDER = "TabModuleOrder";

    /**
     * Saves every item of the list as recommended or not, and its position in the list.
     */
    public static void updateModuleState(List<TabEditBean> modules, boolean recommend) {
        // Indexes restart at 0 for each list, so the my-modules list and the recommend list each
        // keep their own order; a later call for the same channel overwrites both of its entries.
        for (int i = 0; i < modules.size(); i++) {
            int id = modules.get(i).getContentChannel().getId();
            DataCache.putBoolean(KEY_RECOMMEND + id, recommend);
            DataCache.putInt(KEY_ORDER + id, i);
        }
    }

    public static List<TabEditBean> getRecommendModules(List<TabEditBean> all) {
        List<TabEditBean> recommend = new ArrayList<>();
        for (TabEditBean bean : all) {
            // A channel with no saved flag reads false, so a channel new from the server counts as
            // one of the user's own tabs.
            if (DataCache.getBoolean(KEY_RECOMMEND + bean.getContentChannel().getId(), false)) {
                recommend.add(bean);
            }
        }
        return sortBySavedOrder(recommend);
    }

    /**
     * All channels not in the recommend list, in their saved order; channels never saved keep the
     * server's order after the saved ones.
     */
    public static List<TabEditBean> getMyModules(List<TabEditBean> all, List<TabEditBean> recommend) {
        List<TabEditBean> mine = new ArrayList<>(all);
        mine.removeAll(recommend);
        return sortBySavedOrder(mine);
    }

    public static List<TabEditBean> sortBySavedOrder(List<TabEditBean> modules) {
        List<TabEditBean> sorted = new ArrayList<>(modules);
        // Channels without a saved index compare as Integer.MAX_VALUE, and Collections.sort is
        // stable: with saved A=1, B=0 and unsaved C, D the result is B, A, C, D, with C and D in
        // input order. The sort runs on a copy, so the input list keeps its order.
        Collections.sort(sorted, (a, b) -> Integer.compare(
                DataCache.getInt(KEY_ORDER + a.getContentChannel().getId(), Integer.MAX_VALUE),
                DataCache.getInt(KEY_ORDER + b.getContentChannel().getId(), Integer.MAX_VALUE)));
        return sorted;
    }
}
