/*
 * Supplies JsonRequest with three things for one request: a parser for its reply, a fixed method
 * code and a fixed interface key string.
 */
package com.zaltevex.corelibrary.bean.user;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;

import unnamed.JsonRequest;

public class UserReportProtocol extends JsonRequest<RequestResult<Object>> {

    @Override
    public RequestResult<Object> parseJson(String jsonString) {
        // The anonymous TypeToken subclass keeps the generic type RequestResult<Object> at
        // runtime. A plain class literal would lose the type argument to erasure.
        return new Gson().fromJson(jsonString,new TypeToken<RequestResult<Object>>(){}.getType());
    }

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }

    @Override
    public String getInterfaceKey() {
        return "djIvYXBwL3JlcG9ydA==";
    }
}
