package unnamed;

import androidx.annotation.UiThread;

/**
 * UI 回调
 */
@UiThread
public interface UiCallback {

    /**
     * 成功
     */
    void onSuccess();

    /**
     * 失败
     */
    void onFailure();
}
