/*
 * Fixed title and description pair, set only through the constructor.
 */
package com.zaltevex.corelibrary.bean.shopping;

public class TradeSafetyBean {

    public String desc;
    public String title;

    /**
     * Arguments come title first, then desc, unlike the field order above.
     */
    public TradeSafetyBean(String title, String desc) {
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
