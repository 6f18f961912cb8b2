/*
 * Handles the favorite-removal result for one commodity detail screen and the view that was
 * tapped.
 */
package unnamed;

import android.view.View;

import com.zaltevex.corelibrary.activities.shopping.CommodityDetailActivity;

/**
 * Updates the favorite state after the request and makes the button tappable again.
 */
public class RemoveCollectionCallback extends RequestResultCallback<Object> {
    public final CommodityDetailActivity activity;
    public final View view;

    public RemoveCollectionCallback(CommodityDetailActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onData(Object data) {
        CommodityDetailActivity.setCollectState(activity, 0);
        ToastUtils.show("已取消收藏");
    }

    @Override
    public void onFinish() {
        // Clickability is restored in onFinish rather than onData, so it does not depend on onData
        // being reached.
        view.setClickable(true);
    }
}
