/*
 * Pairs a title with a cover of the nested CoverBean type from ContentAllTypeListBean, so this
 * type follows that class's nesting.
 */
package com.zaltevex.corelibrary.bean.my;

import com.zaltevex.corelibrary.bean.content.ContentAllTypeListBean;

public class MyCommentAttachBean {

    public ContentAllTypeListBean.DataBean.CoverBean cover;
    public String title;

    public ContentAllTypeListBean.DataBean.CoverBean getCover() {
        return cover;
    }

    public String getTitle() {
        return title;
    }
}
