package com.zaltevex.corelibrary.wxapi;

import com.zaltevex.corelibrary.activities.wechat.BaseWXPayEntryActivity;

/**
 * The WeChat SDK opens its payment result as {@code <application package>.wxapi.WXPayEntryActivity}.
 */
public class WXPayEntryActivity extends BaseWXPayEntryActivity {
}
