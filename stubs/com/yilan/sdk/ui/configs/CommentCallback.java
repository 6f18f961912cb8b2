// Stand-in for the Yilan video SDK comment callback (not served by any registry).
package com.yilan.sdk.ui.configs;

public interface CommentCallback {
    boolean onCommentShow(String title);

    void onCommentClick(String title);

    void onCommentHide(String title);

    void onCommentSend(String content);
}
