/*
 * Can only be built through its constructor, which takes title before desc, the reverse of the
 * field order.
 */
package com.zaltevex.corelibrary.bean.my;

public class OrderQuestionBean {

    public String desc;
    public String title;

    public OrderQuestionBean(String title, String desc) {
        this.title = title;
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public String getTitle() {
        return title;
    }
}
