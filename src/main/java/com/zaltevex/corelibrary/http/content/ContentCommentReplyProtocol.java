/*
 * Request for comment reply data. The endpoint key comes from a native method, and getParams adds
 * a uid only while the session reports a login. Gson parses the response into a RequestResult
 * wrapping ContentCommentReplyBean.
 */
package com.zaltevex.corelibrary.http.content;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.content.ContentCommentReplyBean;
import com.zaltevex.corelibrary.bean.content.StaticParams;

import unnamed.ResourceUtils;
import unnamed.UserSession;
import unnamed.RequestParams;
import unnamed.BaseProtocol;

public class ContentCommentReplyProtocol extends BaseProtocol<RequestResult<ContentCommentReplyBean>> {

    @Override
    public String getInterfaceKey() {
        return getContentCommentKey();
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        // 判断用户是否登录
        if (UserSession.isLoggedIn(ResourceUtils.getContext())) {
            // A uid held in StaticParams takes priority over the session's user id; a request sent
            // while logged out has no parameters at all.
            params.put("uid", StaticParams.getUid() != null ? StaticParams.getUid() : UserSession.getUserId(ResourceUtils.getContext()));
        }
        return params;

    }

    @Override
    public RequestResult<ContentCommentReplyBean> parseJson(String json) {
        // The anonymous TypeToken subclass keeps the generic type for Gson.
        return new Gson().fromJson(json, new TypeToken<RequestResult<ContentCommentReplyBean>>() {
        }.getType());
    }

    private native String getContentCommentKey();
}
