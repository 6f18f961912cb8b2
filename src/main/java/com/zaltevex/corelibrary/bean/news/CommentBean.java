/*
 * Holds one comment: its author's nickname, image_url and level, its text, and three ids that
 * place it in a thread, namely comment_id, parent_id and root_id. to_user_info names the user
 * being replied to and stays null when nothing fills it.
 */
package com.zaltevex.corelibrary.bean.news;

import com.zaltevex.corelibrary.bean.my.level.LevelBean;

public class CommentBean {

    public LevelBean level;
    public String comment_id;
    public String content;
    public String nickname;
    public String root_id;
    public ToUserInfoBean to_user_info;
    public String create_time;
    public String image_url;
    public String parent_id;

    public LevelBean getLevel() {
        return level;
    }

    public String getComment_id() {
        return comment_id;
    }

    public String getContent() {
        return content;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRoot_id() {
        return root_id;
    }

    public ToUserInfoBean getTo_user_info() {
        return to_user_info;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getParent_id() {
        return parent_id;
    }

    /**
     * Carries only the replied-to user's nickname.
     */
    public static class ToUserInfoBean {

        public String nickname;

        public String getNickname() {
            return nickname;
        }
    }
}
