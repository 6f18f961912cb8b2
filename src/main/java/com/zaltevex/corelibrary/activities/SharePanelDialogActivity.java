/*
 * Shows a transparent activity with a spinner while it fetches a share id, then opens a share
 * board, and finishes when the user picks a target or dismisses the board. initView reads
 * activityId, link and shareText from the Intent and calls loadShareContent. That asks
 * ShareLinkClient for an id through MobLink; on success it builds shareContent from the text and a
 * query-string link, and calls showShareBoard. Each board choice logs an event, then copies,
 * shares to QQ or shares text through the chosen platform before finishing.
 */
package com.zaltevex.corelibrary.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mob.MobSDK;
import com.mob.moblink.ActionListener;
import com.mob.moblink.MobLink;
import com.mob.moblink.Scene;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.ShareBoard;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.base.BaseActivity;

import java.lang.reflect.Field;
import java.util.HashMap;

import unnamed.FileUtils;
import unnamed.PopupUtil;
import unnamed.StatusBarHelper;
import unnamed.StringFormatter;
import unnamed.ToastUtils;
import unnamed.ResourceUtils;
import unnamed.UserSession;
import unnamed.BuildSettings;
import unnamed.LogUtils;
import unnamed.EventLogger;

/**
 * 带有分享信息的面板
 */
public class SharePanelDialogActivity extends BaseActivity {
    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public void initTitleBar() {
        //无需处理
    }

    @Override
    public void initData() {
        //无需处理
    }

    @Override
    public boolean isStatusBarTinted() {
        // Sets the status bar to the translate colour directly and returns false.
        StatusBarHelper.setStatusBarColor(this, ResourceUtils.getColor(R.color.translate));
        return false;
    }

    public TextView shareTextView;
    public ProgressBar loadingProgress;

    @Override
    public void initView() {
        // Policy consent is submitted before loadShareContent makes its MobLink call.
        MobSDK.submitPolicyGrantResult(true, null);
        setContentView(R.layout.pager_loading);
        loadingProgress = findViewById(R.id.loading_pager_progress);
        loadingProgress.setIndeterminateTintList(ColorStateList.valueOf(ResourceUtils.getColor(R.color.color_3ab1ff)));
        activityId = getIntent().getStringExtra("activityId");
        link = getIntent().getStringExtra("link");
        shareText = getIntent().getStringExtra("shareText");
        // The spinner stays until showShareBoard hides it. A failed fetch finishes the activity,
        // but a blank id returns early, leaving the spinner and the activity open.
        loadShareContent();
    }

