// Stand-in for the Umeng share platforms (not served by any registry); each carries the keyword its share-board button reports.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Only four platforms; Umeng's enum has many more.
     */
    QQ("qq", "QQ"), QZONE("qzone", "QQ空间"), WEIXIN("wechat", "微信"), WEIXIN_CIRCLE("wxcircle", "朋友圈");

    public final String keyword;
    public final String showWord;

    SHARE_MEDIA(String keyword, String showWord) {
        this.keyword = keyword;
        this.showWord = showWord;
    }
}
