/*
 * Request for welfare content. The endpoint key comes from a native method, and getParams sends
 * the uid only for a logged-in session. Gson parses the response into a RequestResult wrapping
 * ContentWelfareBean.
 */
package com.zaltevex.corelibrary.http.content;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.content.ContentWelfareBean;
import com.zaltevex.corelibrary.bean.content.StaticParams;

import unnamed.ResourceUtils;
import unnamed.UserSession;
import unnamed.RequestParams;
import unnamed.BaseProtocol;

public class ContentWelfareProtocol extends BaseProtocol<RequestResult<ContentWelfareBean>> {

    @Override
    public String getInterfaceKey() {
        return getNewsWelfareKey();
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        // 判断用户是否登录
        if (UserSession.isLoggedIn(ResourceUtils.getContext())) {
            // A non-null uid in StaticParams takes priority; otherwise the session's stored user
            // id is sent.
            params.put("uid", StaticParams.getUid() != null ? StaticParams.getUid() : UserSession.getUserId(ResourceUtils.getContext()));
        }

        // Empty when logged out, so the request then carries no uid.
        return params;

    }

    @Override
    public RequestResult<ContentWelfareBean> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<ContentWelfareBean>>() {
        }.getType());

    }

    private native String getNewsWelfareKey();
}
