/*
 * Data model for one moment post: author details, text, media resources, comments, like state,
 * contact details and reward amounts, with nested types for comments, resources and cover sizes.
 * The outer class and every nested type implement Serializable so the graph can pass through Java
 * serialization; level, typed as LevelBean, must also be serializable whenever it is set. Setters
 * exist only for values that change after loading, such as like, comment and contact state, and
 * each setter writes its own field alone, so paired values must be updated together by the caller.
 */
package com.zaltevex.corelibrary.bean.moment;

import com.zaltevex.corelibrary.bean.my.level.LevelBean;
import java.io.Serializable;
import java.util.List;

public class MomentBean implements Serializable {

    public List<ResourcesBean> resources;
    /**
     * comments and comment_num are stored separately; setComments does not touch the count, so
     * replacing the list without calling setComment_num leaves the two out of step.
     */
    public List<CommentsBean> comments;
    public String moment_id;
    public String zan_reward_coin;
    public String comment_num;
    public String content;
    /**
     * contact_num, is_get_contact and illegal_contact each have setters, while contact_type and
     * view_contact_num_reward_coin are ints that read 0 when never assigned.
     */
    public String contact_num;
    public String nickname;
    /**
     * zan holds the like count as a String and is_zan the viewer's own like; toggling means
     * calling setIs_zan and setZan together, e.g. "7" becomes "8" when is_zan turns true.
     */
    public String zan;
    public List<ZanPeopleBean> zan_people;
    public boolean is_zan;
    public int contact_type;
    public String head_image;
    public LevelBean level;
    public String purpose;
    public int sex;
    public String share_url;
    /**
     * uid is an int here but a String in CommentsBean, so comparing a moment's author with a
     * commenter needs a conversion.
     */
    public int uid;
    public String create_time;
    public String page_view;
    public int priority;
    public int view_contact_num_reward_coin;
    public boolean is_get_contact;
    public boolean illegal_contact;

    public List<ResourcesBean> getResources() {
        return resources;
    }

    public List<CommentsBean> getComments() {
        return comments;
    }

    public void setComments(List<CommentsBean> comments) {
        this.comments = comments;
    }

    public String getMoment_id() {
        return moment_id;
    }

    public String getZan_reward_coin() {
        return zan_reward_coin;
    }

    public String getComment_num() {
        return comment_num;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public String getContent() {
        return content;
    }

    public String getContact_num() {
        return contact_num;
    }

    public void setContact_num(String contact_num) {
        this.contact_num = contact_num;
    }

    public String getNickname() {
        return nickname;
    }

    public String getZan() {
        return zan;
    }

    public void setZan(String zan) {
        this.zan = zan;
    }

    public List<ZanPeopleBean> getZan_people() {
        return zan_people;
    }

    public boolean isIs_zan() {
        return is_zan;
    }

    public void setIs_zan(boolean is_zan) {
        this.is_zan = is_zan;
    }

    public int getContact_type() {
        return contact_type;
    }

    public String getHead_image() {
        return head_image;
    }

    public LevelBean getLevel() {
        return level;
    }

    public String getPurpose() {
        return purpose;
    }

    public int getSex() {
        return sex;
    }

    public String getShare_url() {
        return share_url;
    }

    public int getUid() {
        return uid;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getPage_view() {
        return page_view;
    }

    public int getPriority() {
        return priority;
    }

    public int getView_contact_num_reward_coin() {
        return view_contact_num_reward_coin;
    }

    public boolean isIs_get_contact() {
        return is_get_contact;
    }

    public void setIs_get_contact(boolean is_get_contact) {
        this.is_get_contact = is_get_contact;
    }

    public boolean isIllegal_contact() {
        return illegal_contact;
    }

    public void setIllegal_contact(boolean illegal_contact) {
        this.illegal_contact = illegal_contact;
    }

    /**
     * One comment; root_id, parent_id and target_id link comments only by id, and no object
     * references join one CommentsBean to another.
     */
    public static class CommentsBean implements Serializable {

        public UserStatusBean user_status;
        public String comment_id;
        public String root_id;
        public String nickname;
        /**
         * support_count is a String with a setter; its matching flag is user_status.is_support, a
         * boolean here, unlike the int flag in ContentDetailBean.NewsBean.UserStatusBean.
         */
        public String support_count;
        public String content;
        public int children_comment_num;
        public String create_time;
        public String head_image;
        public String parent_id;
        public String uid;
        public String target_id;
        /**
         * to carries only a nickname and may be null.
         */
        public ToBean to;

        public UserStatusBean getUser_status() {
            return user_status;
        }

        public String getComment_id() {
            return comment_id;
        }

        public String getRoot_id() {
            return root_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSupport_count() {
            return support_count;
        }

        public void setSupport_count(String support_count) {
            this.support_count = support_count;
        }

        public String getContent() {
            return content;
        }

        public int getChildren_comment_num() {
            return children_comment_num;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getHead_image() {
            return head_image;
        }

        public String getParent_id() {
            return parent_id;
        }

        public String getUid() {
            return uid;
        }

        public String getTarget_id() {
            return target_id;
        }

        public ToBean getTo() {
            return to;
        }

        public static class ToBean implements Serializable {

            public String nickname;

            public String getNickname() {
                return nickname;
            }
        }

        public static class UserStatusBean implements Serializable {

            public boolean is_support;

            public boolean isIs_support() {
                return is_support;
            }

            public void setIs_support(boolean is_support) {
                this.is_support = is_support;
            }
        }
    }

    /**
     * One media item; is_video, play_url and vid sit beside the cover fields, and every field
     * except vid has a setter.
     */
    public static class ResourcesBean implements Serializable {

        public String cover_url;
        public CoverUrlInfoBean cover_url_info;
        public boolean is_video;
        public String play_url;
        public String vid;

        public String getCover_url() {
            return cover_url;
        }

        public void setCover_url(String cover_url) {
            this.cover_url = cover_url;
        }

        public CoverUrlInfoBean getCover_url_info() {
            return cover_url_info;
        }

        public void setCover_url_info(CoverUrlInfoBean cover_url_info) {
            this.cover_url_info = cover_url_info;
        }

        public boolean isIs_video() {
            return is_video;
        }

        public void setIs_video(boolean is_video) {
            this.is_video = is_video;
        }

        public String getPlay_url() {
            return play_url;
        }

        public void setPlay_url(String play_url) {
            this.play_url = play_url;
        }

        public String getVid() {
            return vid;
        }

        /**
         * Original cover size as Strings; a caller must parse them before arithmetic, e.g. "1080"
         * and "1920" give an aspect ratio of 1920/1080 ≈ 1.78, and a null or non-numeric value
         * makes Integer.parseInt throw.
         */
        public static class CoverUrlInfoBean implements Serializable {

            public String original_height;
            public String original_width;

            public String getOriginal_height() {
                return original_height;
            }

            public void setOriginal_height(String original_height) {
                this.original_height = original_height;
            }

            public String getOriginal_width() {
                return original_width;
            }

            public void setOriginal_width(String original_width) {
                this.original_width = original_width;
            }
        }
    }

    public static class ZanPeopleBean implements Serializable {
    }
}
