package com.zaltevex.corelibrary.bean.qa;

import java.util.List;

public class UploadMediaBean {

    public List<MediaBean> images;
    public List<MediaBean> videos;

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
