/*
 * Android service that, when created, first starts the Tencent X5 web core environment and then
 * pre-initialises the TBS core only if it is not yet initialised. Binding returns null, so it can
 * only be started, not bound.
 */
package com.zaltevex.corelibrary.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.tencent.smtt.sdk.QbSdk;

public class PreLoadX5Service extends Service {

    /**
     * Passed to initX5Environment, but both hooks are empty, so completion of core or view setup
     * is not observed.
     */
    public QbSdk.PreInitCallback preInitCallback = new QbSdk.PreInitCallback() {

        @Override
        public void onCoreInitFinished() {

        }

        @Override
        public void onViewInitFinished(boolean b) {

        }
    };

    private void initX5Environment() {
        QbSdk.initX5Environment(getApplicationContext(), preInitCallback);
    }

    private void preInitTbs() {
        if (!QbSdk.isTbsCoreInited()){
            // A null callback is passed, so completion of this pre-init is not reported back.
            QbSdk.preInit(getApplicationContext(),null);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initX5Environment();
        preInitTbs();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
