/*
 * Once the catch request succeeds, this requests currency data for the stored libao id and passes
 * itself to a CurrencyCallback, which later reads back the list activity and that id.
 */
package com.zaltevex.corelibrary.activities.libao;

import unnamed.CurrencyProtocol;
import unnamed.RequestManager;
import unnamed.RequestResultCallback;
import unnamed.RequestTask;

class CheckRequestCallback extends RequestResultCallback {
    OutSideLiBaoListActivity activity;
    String libaoId;

    public CheckRequestCallback(OutSideLiBaoListActivity activity, String libaoId) {
        this.activity = activity;
        this.libaoId = libaoId;
    }

    @Override
    public void onSuccess(Object object) {
        RequestManager.getInstance().execute(new RequestTask<>(new CurrencyProtocol(libaoId), new CurrencyCallback(this)));
    }
}
