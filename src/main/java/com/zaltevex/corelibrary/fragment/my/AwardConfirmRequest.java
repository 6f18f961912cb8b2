/*
 * Builds the award-confirm request for one win by taking the parent's parameters and adding the
 * given winId and a fixed biz_type before the request is sent.
 */
package com.zaltevex.corelibrary.fragment.my;

import unnamed.AwardConfirmDialogRequest;
import unnamed.RequestParams;

 class AwardConfirmRequest extends AwardConfirmDialogRequest {

    private final String winId;

    public AwardConfirmRequest(String winId) {
        this.winId = winId;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = super.getParams();
        params.put("win_id", winId);
        params.put("biz_type", "12");
        return params;
    }
}
