/*
 * Shows a gift pack's info block the way InfoHolder does, then replaces the price with the surplus
 * formatted through reduce_coin and puts a small diamond icon on its left.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.bean.libao.LiBaoDetailBean;

/**
 * Info block of a diamond gift pack (receive type 1): like InfoHolder, with the price in
 * diamonds taken from the surplus.
 */
public class GiftInfoHolder extends InfoHolder {

    public GiftInfoHolder(Context context) {
        super(context);
    }

    @Override
    public void bindData(LiBaoDetailBean data) {
        // Runs first so that the lines below overwrite the price text it writes.
        super.bindData(data);
        useCoin.setText(ResourceUtils.getString(R.string.reduce_coin, data.getSurplus()));
        useCoin.setCompoundDrawablesWithIntrinsicBounds(R.drawable.diamond_small_icon, 0, 0, 0);
    }
}
