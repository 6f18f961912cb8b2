/*
 * Holds one answer comment and adapts it to CommentListView.Comment, so a comment list can read
 * its id, reply count and nickname, and can update its counts and support flag. Comments link both
 * ways: parent points to the comment above and children holds the replies below. The interface
 * methods and the underscore getters and setters use the same fields, so a change made through one
 * set shows through the other.
 */
package com.zaltevex.corelibrary.bean.qa;

import com.zaltevex.corelibrary.bean.content.ContentCommentBean;

import java.io.Serializable;
import java.util.List;

import unnamed.CommentListView;

public class AnswerCommentBean implements CommentListView.Comment, Serializable {

    public String comment_id;
    /**
     * Counts are strings, so any arithmetic on them must parse them first; getReplyCount and
     * getReplay_count both read this field.
     */
    public String replay_count;
    public String support_count;
    public boolean is_support;
    public String parent_id;
    public String root_id;
    public String target_id;
    public String create_time;
    public String content;
    public UserInfoBean user_info;
    /**
     * parent and children make the comment tree walkable in both directions, but nothing here
     * keeps them consistent: setting one does not update the other.
     */
    public AnswerCommentBean parent;
    public LevelBean level;
    public List<AnswerCommentBean> children;

    @Override
    public String getCommentId() {
        return comment_id;
    }

    @Override
    public String getReplyCount() {
        return replay_count;
    }

    /**
     * Writes the same field as setReplay_count, so a reply count shown by the list stays in step
     * with the underscore getter.
     */
    @Override
    public void setReplyCount(String replay_count) {
        this.replay_count = replay_count;
    }

    @Override
    public void setSupportCount(String support_count) {
        this.support_count = support_count;
    }

    @Override
    public void setIsSupport(boolean is_support) {
        this.is_support = is_support;
    }

    /**
     * Returns the children list itself as a raw List rather than a copy, so changes made through
     * it show in this bean.
     */
    @Override
    public List getChildrenComment() {
        return children;
    }

    /**
     * Requires user_info to be set, because it is read without a null check.
     */
    @Override
    public String getUserNickName() {
        return user_info.getNickname();
    }

    public String getComment_id() {
        return comment_id;
    }

    public String getReplay_count() {
        return replay_count;
    }

    public String getSupport_count() {
        return support_count;
    }

    public boolean isIs_support() {
        return is_support;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getRoot_id() {
        return root_id;
    }

    public String getTarget_id() {
        return target_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getContent() {
        return content;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public AnswerCommentBean getParent() {
        return parent;
    }

    public LevelBean getLevel() {
        return level;
    }

    public List<AnswerCommentBean> getChildren() {
        return children;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public void setReplay_count(String replay_count) {
        this.replay_count = replay_count;
    }

    public void setSupport_count(String support_count) {
        this.support_count = support_count;
    }

    public void setIs_support(boolean is_support) {
        this.is_support = is_support;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public void setRoot_id(String root_id) {
        this.root_id = root_id;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    public void setParent(AnswerCommentBean parent) {
        this.parent = parent;
    }

    public void setLevel(LevelBean level) {
        this.level = level;
    }

    public void setChildren(List<AnswerCommentBean> children) {
        this.children = children;
    }

    /**
     * Empty subclass that takes all of its members from ContentCommentBean.UserInfoBean.
     */
    public static class UserInfoBean extends ContentCommentBean.UserInfoBean {
    }

    /**
     * Implements Serializable because level is a field of a Serializable comment, and a non-null
     * field that is not serializable would make serializing the comment fail.
     */
    public static class LevelBean implements Serializable {

        public int lv;
        public String name;

        public int getLv() {
            return lv;
        }

        public String getName() {
            return name;
        }

        public void setLv(int lv) {
            this.lv = lv;
        }

        public void setName(String name) {
            this.name = name;
        }
    }


}
