/*
 * Builds the contact lookup request by taking the base request's parameters and adding viewed_uid,
 * the uid of the profile held by the listener's activity.
 */
package com.zaltevex.corelibrary.activities.user;

import unnamed.RequestParams;
import unnamed.ContactRequestBase;

public class ContactCheckRequest extends ContactRequestBase {
    public final ContactClickListener listener;

    public ContactCheckRequest(ContactClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = super.getParams();
        params.put("viewed_uid", String.valueOf(UserInfoDetailActivity.getUserInfo(listener.activity).getUid()));
        return params;
    }

}
