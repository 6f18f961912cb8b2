/*
 * Reacts to the outcome of saving the previewed image as a File, re-enabling the button and then
 * either opening QQAvatarSetActivity or showing the download-failed toast.
 */
package unnamed;

import android.view.View;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.base.BaseActivity;
import com.zaltevex.corelibrary.activities.qq.QQAvatarSetActivity;

import java.io.File;

/**
 * After the previewed image is saved, sets it as the QQ avatar; the button is clickable again
 * either way.
 */
public class AvatarSaveCallback implements ResultCallback<File> {

    public final ImagePreviewController controller;
    public final View button;

    public AvatarSaveCallback(ImagePreviewController controller, View button) {
        this.controller = controller;
        this.button = button;
    }

    @Override
    public void onSuccess(File file) {
        // Both outcomes are posted to the UI thread because the result may arrive on another
        // thread, and views and activities are touched only there.
        ResourceUtils.runOnUiThread(() -> {
            button.setClickable(true);
            QQAvatarSetActivity.start(BaseActivity.getCurrentActivity(), file);
        });
    }

    @Override
    public void onFailure(String msg) {
        ResourceUtils.runOnUiThread(() -> {
            button.setClickable(true);
            ToastUtils.show(ResourceUtils.getString(R.string.pic_download_fail));
        });
    }
}
