/*
 * Pairs a ContentChannelBean with an int icSrc and orders such pairs by channel name, so a sorted
 * collection of them follows name order.
 */
package com.zaltevex.corelibrary.bean.content.tab;

import com.zaltevex.corelibrary.bean.content.ContentChannelBean;

import java.io.Serializable;

public class TabEditBean implements Serializable , Comparable<TabEditBean> {
    public ContentChannelBean contentChannel;
    public int icSrc;

    public TabEditBean(int icSrc, ContentChannelBean contentChannel) {
        this.icSrc = icSrc;
        this.contentChannel = contentChannel;
    }

    public ContentChannelBean getContentChannel() {
        return contentChannel;
    }

    public void setContentChannel(ContentChannelBean contentChannel) {
        this.contentChannel = contentChannel;
    }

    public int getIcSrc() {
        return icSrc;
    }

    public void setIcSrc(int icSrc) {
        this.icSrc = icSrc;
    }

    @Override
    public int compareTo(TabEditBean o) {
        // Compares by channel name only. A null channel or a null name on either side throws.
        if (this.getContentChannel().getName().equals(o.getContentChannel().getName())) {
            return 0;
        } else {
            // Lexicographic order, so for example "Game" against "News" gives a negative result.
            return this.getContentChannel().getName().compareTo(o.getContentChannel().getName());
        }

    }
}
