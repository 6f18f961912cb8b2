/*
 * Zan request that ZanClickListener sends directly when the coin switch is off.
 */
package com.zaltevex.corelibrary.holder.moment;

import com.zaltevex.corelibrary.http.moment.MomentTopicZanProtocol;

import unnamed.RequestParams;

class MomentZanRequest extends MomentTopicZanProtocol {

    private final ZanClickListener zanClickListener;

    MomentZanRequest(ZanClickListener zanClickListener) {
        this.zanClickListener = zanClickListener;
    }

    @Override
    public RequestParams getParams() {
        // Adds the clicked moment's moment_id to the base zan parameters.
        RequestParams requestParams = super.getParams();
        requestParams.put("moment_id",zanClickListener.bean.getMoment_id());
        return requestParams;
    }
}
