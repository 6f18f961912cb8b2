/*
 * Abstract request that checks a moment contact, with its key from native code and method code 1.
 * It sets no parameters of its own and parses the reply into a RequestResult wrapping a
 * MomentCheckContactBean.
 */
package com.zaltevex.corelibrary.http.moment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.moment.MomentCheckContactBean;

import java.lang.reflect.Type;

import unnamed.JsonRequest;

public abstract class MomentCheckContactProtocol extends JsonRequest<RequestResult<MomentCheckContactBean>> {

    @Override
    public String getInterfaceKey() {
        return getMomentCheckContactKey();
    }

    private native String getMomentCheckContactKey();

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }

    @Override
    public RequestResult<MomentCheckContactBean> parseJson(String result) {
        // The anonymous TypeToken subclass keeps the generic type at run time, so Gson builds the
        // nested bean rather than a map.
        Type type = new TypeToken<RequestResult<MomentCheckContactBean>>() {
        }.getType();
        return new Gson().fromJson(result, type);
    }

}
