/*
 * Models one comment in a threaded list and adapts it to CommentListView.Comment so that the list
 * view can read and update it. A comment links upward through parent and downward through
 * children, both of the same type, which gives a tree. The interface exposes that tree through
 * getChildrenComment and getCommentId. The interface setters for like state and counts forward to
 * the snake_case setters, so both naming styles write the same fields. Counts are held as strings,
 * not numbers.
 */
package com.zaltevex.corelibrary.bean.content;

import com.zaltevex.corelibrary.bean.my.level.LevelBean;

import java.io.Serializable;
import java.util.List;

import unnamed.CommentListView;

/**
 * 描述：评论详情
 */
public class ContentCommentBean implements Serializable,CommentListView.Comment {
    /**
     * id		string			评论id
     * content		string			评论
     * reply_id		string			回复id
     * create_time		string			创建时间
     * user_info		object			当前用户信息
     *     	image_url        string                 头像
     *     	nickname       string                  名字
     *      uid             int
     * is_support		bool			是否点赞
     * support_count		string			点赞数（汇总）
     * reply_count		string			被回复数（汇总）
     * parent		object			上一条评论
     */
    public String id;
    public String content;
    public String reply_id;
    /**
     * root_id, news_id, children and level are not in the field list above. Each has only a plain
     * getter and setter.
     */
    public String root_id;
    public String create_time;
    public UserInfoBean user_info;
    public boolean is_support;
    /**
     * Both counts are strings as received. Updating one after a like or a reply means parsing it
     * and writing a string back, and the interface setters take strings as well.
     */
    public String support_count;
    public String reply_count;
    /**
     * Same type as this class, so parents can chain. Java serialization follows parent and
     * children recursively along with the rest of the object.
     */
    public ContentCommentBean parent;
    public String news_id;
    public List<ContentCommentBean>  children;
    public LevelBean level;

    public LevelBean getLevel() {
        return level;
    }

    public List<ContentCommentBean> getChildren() {
        return children;
    }

    /**
     * Returns the raw List type that the interface signature requires. It hands back the same
     * children list, not a copy, so changes made through either getter are shared.
     */
    @Override
    public List getChildrenComment() {
        return children;
    }

    @Override
    public String getCommentId() {
        return id;
    }
    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getId() {
        return id;
    }

    public String getNews_id() {
        return news_id;
    }

    public ContentCommentBean getParent() {
        return parent;
    }

    public String getReply_count() {
        return reply_count;
    }

    /**
     * Delegates to getReply_count, so both getters always return the same value.
     */
    @Override
    public String getReplyCount() {
        return getReply_count();
    }

    public String getReply_id() {
        return reply_id;
    }

    public String getRoot_id() {
        return root_id;
    }

    public String getSupport_count() {
        return support_count;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }


    /**
     * Reads through user_info, so user_info must be set before the list asks for a nickname.
     */
    @Override
    public String getUserNickName() {
        return user_info.getNickname();
    }

    public boolean isIs_support() {
        return is_support;
    }

    public void setChildren(List<ContentCommentBean> children) {
        this.children = children;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Routes through setIs_support, so the interface and the snake_case setter write the same
     * field.
     */
    @Override
    public void setIsSupport(boolean isSupport) {
        setIs_support(isSupport);
    }

    public void setIs_support(boolean is_support) {
        this.is_support = is_support;
    }

    public void setLevel(LevelBean level) {
        this.level = level;
    }

    public void setNews_id(String news_id) {
        this.news_id = news_id;
    }

    public void setParent(ContentCommentBean parent) {
        this.parent = parent;
    }

    public void setReply_count(String reply_count) {
        this.reply_count = reply_count;
    }

    @Override
    public void setReplyCount(String replyCount) {
        setReply_count(replyCount);
    }

    public void setReply_id(String reply_id) {
        this.reply_id = reply_id;
    }

    public void setRoot_id(String root_id) {
        this.root_id = root_id;
    }

    public void setSupport_count(String support_count) {
        this.support_count = support_count;
    }

    @Override
    public void setSupportCount(String supportCount) {
        setSupport_count(supportCount);
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }





    /**
     * Author info for a comment. It implements Serializable so the outer comment can serialize it
     * too. image_url_circle is kept apart from image_url and is not in the list below.
     */
    public static class UserInfoBean implements Serializable{
        /**
         *      user_info object 当前用户信息
         *          image_url    string 头像
         *          nickname;   string 名字
         *
         *          uid
         */

        public String image_url;
        public String nickname;
        public String image_url_circle;
        /**
         * An int, unlike the comment ids, which are strings.
         */
        public int uid;

        public String getImage_url() {
            return image_url;
        }

        public String getImage_url_circle() {
            return image_url_circle;
        }

        public String getNickname() {
            return nickname;
        }

        public int getUid() {
            return uid;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public void setImage_url_circle(String image_url_circle) {
            this.image_url_circle = image_url_circle;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }
}
