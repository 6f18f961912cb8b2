/*
 * Wraps a data list of ContentAllTypeListBean.DataBean, the same item type that the saved-content
 * request parses.
 */
package com.zaltevex.corelibrary.bean.content;

import java.util.List;

/**
 * 描述：内容列表data信息
 */
public class ContentListDataBean {

    public List<ContentAllTypeListBean.DataBean> data;

    public List<ContentAllTypeListBean.DataBean> getData() {
        return data;
    }

    public void setData(List<ContentAllTypeListBean.DataBean> data) {
        this.data = data;
    }
}
