/*
 * Specialises CoinUnlockCallback for unlocking with diamonds. The cost text reads the consume
 * amount from the unlock condition of bean's news. On success, the stored balances, the shown
 * detail and the lock holder are updated before the parent's unlock handling runs.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.zaltevex.corelibrary.bean.content.ContentDetailBean;
import com.zaltevex.corelibrary.bean.content.ContentUnlockBean;
import com.zaltevex.corelibrary.holder.content.ContentLockHolder;

/**
 * Unlocking with diamonds (the balance): on success the balances are stored, the lock is hidden and
 * the shown detail takes the unlocked news before the page reloads.
 */
public class DiamondUnlockCallback extends CoinUnlockCallback {

    public final ContentLockHolder holder;
    /**
     * This is the detail on screen, which is kept apart from bean; the parent keeps bean, and the
     * cost is read from it.
     */
    public final ContentDetailBean detail;

    public DiamondUnlockCallback(ContentLockHolder holder, ContentDetailBean bean, String type, Context context, ContentDetailBean detail) {
        super(bean, type, context);
        this.holder = holder;
        this.detail = detail;
    }

    @Override
    public String getCostText() {
        // For example, a consume of 50 gives "50钻石".
        return bean.getNews().getUnlock_condition().getConsume() + "钻石";
    }

    @Override
    public void onUnlocked(ContentUnlockBean data) {
        // Currency and news are each optional in the reply. A missing part leaves the stored
        // balances or the detail as they were.
        if (data.getCurrency() != null) {
            UserSession.setBalances(context, data.getCurrency().getBalance(), data.getCurrency().getAvailable_balance(), data.getCurrency().getUnavailable_balance());
        }
        if (data.getNews() != null) {
            detail.setNews(data.getNews());
        }
        holder.getRootView().setVisibility(View.GONE);
        // Called last, so the parent's handling runs after the balances, news and lock view have
        // been updated.
        super.onUnlocked(data);
    }
}
