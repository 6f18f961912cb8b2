/*
 * Reuses BaseReceivedZanAndCommentFragment unchanged, except that its request also sends type_1
 * set to "1".
 */
package com.zaltevex.corelibrary.fragment.my;

import unnamed.MyReceivedZanAndCommentRequest;
import unnamed.RequestParams;

public class MyReceivedCommentFragment extends BaseReceivedZanAndCommentFragment {

    @Override
    public MyReceivedZanAndCommentRequest createSource() {
        return new MyReceivedZanAndCommentRequest() {
            @Override
            public RequestParams getParams() {
                // The base parameters are kept, and only type_1 is added.
                RequestParams params = super.getParams();
                params.put("type_1","1");
                return params;
            }
        };
    }
}
