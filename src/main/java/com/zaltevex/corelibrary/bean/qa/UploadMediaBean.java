/*
 * Collects MediaBean entries in two lists that are created empty along with the object. getImages
 * and getVideos therefore return null only if a caller overwrites the public fields. The returned
 * lists are the live fields, so adding to them changes this object.
 */
package com.zaltevex.corelibrary.bean.qa;

import java.util.ArrayList;
import java.util.List;

public class UploadMediaBean {

    public List<MediaBean> images = new ArrayList<>();
    public List<MediaBean> videos = new ArrayList<>();

    public List<MediaBean> getImages() {
        return images;
    }

    public List<MediaBean> getVideos() {
        return videos;
    }

    public static class MediaBean {

        public String addr;
        public String poster;
        public String url;

        public MediaBean(String addr, String poster, String url) {
            this.addr = addr;
            this.poster = poster;
            this.url = url;
        }
    }
}
