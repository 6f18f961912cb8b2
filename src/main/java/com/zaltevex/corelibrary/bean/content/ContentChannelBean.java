/*
 * Describes a channel by int id, name and a cover reusing ContentAllTypeListBean's CoverBean. That
 * class is Serializable too, so whole channels can be serialized.
 */
package com.zaltevex.corelibrary.bean.content;

import java.io.Serializable;

public class ContentChannelBean implements Serializable {

    public int id;
    public String name;
    public ContentAllTypeListBean.DataBean.CoverBean cover;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ContentAllTypeListBean.DataBean.CoverBean getCover() {
        return cover;
    }
}