    public static void launch(Context context, String activityId, String link, String shareText) {
        Intent intent = new Intent(context, SharePanelDialogActivity.class);
        intent.putExtra("activityId", activityId);
        intent.putExtra("link", link);
        intent.putExtra("shareText", shareText);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, so the setting is in place while the base class creates the
        // activity.
        setPortraitOnly(false);
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public String activityId;
    private void showShareBoard() {
        loadingProgress.setVisibility(View.GONE);
        // The board is built and opened inside a runDelayed task with a delay of 0, not inline.
        ResourceUtils.runDelayed(() -> {
            //当显示模板面板时的点击事件回调
            shareAction = new ShareAction(SharePanelDialogActivity.this)
                    .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                    .addButton("复制链接", "sharebutton_custom", "icon_link", "icon_link")
                    .setShareboardclickCallback((snsPlatform, share_media) -> {
                        // A click with no share content shows a toast and returns without
                        // finishing.
                        if (StringFormatter.isBlankOrNull(shareContent)) {
                            ToastUtils.show("分享信息异常，请稍后重试");
                            return;
                        }
                        LogUtils.debug("SHARE_MEDIA snsPlatform: " + snsPlatform.mKeyword);
                        // The custom "copy link" button has no platform behaviour of its own, so
                        // it is handled here by copying shareContent to the clipboard.
                        if (snsPlatform.mKeyword.equals("sharebutton_custom")) {// 由于是自定义项，需要处理按钮功能
                            EventLogger.logEvent(SharePanelDialogActivity.this, "fenxiang-fuzhilianjie", "点击分享弹窗-复制链接");
                            FileUtils.copyToClipboard(shareContent);
                            ToastUtils.showLong(SharePanelDialogActivity.this, "已复制");
                        } else if (snsPlatform.mKeyword.equals("qq")) {
                            EventLogger.logEvent(SharePanelDialogActivity.this, "fenxiang-QQ", "点击分享弹窗-QQ");
                            // Shares from BaseActivity.getCurrentActivity() rather than from this
                            // activity.
                            PopupUtil.shareToQq(BaseActivity.getCurrentActivity(), shareContent);
                        } else {
                            if (snsPlatform.mKeyword.equals("wechat")) {
                                EventLogger.logEvent(SharePanelDialogActivity.this, "fenxiang-weixin", "点击分享弹窗-微信");
                            } else if (snsPlatform.mKeyword.equals("wxcircle")) {
                                EventLogger.logEvent(SharePanelDialogActivity.this, "fenxiang-weixinpyq", "点击分享弹窗-微信朋友圈");
                            } else if (snsPlatform.mKeyword.equals("qzone")) {
                                EventLogger.logEvent(SharePanelDialogActivity.this, "fenxiang-Qzone", "点击分享弹窗-QQ空间");
                            }
                            // Any other keyword, including unlisted ones, shares plain text
                            // through the clicked platform; only wechat, wxcircle and qzone are
                            // logged.
                            new ShareAction(BaseActivity.getCurrentActivity()).withText(shareContent).setPlatform(share_media).share();
                        }
                        // Each branch past the empty-content guard finishes the activity after
                        // starting its action.
                        SharePanelDialogActivity.this.finish();
                    });
            shareAction.open();

            try {
                // 通过反射取得分享面板，面板关闭时结束页面
                Field shareBoardField = ShareAction.class.getDeclaredField("l");
                shareBoardField.setAccessible(true);
                ShareBoard
                        shareBoard = (ShareBoard) shareBoardField.get(shareAction);
                shareBoard.setOnDismissListener(() -> {
                    // Avoids calling finish twice when a click handler has already finished the
                    // activity.
                    if (!SharePanelDialogActivity.this.isFinishing()) {
                        finish();
                    }
                });
            } catch (Exception e) {
                ToastUtils.show(e.getMessage());
                e.printStackTrace();
            }
        }, 0);
    }

    private void loadShareContent() {
        HashMap<String, Object> linkParams = new HashMap<>();
        // Request parameters are the current user id and scene "2005", the same scene written into
        // the shared link.
        linkParams.put("id", UserSession.getUserId(SharePanelDialogActivity.this));
        linkParams.put("scene", "2005");
        shareRequest = new ShareLinkClient();
        shareRequest.requestLink("/invite/share", linkParams, new ShareLinkClient.ResultCallback() {
            @Override
            public void onResult(String result) {
                if (StringFormatter.isBlankOrNull(result)) {
                    return;
                }
                String prefix = shareText + " \n";
                // Example: link L, user 42, result abc, app id A and activityId 9 give "T
                // \nL?id=42&mobid=abc&scene=2005&app=A&gift_id=9" for shareText T; a null
                // activityId appends "null".
                shareContent = link + "?id=" + UserSession.getUserId(SharePanelDialogActivity.this) + "&mobid=" + result + "&scene=2005&app=" + BuildSettings.getInstance().getConfig().getAppId() + "&gift_id=" + activityId;
                shareContent = prefix + shareContent;

                showShareBoard();
            }

            @Override
            public void onError(Throwable throwable) {
                // On failure the activity shows the error and closes, so no board is shown.
                ToastUtils.show("获取分享内容失败，请稍后重试: " + throwable.getMessage());
                throwable.printStackTrace();
                SharePanelDialogActivity.this.finish();
            }
        });
    }

    public ShareAction shareAction;
    public ShareLinkClient shareRequest;
    public String shareText;
    public String shareContent;
    public String link;

    /**
     * Wraps MobLink.getMobID for a path and parameters and relays its result or error to the
     * callback; with a null callback both are dropped.
     */
    public static class ShareLinkClient {
        public void requestLink(String path, HashMap<String, Object> params, final ResultCallback callback) {
            Scene scene = new Scene();
            scene.setPath(path);
            scene.setParams(params);
            MobLink.getMobID(scene, new ActionListener<String>() {
                @Override
                public void onResult(String result) {
                    if (null != callback) {
                        callback.onResult(result);
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    if (null != callback) {
                        callback.onError(throwable);
                    }
                }
            });
        }

        /**
         * Receives either the id string from MobLink or the error it reported.
         */
        public interface ResultCallback {
            void onResult(String mobId);

            void onError(Throwable throwable);

        }
    }
}
