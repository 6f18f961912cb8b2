/*
 * Holds the fields of one payment request as Strings: appid, partnerid, prepayid, package,
 * noncestr, timestamp and sign.
 */
package com.zaltevex.corelibrary.bean.pay;

import com.google.gson.annotations.SerializedName;

public class WeChatPayBean {

    public String appid;
    public String partnerid;
    public String prepayid;
    /**
     * Gson reads the JSON key "package" into packageX, because package is a reserved word in Java.
     */
    @SerializedName("package")
    public String packageX;
    public String noncestr;
    public String timestamp;
    public String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
