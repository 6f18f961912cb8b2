/*
 * Asks the server for the coin reward of a share. ShareRequest supplies the method and parameters;
 * this class adds only an endpoint key read from a native method and Gson parsing into
 * RequestResult<ShareGetCoinBean>.
 */
package com.zaltevex.corelibrary.http.share;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.share.ShareGetCoinBean;

import unnamed.ShareRequest;

public class ContentShareGetCoinProtocol extends ShareRequest<RequestResult<ShareGetCoinBean>> {
    @Override
    public String getInterfaceKey() {
        return getShareGetCoinKey();
    }


    private native String getShareGetCoinKey();

    @Override
    public RequestResult<ShareGetCoinBean> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<ShareGetCoinBean>>() {
        }.getType());
    }
}
