package com.zaltevex.corelibrary.wxapi;

import com.zaltevex.corelibrary.activities.wechat.BaseWXEntryActivity;

/**
 * The WeChat SDK opens its login and share callbacks as {@code <application package>.wxapi.WXEntryActivity}.
 */
public class WXEntryActivity extends BaseWXEntryActivity {
}
