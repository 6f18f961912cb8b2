/*
 * Holds one comment on a moment: the moment itself, text, time, commenter's head image, nickname,
 * uid and a target moment id.
 */
package com.zaltevex.corelibrary.bean.user;

import com.zaltevex.corelibrary.bean.my.action.ActionMomentBean;

public class UserMomentCommentBean {

    /**
     * Holds the moment as a whole object, while target_moment_id keeps a separate String id;
     * nothing here checks that the two agree.
     */
    public ActionMomentBean moment;
    public String content;
    public String create_time;
    public String head_image;
    public String nickname;
    public String target_moment_id;
    public int uid;

    public ActionMomentBean getMoment() {
        return moment;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getHead_image() {
        return head_image;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTarget_moment_id() {
        return target_moment_id;
    }

    public int getUid() {
        return uid;
    }
}
