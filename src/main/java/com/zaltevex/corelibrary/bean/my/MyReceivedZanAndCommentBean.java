/*
 * Wraps a list of ActionBean entries. The list is null rather than empty if nothing assigns it, so
 * callers should check it before iterating.
 */
package com.zaltevex.corelibrary.bean.my;

import java.util.List;

public class MyReceivedZanAndCommentBean {

    public List<ActionBean> action;

    public List<ActionBean> getAction() {
        return action;
    }

    /**
     * Each entry carries two int codes, type_1 and type_2, plus an attach String kept unparsed.
     * Here uid is a String, unlike the int uid in other beans, so comparisons across types need
     * conversion.
     */
    public static class ActionBean {

        public int type_2;
        public String attach;
        public String create_time;
        public String image_url;
        public String nickname;
        public String uid;
        public int type_1;

        public int getType_2() {
            return type_2;
        }

        public String getAttach() {
            return attach;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUid() {
            return uid;
        }

        public int getType_1() {
            return type_1;
        }
    }
}
