/*
 * Zan request sent after the user confirms the coin hint dialog.
 */
package com.zaltevex.corelibrary.holder.moment;

import com.zaltevex.corelibrary.http.moment.MomentTopicZanProtocol;

import unnamed.RequestParams;

class ZanConfirmRequest extends MomentTopicZanProtocol {

    private final KnowButtonListener knowButtonListener;

    ZanConfirmRequest(KnowButtonListener knowButtonListener) {
        this.knowButtonListener = knowButtonListener;
    }

    @Override
    public RequestParams getParams() {
        // Adds moment_id, read back through the dialog chain from the bean that ZanClickListener
        // was built with.
        RequestParams requestParams = super.getParams();
        requestParams.put("moment_id", knowButtonListener.zanHintDialogCallback.zanClickListener.bean.getMoment_id());
        return requestParams;
    }
}
