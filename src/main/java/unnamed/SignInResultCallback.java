/*
 * Callback for a sign-in that updates shared state in a fixed order. It first stores the coin
 * total from the reply, then raises the caller's day count, rebinds the row with the new count and
 * marks it signed.
 */
package unnamed;

import android.content.Context;

import com.zaltevex.corelibrary.adapter.my.CoinHowToGetAdapter;
import com.zaltevex.corelibrary.bean.GrantTotalSignBean;

/**
 * After a sign-in from the coin centre: stores the new coin total, counts the day and shows the
 * row as signed.
 */
public class SignInResultCallback extends RequestResultCallback<GrantTotalSignBean> {
    public final CoinHowToGetAdapter.SignListViewHolder holder;
    public final Context context;
    /**
     * A one-element array passed by the caller, so the increment here is visible to whoever holds
     * the same array.
     */
    public final int[] signDay;

    public SignInResultCallback(CoinHowToGetAdapter.SignListViewHolder holder, Context context, int[] signDay) {
        this.holder = holder;
        this.context = context;
        this.signDay = signDay;
    }

    @Override
    public void onData(GrantTotalSignBean data) {
        UserSession.setCoin(context, data.getCurrency().getCoin());
        // The increment comes before binding, so the row shows the count including today: 3
        // becomes 4 and 4 is displayed.
        signDay[0]++;
        CoinHowToGetAdapter.SignListViewHolder.bindSignDays(holder, context, signDay[0]);
        holder.markAlreadySigned();
    }
}
