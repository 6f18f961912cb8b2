/*
 * Holds a video's play address and a poster typed as the ContentAllTypeListBean cover thumbnail;
 * poster is null when not set.
 */
package com.zaltevex.corelibrary.bean.content.attach;

import com.zaltevex.corelibrary.bean.content.ContentAllTypeListBean;

public class AttachVideoBean {

    public ContentAllTypeListBean.DataBean.CoverBean.ThumbnailBean poster;
    public String play_addr;

    public ContentAllTypeListBean.DataBean.CoverBean.ThumbnailBean getPoster() {
        return poster;
    }

    public String getPlay_addr() {
        return play_addr;
    }
}
