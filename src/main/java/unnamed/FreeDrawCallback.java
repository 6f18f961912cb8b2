/*
 * Handles the grant of a free draw: success shows a toast and runs the listener's single draw;
 * failure keeps the base handling, then dismisses the current activity's loading dialog on the
 * main thread.
 */
package unnamed;

import com.zaltevex.corelibrary.activities.base.BaseActivity;
import com.zaltevex.corelibrary.holder.draw.CoinDrawMiddleViewHolder;

/**
 * After the free draw earned by watching an ad is granted, runs one draw through the board's
 * draw-one action.
 */
public class FreeDrawCallback extends RequestResultCallback<Object> {
    public final CoinDrawMiddleViewHolder.CoinDrawListener listener;

    public FreeDrawCallback(CoinDrawMiddleViewHolder.CoinDrawListener listener) {
        this.listener = listener;
    }

    @Override
    public void onData(Object data) {
        ToastUtils.show("开始抽奖");
        listener.onDrawOne();
    }

    @Override
    public void onFailure(String errorMsg) {
        super.onFailure(errorMsg);
        ResourceUtils.runOnMainThread(() -> {
            // The instanceof check also skips a null current activity.
            if (BaseActivity.getCurrentActivity() instanceof BaseActivity) {
                ((BaseActivity) BaseActivity.getCurrentActivity()).dismissLoadingDialog();
            }
        });
    }
}
