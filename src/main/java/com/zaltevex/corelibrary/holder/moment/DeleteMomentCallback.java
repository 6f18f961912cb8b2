/*
 * Handles a successful moment delete: it shows a toast, reports the deleted bean to the action
 * listener, broadcasts a list-refresh action and closes the delete popup.
 */
package com.zaltevex.corelibrary.holder.moment;

import android.content.Intent;

import unnamed.AppConstants;
import unnamed.RequestResultCallback;
import unnamed.ToastUtils;

class DeleteMomentCallback extends RequestResultCallback<Object> {

    private final ConfirmDeleteClickListener confirmDeleteClickListener;

    public DeleteMomentCallback(ConfirmDeleteClickListener confirmDeleteClickListener) {
        this.confirmDeleteClickListener = confirmDeleteClickListener;
    }

    @Override
    public void onData(Object o) {
        ToastUtils.toast("删除成功");
        // The listener receives the same bean instance that MomentHolder bound.
        confirmDeleteClickListener.deleteDialogListener.listener.onMomentDeleted(confirmDeleteClickListener.deleteDialogListener.bean);
        Intent intent = new Intent();
        intent.setAction(AppConstants.refreshMomentListAction);
        confirmDeleteClickListener.deleteDialogListener.context.sendBroadcast(intent);
        // Dismissing triggers the popup's dismiss listener, which sets the holder's deleteDialog
        // back to null.
        MomentHolder.getDeleteDialog(confirmDeleteClickListener.deleteDialogListener.holder).dismiss();
    }
}
