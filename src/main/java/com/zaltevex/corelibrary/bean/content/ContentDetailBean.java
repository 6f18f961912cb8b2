/*
 * Data model for one content item's detail: a NewsBean with the article's metadata, counts,
 * images, cover and the viewer's status, plus an EggBean holding a titled question with up to four
 * answer strings. Every type here implements Serializable, so the whole tree can go through Java
 * serialization. That also requires the cover and each ImageListBean entry, whose types are
 * declared elsewhere, to be serializable whenever they are non-null. Only news, a few counters and
 * the user-status flags have setters; everything else is written through the public fields.
 */
package com.zaltevex.corelibrary.bean.content;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class ContentDetailBean implements Serializable {

    /**
     * news and egg are null when never assigned, so readers must check both before use.
     */
    public NewsBean news;
    public EggBean egg;

    public NewsBean getNews() {
        return news;
    }

    public void setNews(NewsBean news) {
        this.news = news;
    }

    public EggBean getEgg() {
        return egg;
    }

    public static class EggBean implements Serializable {

        public String title;
        /**
         * type is an int code, 0 when never assigned.
         */
        public int type;
        public AnswerBean answer;
        public String id;

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public AnswerBean getAnswer() {
            return answer;
        }

        public String getId() {
            return id;
        }

        public static class AnswerBean implements Serializable {

            /**
             * Gson reads this field from key "a" or "A" and writes it back as "a"; b, c and d
             * follow the same pairing.
             */
            @SerializedName(value = "a", alternate = "A")
            public String a;
            @SerializedName(value = "b", alternate = "B")
            public String b;
            @SerializedName(value = "c", alternate = "C")
            public String c;
            @SerializedName(value = "d", alternate = "D")
            public String d;

            public String getA() {
                return a;
            }

            public String getB() {
                return b;
            }

            public String getC() {
                return c;
            }

            public String getD() {
                return d;
            }
        }
    }

    public static class NewsBean implements Serializable {

        public String id;
        /**
         * Elements are ImageListBean entries, whose thumbnail has the same type as the cover's
         * thumbnail.
         */
        public List<ImageListBean> image_list;
        public UserStatusBean user_status;
        /**
         * reply_count, page_view and support_count are Strings, so a caller that bumps one must
         * parse it first, e.g. "12" becomes 13 and is stored back as "13" through its setter.
         */
        public String reply_count;
        public UnlockConditionBean unlock_condition;
        public int type;
        public String title;
        public String slug;
        /**
         * The cover type is nested inside ContentAllTypeListBean, so a change to that class
         * changes the shape expected here too.
         */
        public ContentAllTypeListBean.DataBean.CoverBean cover;
        public String source_platform;
        public String release_time;
        public String page_view;
        /**
         * image_display_type, has_authorized, type and action_type are 0 when never assigned,
         * which reads the same as an explicit 0.
         */
        public int image_display_type;
        public int has_authorized;
        public String danmaku_url;
        public String support_count;
        public String share_url;
        public String share_reward_coin;
        public String attach;
        public int action_type;

        public String getId() {
            return id;
        }

        public List<ImageListBean> getImage_list() {
            return image_list;
        }

        public UserStatusBean getUser_status() {
            return user_status;
        }

        public String getReply_count() {
            return reply_count;
        }

        public void setReply_count(String reply_count) {
            this.reply_count = reply_count;
        }

        public UnlockConditionBean getUnlock_condition() {
            return unlock_condition;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getSlug() {
            return slug;
        }

        public ContentAllTypeListBean.DataBean.CoverBean getCover() {
            return cover;
        }

        public String getSource_platform() {
            return source_platform;
        }

        public String getRelease_time() {
            return release_time;
        }

        public String getPage_view() {
            return page_view;
        }

        public void setPage_view(String page_view) {
            this.page_view = page_view;
        }

        public int getImage_display_type() {
            return image_display_type;
        }

        public int getHas_authorized() {
            return has_authorized;
        }

        public String getDanmaku_url() {
            return danmaku_url;
        }

        public String getSupport_count() {
            return support_count;
        }

        public void setSupport_count(String support_count) {
            this.support_count = support_count;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getShare_reward_coin() {
            return share_reward_coin;
        }

        public String getAttach() {
            return attach;
        }

        public int getAction_type() {
            return action_type;
        }

        /**
         * Viewer flags kept as ints; is_collect and is_support have getters and setters, while
         * is_report is written through its setter or read from the field.
         */
        public static class UserStatusBean implements Serializable {

            public int is_collect;
            public int is_support;
            public int is_report;

            public int getIs_collect() {
                return is_collect;
            }

            public void setIs_collect(int is_collect) {
                this.is_collect = is_collect;
            }

            public int getIs_support() {
                return is_support;
            }

            public void setIs_support(int is_support) {
                this.is_support = is_support;
            }

            public void setIs_report(int is_report) {
                this.is_report = is_report;
            }
        }

        /**
         * The condition attached to the item: an int type and a consume amount kept as a String.
         */
        public static class UnlockConditionBean implements Serializable {

            public int type;
            public String consume;

            public int getType() {
                return type;
            }

            public String getConsume() {
                return consume;
            }
        }
    }
}
