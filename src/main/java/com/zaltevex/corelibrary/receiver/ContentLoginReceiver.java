/*
 * On a login broadcast, copies the cached IMEI (default "0"), the auth string (default empty) and
 * the session's user id into the static StaticParams holders.
 */
package com.zaltevex.corelibrary.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zaltevex.corelibrary.bean.content.StaticParams;

import unnamed.DataCache;
import unnamed.ResourceUtils;
import unnamed.UserSession;

public class ContentLoginReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        StaticParams.setImei(DataCache.getString("IMEI", "0"));
        StaticParams.setAuth(DataCache.getString("Auth", ""));
        StaticParams.setUid(UserSession.getUserId(ResourceUtils.getContext()));

    }
}
