/*
 * One image entry with id, full URL and a thumbnail typed as the ContentAllTypeListBean cover
 * thumbnail; Serializable so it can sit inside NewsBean.image_list.
 */
package com.zaltevex.corelibrary.bean.content;

import java.io.Serializable;

public class ImageListBean implements Serializable {

    public ContentAllTypeListBean.DataBean.CoverBean.ThumbnailBean thumbnail;
    public String url;
    public String id;

    public ContentAllTypeListBean.DataBean.CoverBean.ThumbnailBean getThumbnail() {
        return thumbnail;
    }

    public String getUrl() {
        return url;
    }

    public String getId() {
        return id;
    }
}
