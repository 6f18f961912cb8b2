/*
 * Adds lucky-libao details to AttachLibaoBean: a type id, start timestamp, introduction, countdown
 * flag, key count and sharing info. key_num alone has a setter, so it is the field replaced after
 * loading besides direct field writes.
 */
package com.zaltevex.corelibrary.bean.content.attach;

import java.io.Serializable;

public class AttachLuckyLibaoBean extends AttachLibaoBean {

    public String type_id;
    /**
     * The start timestamp is a String and must be parsed to a number before any countdown
     * arithmetic.
     */
    public String begin_time_timestamp;
    public String introduce;
    public SharingInfoBean sharing_info;
    public boolean show_countdown;
    public String key_num;

    public String getType_id() {
        return type_id;
    }

    public String getBegin_time_timestamp() {
        return begin_time_timestamp;
    }

    public String getIntroduce() {
        return introduce;
    }

    public SharingInfoBean getSharing_info() {
        return sharing_info;
    }

    public boolean isShow_countdown() {
        return show_countdown;
    }

    public String getKey_num() {
        return key_num;
    }

    public void setKey_num(String key_num) {
        this.key_num = key_num;
    }

    /**
     * Also used as LuckyLibaoCatchCodeBean.sharing_info, so a change to this type changes both
     * beans.
     */
    public static class SharingInfoBean implements Serializable {

        public String link;
        public String text;
        public PicBean pic;

        public String getLink() {
            return link;
        }

        public String getText() {
            return text;
        }

        public PicBean getPic() {
            return pic;
        }

        public static class PicBean implements Serializable {

            public String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
