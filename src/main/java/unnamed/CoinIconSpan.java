/*
 * IconImageSpan subclass that passes the context and drawable resource id through unchanged and
 * adds nothing of its own.
 */
package unnamed;

import android.content.Context;

/**
 * Coin icon after a reward amount.
 */
public class CoinIconSpan extends IconImageSpan {

    public CoinIconSpan(Context context, int resourceId) {
        super(context, resourceId);
    }
}
