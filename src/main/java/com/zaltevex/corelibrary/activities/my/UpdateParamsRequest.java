/*
 * Adds the edited field's parameters, given at construction, on top of those built by the base
 * user-info update request, so one request class can send any profile field.
 */
package com.zaltevex.corelibrary.activities.my;

import unnamed.RequestParams;
import unnamed.UserInfoUpdateRequest;

public class UpdateParamsRequest extends UserInfoUpdateRequest {

    public final SaveEditClickListener listener;

    public final RequestParams extraParams;

    public UpdateParamsRequest(SaveEditClickListener listener, RequestParams params) {
        super();
        this.listener = listener;
        extraParams = params;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = super.getParams();
        params.putAll(extraParams);
        return params;
    }
}
