/*
 * Base for content detail screens that restores saved app settings when a detail screen is created
 * with at most one activity present. It counts how many detail screens have been created and ends
 * the process once that count passes a limit and the last activity is destroyed. It also forwards
 * activity results to the Umeng share SDK. Static helpers report content actions to the server
 * when a user is logged in.
 */
package com.zaltevex.corelibrary.activities.content;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.umeng.socialize.UMShareAPI;
import com.zaltevex.corelibrary.activities.base.BaseActivity;
import com.zaltevex.corelibrary.activities.base.BaseTransparentStatusBarLoadingActivity;
import com.zaltevex.corelibrary.bean.content.StaticParams;

import unnamed.ApiConfig;
import unnamed.ContentRequest;
import unnamed.DataCache;
import unnamed.FileUtils;
import unnamed.RequestManager;
import unnamed.RequestParams;
import unnamed.RequestResultCallback;
import unnamed.RequestTask;
import unnamed.ReadTimeStorage;
import unnamed.ResourceUtils;
import unnamed.UserSession;

/**
 * 内容详情页的{@link android.app.Activity}基类
 */

public abstract class BaseContentDetailActivity extends BaseTransparentStatusBarLoadingActivity {

    /**
     * 打开次数上限，超过后在最后一个界面关闭时退出进程
     */
    public static final int MAX_LAUNCH_COUNT = 10;
    /**
     * Counts creations across every detail screen in the process; the eleventh detail screen
     * created brings it to 11, which exceeds MAX_LAUNCH_COUNT.
     */
    public static int openCount = 0;

    /**
     * 只剩本界面时恢复应用的基本设置和阅读时长数据
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        // 主界面未跳转直接处理
        if (BaseActivity.getActivities().size() <= 1
                && !FileUtils.isInitialized(this)) {
            ApiConfig.setRoot(DataCache.getString("root", "http://test.app.example/"));
            StaticParams.setAuth(DataCache.getString("Auth", ""));
            StaticParams.setImei(DataCache.getString("IMEI", "0"));
            StaticParams.setUid(UserSession.getUserId(this));
            StaticParams.setDanmakuSwitch(
                    DataCache.getString("DanmakuSwitchKey", "on"));
            // 恢复阅读时长数据
            ReadTimeStorage.setCycleCount(DataCache.getInt("readTimeCountCycle", 0));
            ReadTimeStorage.setDayCount(DataCache.getInt("readTimeCountDay", 0));
            ReadTimeStorage.setLastContentId(DataCache.getString("readLastContentId", ""));
            ReadTimeStorage.setLastContentCount(DataCache.getInt("readTimeCountLastContent", 0));
            ReadTimeStorage.setDayLastCount(DataCache.getInt("readTimeCountDayLast", 0));
            ReadTimeStorage.setReadTimeData(DataCache.getString("readTimeData", ""));
        }

        super.onCreate(savedInstanceState);
        openCount++;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (BaseActivity.getActivities().size() == 0
                && openCount > MAX_LAUNCH_COUNT) {
            System.exit(0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result so share flows started from this screen receive their callback.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 上报内容行为，不带上下文和频道
     */
    public static void sendSimpleContentAction(String contentId, String scene, String action) {
        // Sends empty strings for context and channel.
        sendContentAction(contentId, scene, action, "", "");
    }

    /**
     * 已登录时上报内容行为
     */
    public static void sendContentAction(final String itemIds, final String scene,
                                         final String action, final String context, final String channelId) {
        // Nothing is sent when logged out; otherwise the request runs on RequestManager with a
        // plain RequestResultCallback.
        if (UserSession.isLoggedIn(ResourceUtils.getContext())) {
            RequestManager.getInstance().execute(new RequestTask(new ContentRequest() {
                @Override
                public RequestParams getParams() {
                    // Starts from the base request's parameters and adds the five action fields.
                    RequestParams params = super.getParams();
                    params.put("item_ids", itemIds);
                    params.put("action", action);
                    params.put("scene", scene);
                    params.put("context", context);
                    params.put("channel_id", channelId);
                    return params;
                }
            }, new RequestResultCallback<>()));
        }
    }
}
