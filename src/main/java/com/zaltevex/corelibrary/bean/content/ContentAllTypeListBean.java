/*
 * Holds one page of content items: a list of DataBean entries plus a tips text, an int display
 * style and a channel number. DataBean and every nested type it uses implement Serializable, while
 * the outer bean and TipsBean do not. Single items can therefore be serialized, but the page as a
 * whole cannot. Most counts, sizes and times are strings and most flags are ints, so callers parse
 * or compare numbers themselves. Getters return the stored objects, so changes to a returned list
 * or cover show in the bean.
 */
package com.zaltevex.corelibrary.bean.content;

import java.io.Serializable;
import java.util.List;

public class ContentAllTypeListBean {

    public List<DataBean> data;
    public TipsBean tips;
    public int display_style;
    public int channel;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Replaces the list reference; the given list is stored as it is.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public TipsBean getTips() {
        return tips;
    }

    public int getDisplay_style() {
        return display_style;
    }

    public int getChannel() {
        return channel;
    }

    public static class TipsBean {

        public String display_info;

        public String getDisplay_info() {
            return display_info;
        }
    }

    /**
     * One content item. It and its nested cover, thumbnail and individuation beans implement
     * Serializable, which Java serialization needs for every object it reaches.
     */
    public static class DataBean implements Serializable {

        public String id;
        /**
         * An int flag, 0 when unset. It has a setter so it can change in place along with
         * support_count.
         */
        public int is_support;
        public String title;
        public String attach;
        public CoverBean cover;
        /**
         * Kept as a string; a changed count is written back as text through setSupport_count.
         */
        public String support_count;
        public int type;
        public int channel_id;
        public String page_view;
        public IndividuationBean individuation;
        public String release_time;
        /**
         * has_authorized, has_video, has_lock and is_top are ints rather than booleans; unset ones
         * read 0.
         */
        public int has_authorized;
        public int has_video;
        public String source_platform;
        public String source_url;
        public String collect_time;
        /**
         * getDislike_reason returns this list itself, so callers that modify it change the bean.
         */
        public List<String> dislike_reason;
        public int has_lock;
        public int is_top;
        public String reply_count;

        public String getId() {
            return id;
        }

        public int getIs_support() {
            return is_support;
        }

        public void setIs_support(int is_support) {
            this.is_support = is_support;
        }

        public String getTitle() {
            return title;
        }

        public String getAttach() {
            return attach;
        }

        public void setAttach(String attach) {
            this.attach = attach;
        }

        public CoverBean getCover() {
            return cover;
        }

        public String getSupport_count() {
            return support_count;
        }

        public void setSupport_count(String support_count) {
            this.support_count = support_count;
        }

        public int getType() {
            return type;
        }

        /**
         * type and channel_id have setters, so an item can be reassigned after loading.
         */
        public void setType(int type) {
            this.type = type;
        }

        public int getChannel_id() {
            return channel_id;
        }

        public void setChannel_id(int channel_id) {
            this.channel_id = channel_id;
        }

        public String getPage_view() {
            return page_view;
        }

        public IndividuationBean getIndividuation() {
            return individuation;
        }

        public String getRelease_time() {
            return release_time;
        }

        public int getHas_authorized() {
            return has_authorized;
        }

        public int getHas_video() {
            return has_video;
        }

        public String getSource_platform() {
            return source_platform;
        }

        public String getSource_url() {
            return source_url;
        }

        public String getCollect_time() {
            return collect_time;
        }

        public List<String> getDislike_reason() {
            return dislike_reason;
        }

        public int getHas_lock() {
            return has_lock;
        }

        public int getIs_top() {
            return is_top;
        }

        public String getReply_count() {
            return reply_count;
        }

        public static class IndividuationBean implements Serializable {

            public String context;

            public String getContext() {
                return context;
            }
        }

        /**
         * Width and height are strings, so layout math must parse them; ContentChannelBean reuses
         * this class for its cover.
         */
        public static class CoverBean implements Serializable {

            public String height;
            public String width;
            public String url;
            public ThumbnailBean thumbnail;

            public String getHeight() {
                return height;
            }

            public String getWidth() {
                return width;
            }

            public String getUrl() {
                return url;
            }

            public ThumbnailBean getThumbnail() {
                return thumbnail;
            }

            /**
             * Same three string fields as CoverBean, with no further nesting.
             */
            public static class ThumbnailBean implements Serializable {

                public String height;
                public String width;
                public String url;

                public String getHeight() {
                    return height;
                }

                public String getWidth() {
                    return width;
                }

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
