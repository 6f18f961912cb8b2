/*
 * Has the same reply type as ContentShareGetCoinProtocol but is built on JsonRequest. It fixes
 * method code 1 and reads its endpoint key from a native method. It does not override getParams,
 * so the parameters are whatever JsonRequest supplies.
 */
package com.zaltevex.corelibrary.http.share;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.share.ShareGetCoinBean;

import unnamed.JsonRequest;

public class ShareGetCoinProtocol extends JsonRequest<RequestResult<ShareGetCoinBean>> {
    @Override
    public int getHttpRequestMethod() {
        return 1;
    }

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
