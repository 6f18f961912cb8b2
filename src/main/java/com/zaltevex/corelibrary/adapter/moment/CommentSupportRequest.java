/*
 * Describes the request sent when a comment's zan button is tapped; the endpoint and the comment
 * id both come from the bean of the ZanClickListener it was built with.
 */
package com.zaltevex.corelibrary.adapter.moment;

import unnamed.BaseProtocol;
import unnamed.RequestParams;

public class CommentSupportRequest extends BaseProtocol {
    public final ZanClickListener zan;

    public CommentSupportRequest(ZanClickListener clickListener) {
        this.zan = clickListener;
    }

    @Override
    public String getInterfaceKey() {
        // The key is chosen from the support state before the request, so a comment the user
        // already supports gets the first key and any other comment gets the second.
        return this.zan.bean.getUser_status().isIs_support() ? "djMvbW9tZW50L2NvbW1lbnQtdW5zdXBwb3J0" : "djMvbW9tZW50L2NvbW1lbnQtc3VwcG9ydA==";
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("comment_id", this.zan.bean.getComment_id());
        return params;
    }
}
