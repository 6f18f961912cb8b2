/*
 * Wraps a ContentBean together with two int codes, type and layout, whose meanings are not set
 * here. The nested ContentBean keeps every value, including create_time and target_id, as a
 * String, so no parsing or validation happens in this class and callers must convert values
 * themselves.
 */
package com.zaltevex.corelibrary.bean.my;

public class MyCommentBean {

    public ContentBean content;
    public int type;
    public int layout;

    public ContentBean getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    public int getLayout() {
        return layout;
    }

    public static class ContentBean {

        public String create_time;
        public String nickname;
        public String content;
        public String attach;
        public String target_id;

        public String getCreate_time() {
            return create_time;
        }

        public String getNickname() {
            return nickname;
        }

        public String getContent() {
            return content;
        }

        public String getAttach() {
            return attach;
        }

        public String getTarget_id() {
            return target_id;
        }
    }
}
