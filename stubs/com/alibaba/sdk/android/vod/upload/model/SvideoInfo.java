// Stand-in for the Aliyun short-video upload video info (not served by any registry).
package com.alibaba.sdk.android.vod.upload.model;

public class SvideoInfo {
    public String title;
    public String desc;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
