/*
 * Keeps at most one tracked page, in the static current field. forPage ends the previous page's
 * tracking before it creates the next one, and release ends tracking and clears the field. start
 * must then be called on the returned tracker to begin the page. The name is "LiBaoDetails-" plus
 * the position, so position 2 gives LiBaoDetails-2.
 */
package unnamed;

import com.umeng.analytics.MobclickAgent;
import com.zaltevex.corelibrary.bean.libao.LiBaoDetailBean;

/**
 * Umeng page tracking of the gift-pack detail tabs: one tab page is open at a time.
 */
public class PageTrackManager {

    public static PageTrackManager current;

    public final String pageName;

    public PageTrackManager(String pageName) {
        this.pageName = pageName;
    }

    public static PageTrackManager forPage(int position, LiBaoDetailBean detailBean) {
        release();
        current = new PageTrackManager("LiBaoDetails-" + position);
        return current;
    }

    public void start() {
        MobclickAgent.onPageStart(pageName);
    }

    public static void release() {
        if (current != null) {
            MobclickAgent.onPageEnd(current.pageName);
            current = null;
        }
    }
}
