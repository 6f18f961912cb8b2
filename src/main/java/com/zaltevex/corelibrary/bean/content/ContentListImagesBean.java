/*
 * Holds only the sub_category code for a list entry. An unset value reads 0, which matches neither
 * of the two codes listed below.
 */
package com.zaltevex.corelibrary.bean.content;

/**
 * 描述：内容列表瀑布流信息
 */
public class ContentListImagesBean {

    /**
     *  sub_category int 1表示图片  2表示动图
     *
     * */

    public int sub_category;

    public int getSub_category() {
        return sub_category;
    }

    public void setSub_category(int sub_category) {
        this.sub_category = sub_category;
    }
}
