/*
 * After a login broadcast, reloads a news detail on a background task and hands the fresh bean to
 * the listener on the UI thread. The receiver holds the current NewsDetailBean. The inner task
 * swaps in the new one and restores the previous value if loading returns null or throws.
 */
package com.zaltevex.corelibrary.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zaltevex.corelibrary.bean.news.NewsDetailBean;

import unnamed.LogUtils;
import unnamed.NewsDetailCallback;
import unnamed.NewsDetailLoader;
import unnamed.RequestManager;

public class NewsDetailLoginReceiver extends BroadcastReceiver {
    private NewsDetailBean newsDetail;
    private NewsDetailLoader loader;
    private NewsDetailCallback listener;

    public NewsDetailLoginReceiver(NewsDetailBean newsDetail, NewsDetailLoader loader,
                                   NewsDetailCallback listener) {
        super();
        this.newsDetail = newsDetail;
        this.loader = loader;
        this.listener = listener;
    }


    @Override
    public void onReceive(final Context context, Intent intent) {
        // Loading runs on RequestManager's executor so that onReceive returns at once instead of
        // waiting on the load.
        RequestManager.getInstance().execute(new LoginRefreshTask(context));
    }

    public class LoginRefreshTask implements Runnable {

        public Context context;

        public LoginRefreshTask(Context context) {
            super();
            this.context = context;
        }

        @Override
        public void run() {
            // oldNews is kept so that a null result or an exception leaves the receiver holding
            // the last good detail instead of null.
            NewsDetailBean oldNews = newsDetail;
            try {
                newsDetail = loader.loadData(0, false)
                        .getD();

                if (newsDetail != null) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The listener reads the shared field when the posted Runnable runs,
                            // not the value captured at post time.
                            listener
                                    .onNewsDetailLoaded(newsDetail);
                        }
                    });
                } else {
                    newsDetail = oldNews;
                }
            } catch (Exception e) {
                LogUtils.error(e.getMessage());

                newsDetail = oldNews;
            }

        }

    }
}
