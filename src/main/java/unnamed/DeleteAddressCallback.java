/*
 * Handles a successful address deletion by dismissing the confirmation dialog and then finishing
 * the edit activity. Only onData is overridden, so on failure both stay open. Dismissing before
 * finish keeps the dialog from outliving its activity's window.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;

import com.zaltevex.corelibrary.activities.my.MyAddressEditActivity;

/**
 * 删除地址成功后关闭对话框和编辑页
 */
public class DeleteAddressCallback extends RequestResultCallback<Object> {
    public MyAddressEditActivity activity;
    public AlertDialog dialog;

    public DeleteAddressCallback(MyAddressEditActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onData(Object data) {
        dialog.dismiss();
        activity.finish();
    }
}
