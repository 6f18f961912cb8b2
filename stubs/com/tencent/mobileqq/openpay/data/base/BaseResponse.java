// Stand-in for the QQ wallet SDK response base (not served by any registry).
package com.tencent.mobileqq.openpay.data.base;

public class BaseResponse {
    public int retCode;
    public String retMsg;
}
