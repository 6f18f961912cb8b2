/*
 * Holds whether the device can return an OAID, and the identifier itself. toString prints the
 * identifier in full, so support true with OAID abc gives OaidBean{support=true, OAID='abc'}.
 */
package com.zaltevex.corelibrary.bean;

public class OaidBean {
    public boolean support;// 该机型是否能够正确返回OAID
    public String OAID; // OAID

    public boolean isSupport() {
        return support;
    }

    public void setSupport(boolean support) {
        this.support = support;
    }

    public String getOAID() {
        return OAID;
    }

    public void setOAID(String OAID) {
        this.OAID = OAID;
    }

    @Override
    public String toString() {
        return "OaidBean{" +
                "support=" + support +
                ", OAID='" + OAID + '\'' +
                '}';
    }
}
