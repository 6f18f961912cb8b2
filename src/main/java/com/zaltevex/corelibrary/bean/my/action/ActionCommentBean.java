/*
 * Holds a comment's id, its root_id and its text, all Strings with read-only getters.
 */
package com.zaltevex.corelibrary.bean.my.action;

public class ActionCommentBean {

    public String root_id;
    public String comment_id;
    public String content;

    public String getRoot_id() {
        return root_id;
    }

    public String getComment_id() {
        return comment_id;
    }

    public String getContent() {
        return content;
    }
}
