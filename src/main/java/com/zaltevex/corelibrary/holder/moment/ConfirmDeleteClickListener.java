/*
 * Turns a tap on the delete popup's confirm button into one queued request that deletes the bound
 * moment.
 */
package com.zaltevex.corelibrary.holder.moment;

import android.view.View;

import unnamed.RequestManager;
import unnamed.RequestTask;

class ConfirmDeleteClickListener implements View.OnClickListener {

    final DeleteDialogListener deleteDialogListener;

    ConfirmDeleteClickListener(DeleteDialogListener deleteDialogListener) {
        this.deleteDialogListener = deleteDialogListener;
    }

    @Override
    public void onClick(View v) {
        // The request and the callback both hold this listener and reach the moment, holder,
        // context and action listener through deleteDialogListener.
        RequestManager.getInstance().execute(new RequestTask<>(new DeleteMomentRequest(this), new DeleteMomentCallback(this)));
    }
}
