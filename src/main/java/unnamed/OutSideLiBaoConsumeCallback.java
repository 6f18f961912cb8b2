/*
 * Handles a successful coin payment for an outside gift pack. It updates the bean the adapter
 * shows, opens that pack's detail screen and copies the returned currency into the user session.
 * The adapter and bean are fixed at construction, so the very bean instance the list displays is
 * the one changed.
 */
package unnamed;

import com.zaltevex.corelibrary.activities.libao.OutSideLiBaoDetailActivity;
import com.zaltevex.corelibrary.adapter.liabo.LiBaoOutSideAdapter;
import com.zaltevex.corelibrary.bean.my.CurrencyBean;
import com.zaltevex.corelibrary.bean.libao.OutSideLiBaoItemBean;

/**
 * After paying coins for an outside gift: marks it checked, opens its detail page and stores the
 * new coins and balances.
 */
public class OutSideLiBaoConsumeCallback extends RequestResultCallback<CurrencyBean> {
    public final LiBaoOutSideAdapter adapter;
    public final OutSideLiBaoItemBean bean;

    public OutSideLiBaoConsumeCallback(LiBaoOutSideAdapter adapter, OutSideLiBaoItemBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onData(CurrencyBean data) {
        // Changed in place before notifyDataSetChanged, so the redraw already shows it as checked.
        bean.setIs_check(true);
        adapter.notifyDataSetChanged();
        OutSideLiBaoDetailActivity.start(adapter.getContext(), bean.getId(), bean.getName());
        // The coin and the three balance figures all come from the same currency object in the
        // reply.
        UserSession.setCoin(adapter.getContext(), data.getCurrency().getCoin());
        UserSession.setBalances(adapter.getContext(), data.getCurrency().getBalance(),
                data.getCurrency().getAvailable_balance(), data.getCurrency().getUnavailable_balance());
    }
}
