/*
 * Groups a question's image list and video list into one holder.
 */
package com.zaltevex.corelibrary.bean.qa;

import java.util.List;

public class QAMediaBean {

    public List<ImageInfoBean> images_url;
    public List<VideoInfoBean> videos_url;

    /**
     * Stores the lists as they are passed in, so the caller and this bean share the same list
     * objects.
     */
    public QAMediaBean(List<ImageInfoBean> images_url, List<VideoInfoBean> videos_url){
        this.images_url = images_url;
        this.videos_url = videos_url;
    }

    public List<ImageInfoBean> getImages_url() {
        return images_url;
    }

    public List<VideoInfoBean> getVideos_url() {
        return videos_url;
    }

    public void setImages_url(List<ImageInfoBean> images_url) {
        this.images_url = images_url;
    }

    public void setVideos_url(List<VideoInfoBean> videos_url) {
        this.videos_url = videos_url;
    }

}
