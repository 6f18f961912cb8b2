// Stand-in for the Yilan video SDK video item (not served by any registry).
package com.yilan.sdk.entity;

import java.io.Serializable;

public class MediaInfo implements Serializable {
    public String title;
    public String image;
    public String share_url;
    public int play_num;
    public long update_time;
    public Provider provider = new Provider();

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getShare_url() {
        return share_url;
    }

    public int getPlay_num() {
        return play_num;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public Provider getProvider() {
        return provider;
    }
}
