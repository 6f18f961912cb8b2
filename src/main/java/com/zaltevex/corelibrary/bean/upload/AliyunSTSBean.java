/*
 * Holds the four credential values of an Aliyun STS response, read by Gson.
 */
package com.zaltevex.corelibrary.bean.upload;

import com.google.gson.annotations.SerializedName;

public class AliyunSTSBean {

    /**
     * Gson's SerializedName maps the capitalized JSON keys onto these camelCase fields; without it
     * the keys would not match and the fields would stay null.
     */
    @SerializedName("AccessKeyId")
    public String accessKeyId;
    @SerializedName("AccessKeySecret")
    public String accessKeySecret;
    @SerializedName("SecurityToken")
    public String securityToken;
    /**
     * Kept as the raw string; nothing here parses it.
     */
    @SerializedName("Expiration")
    public String expiration;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getExpiration() {
        return expiration;
    }
}
