/*
 * Delete request for one moment, built on the base delete protocol's parameters.
 */
package com.zaltevex.corelibrary.holder.moment;

import unnamed.MomentDeleteProtocol;
import unnamed.RequestParams;

class DeleteMomentRequest extends MomentDeleteProtocol {

    private final ConfirmDeleteClickListener confirmDeleteClickListener;

    public DeleteMomentRequest(ConfirmDeleteClickListener confirmDeleteClickListener) {
        this.confirmDeleteClickListener = confirmDeleteClickListener;
    }

    @Override
    public RequestParams getParams() {
        // Adds moment_id to the base parameters. The id is read from the bean held by the delete
        // popup's listener when the parameters are built.
        RequestParams requestParams = super.getParams();
        requestParams.put("moment_id", confirmDeleteClickListener.deleteDialogListener.bean.getMoment_id());
        return requestParams;
    }
}
