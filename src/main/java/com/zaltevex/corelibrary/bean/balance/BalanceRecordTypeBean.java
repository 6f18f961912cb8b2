/*
 * Describes one balance-record type for display. It holds two int resource ids, a main-colour one
 * and a gray one, plus a title, and all three are supplied together through the constructor.
 */
package com.zaltevex.corelibrary.bean.balance;

/**
 * 描述：类型
 */

public class BalanceRecordTypeBean {

    /**
     * These ints are passed straight through. Nothing here checks that they refer to existing
     * resources.
     */
    public int iconMainColorResourceId;
    public int iconGrayResourceId;
    public String title;

    /**
     * This is the only constructor, so every instance starts with all three values supplied. The
     * setters can still change them later.
     */
    public BalanceRecordTypeBean(int iconMainColorResourceId, int iconGrayResourceId, String title) {
        this.iconMainColorResourceId = iconMainColorResourceId;
        this.iconGrayResourceId = iconGrayResourceId;
        this.title = title;
    }

    public int getIconGrayResourceId() {
        return iconGrayResourceId;
    }

    public int getIconMainColorResourceId() {
        return iconMainColorResourceId;
    }

    public String getTitle() {
        return title;
    }

    public void setIconGrayResourceId(int iconGrayResourceId) {
        this.iconGrayResourceId = iconGrayResourceId;
    }

    public void setIconMainColorResourceId(int iconMainColorResourceId) {
        this.iconMainColorResourceId = iconMainColorResourceId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
