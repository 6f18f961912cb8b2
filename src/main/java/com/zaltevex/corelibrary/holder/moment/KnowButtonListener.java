/*
 * Confirm button of the coin-zan hint dialog: it closes the dialog, then sends the zan request for
 * the moment that ZanClickListener was built for.
 */
package com.zaltevex.corelibrary.holder.moment;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import unnamed.RequestManager;
import unnamed.RequestTask;

class KnowButtonListener implements View.OnClickListener {

    final ZanHintDialogCallback zanHintDialogCallback;
    private final AlertDialog dialog;

    public KnowButtonListener(ZanHintDialogCallback zanHintDialogCallback, AlertDialog dialog) {
        this.zanHintDialogCallback = zanHintDialogCallback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the request is queued, so it closes whether or not the
        // request later succeeds.
        dialog.dismiss();
        RequestManager.getInstance().execute(new RequestTask<>(new ZanConfirmRequest(this), new ZanConfirmCallback(this)));
    }
}
