/*
 * Holds a question together with its list of answers. The nested QuestionBean carries the
 * question's counts, media lists, sharing data and its followed and answered flags. Only
 * QuestionBean implements Serializable; the outer holder does not.
 */
package com.zaltevex.corelibrary.bean.qa;

import java.io.Serializable;
import java.util.List;

public class QuestionDetailBean {

    /**
     * The getter returns this list itself, so changes made by callers change the bean.
     */
    public List<AnswerBean> answer;
    public QuestionBean question;

    public List<AnswerBean> getAnswer() {
        return answer;
    }

    public QuestionBean getQuestion() {
        return question;
    }

    public void setAnswer(List<AnswerBean> answer) {
        this.answer = answer;
    }

    public void setQuestion(QuestionBean question) {
        this.question = question;
    }

    /**
     * Can be serialized on its own, apart from the holder that is not Serializable.
     */
    public static class QuestionBean implements Serializable{

        /**
         * Unset primitive fields default to false or 0, so a value that is absent cannot be told
         * apart from a real false or 0.
         */
        public boolean is_answered;
        /**
         * remnant, cost, progress and total_progress are plain ints with no range checks; any
         * value passed to a setter is stored as is.
         */
        public int remnant;
        /**
         * browse_cnt is a String while answer_cnt and follow_cnt are ints, so the view count needs
         * parsing before any arithmetic.
         */
        public String browse_cnt;
        /**
         * images_url and videos_url hold the same element types as QAMediaBean, so both lists can
         * be passed straight into its constructor.
         */
        public List<ImageInfoBean> images_url;
        public int answer_cnt;
        public QAShareBean sharing;
        public String title;
        public int follow_cnt;
        public boolean is_followed;
        public String description;
        public List<VideoInfoBean> videos_url;
        public int cost;
        public int progress;
        public int total_progress;
        /**
         * uid is an int while id is a String, so the two identifiers are not interchangeable.
         */
        public int uid;
        public String id;
        public String share_url;//分享地址

        public boolean isIs_answered() {
            return is_answered;
        }

        public int getRemnant() {
            return remnant;
        }

        public String getBrowse_cnt() {
            return browse_cnt;
        }

        /**
         * Returns the stored list itself rather than a copy.
         */
        public List<ImageInfoBean> getImages_url() {
            return images_url;
        }

        public int getAnswer_cnt() {
            return answer_cnt;
        }

        public QAShareBean getSharing() {
            return sharing;
        }

        public String getTitle() {
            return title;
        }

        public int getFollow_cnt() {
            return follow_cnt;
        }

        public boolean isIs_followed() {
            return is_followed;
        }

        public String getDescription() {
            return description;
        }

        public List<VideoInfoBean> getVideos_url() {
            return videos_url;
        }

        public int getCost() {
            return cost;
        }

        public int getProgress() {
            return progress;
        }

        public int getTotal_progress() {
            return total_progress;
        }

        public int getUid() {
            return uid;
        }

        public String getId() {
            return id;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setIs_answered(boolean is_answered) {
            this.is_answered = is_answered;
        }

        public void setRemnant(int remnant) {
            this.remnant = remnant;
        }

        public void setBrowse_cnt(String browse_cnt) {
            this.browse_cnt = browse_cnt;
        }

        public void setImages_url(List<ImageInfoBean> images_url) {
            this.images_url = images_url;
        }

        public void setAnswer_cnt(int answer_cnt) {
            this.answer_cnt = answer_cnt;
        }

        public void setSharing(QAShareBean sharing) {
            this.sharing = sharing;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setFollow_cnt(int follow_cnt) {
            this.follow_cnt = follow_cnt;
        }

        public void setIs_followed(boolean is_followed) {
            this.is_followed = is_followed;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setVideos_url(List<VideoInfoBean> videos_url) {
            this.videos_url = videos_url;
        }

        public void setCost(int cost) {
            this.cost = cost;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public void setTotal_progress(int total_progress) {
            this.total_progress = total_progress;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }
    }
}
