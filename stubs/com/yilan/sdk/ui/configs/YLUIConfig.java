// Stand-in for the Yilan video SDK UI options (not served by any registry): keeps the callbacks the code registers.
package com.yilan.sdk.ui.configs;

public class YLUIConfig {
    public static final YLUIConfig INSTANCE = new YLUIConfig();
    public CommentCallback commentCallback;
    public ShareCallback shareCallback;

    public static YLUIConfig getInstance() {
        return INSTANCE;
    }

    /**
     * In this stub, these option setters ignore their argument and only return this for chaining;
     * the Yilan SDK applies each option to its feed and video pages.
     */
    public YLUIConfig littleLikeShow(boolean show) {
        return this;
    }

    public YLUIConfig littleShareShow(boolean show) {
        return this;
    }

    public YLUIConfig littleComment(CommentConfig.CommentType type) {
        return this;
    }

    public YLUIConfig videoComment(CommentConfig.CommentType type) {
        return this;
    }

    public YLUIConfig videoLikeShow(boolean show) {
        return this;
    }

    public YLUIConfig videoShareShow(boolean show) {
        return this;
    }

    public YLUIConfig followAvailable(boolean available) {
        return this;
    }

    public YLUIConfig feedAvatarClickable(boolean clickable) {
        return this;
    }

    public YLUIConfig feedSwipeRefreshEnable(boolean enable) {
        return this;
    }

    public void registerCommentCallBack(CommentCallback callback) {
        commentCallback = callback;
    }

    public void unregisterCommentCallBack() {
        commentCallback = null;
    }

    public void registerShareCallBack(ShareCallback callback) {
        shareCallback = callback;
    }

    public void unRegisterShareCallBack() {
        shareCallback = null;
    }
}
