/*
 * Describes one received item. The top-level fields give an int type code, an int uid, a time and
 * a title, while two nested classes hold the answer and the sender's user details. Its nested
 * AnswerBean is a separate type from the AnswerBean in the qa package, so imports must pick the
 * right one.
 */
package com.zaltevex.corelibrary.bean.my;

public class MyReceivedAnswerAndSupportBean {

    public AnswerBean answer;
    public int type;
    public UserMessageBean user_message;
    public String time;
    public String title;
    public int uid;

    public AnswerBean getAnswer() {
        return answer;
    }

    public int getType() {
        return type;
    }

    public UserMessageBean getUser_message() {
        return user_message;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public int getUid() {
        return uid;
    }

    public static class AnswerBean {

        public String answer_id;
        public String image_url;
        public String section;

        public String getAnswer_id() {
            return answer_id;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getSection() {
            return section;
        }
    }

    /**
     * Has the same shape as AnswerBean.UserMessageBean in the qa package, but it is not
     * Serializable and the two types are not interchangeable.
     */
    public static class UserMessageBean {

        public String image_url;
        public String nickname;

        public String getImage_url() {
            return image_url;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
