/*
 * Runs the title bar of the content detail screen and the danmaku overlay under it. createView
 * inflates the bar and creates the DanmakuContentHolder, and it must come before bindData.
 * bindData sets the title, sizes the status-bar spacer and attaches the overlay. It then shows or
 * hides the overlay from the saved switch and the reply count, and starts fetching the danmaku
 * data. While the page scrolls, updateTitleAlpha keeps the bar transparent when the overlay is
 * active and otherwise fades it from clear to white. The settings dialog flips the saved switch
 * and reuses the cached danmaku text before fetching again.
 */
package com.zaltevex.corelibrary.holder.content;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.R2;
import com.zaltevex.corelibrary.bean.content.ContentDetailBean;
import com.zaltevex.corelibrary.bean.content.StaticParams;
import com.zaltevex.corelibrary.ui.ScrollChangeScrollView;

import unnamed.ContentHolder;
import unnamed.DanmakuContentHolder;
import unnamed.EventLogger;
import unnamed.GuideManager;
import unnamed.InterfaceKeyProvider;
import unnamed.RequestManager;
import unnamed.RequestResultCallback;
import unnamed.RequestTask;
import unnamed.ResourceUtils;

public class ContentTitleHolder extends ContentHolder<ContentDetailBean> implements View.OnClickListener {

    @BindView(R2.id.view_status_bar)
    public View viewStatusBar;
    @BindView(R2.id.fl_status_bar)
    public FrameLayout flStatusBar;
    @BindView(R2.id.tv_title)
    public TextView tvTitle;
    @BindView(R2.id.ll_title)
    public LinearLayout llTitle;
    @BindView(R2.id.fl_danmaku)
    public FrameLayout flDanmaku;
    @BindView(R2.id.iv_back)
    public ImageView ivBack;
    @BindView(R2.id.iv_setting)
    public ImageView ivSetting;

    /**
     * Holds the last danmaku response so the settings dialog can reload it without a new request;
     * it stays null until the first response arrives.
     */
    public String danmakuXml = null;
    /**
     * Created in createView, and every danmaku call goes through it, so it is null before
     * createView runs.
     */
    public DanmakuContentHolder danmakuHelper;
    public OnSettingClickListener settingClickListener;
    /**
     * Holds the inflated settings layout while the dialog is shown; the second callback given to
     * GuideManager resets it to null.
     */
    public View settingDialog;

    /**
     * True when the article had a reply count of "0" at bind time; enableDanmaku clears it.
     */
    public boolean noComments;

    public interface OnSettingClickListener {
        void onSettingClick(View view);
    }

    private void loadDanmaku() {
        RequestManager.getInstance().request(
                new RequestTask<>(new InterfaceKeyProvider() {
                    @Override
                    public String getInterfaceKey() {
                        // The request key is the Base64 form of the danmaku URL's bytes, read from
                        // the bound bean when the request asks for it.
                        return new String(Base64.encode(data.getNews().getDanmaku_url().getBytes(), Base64.DEFAULT));
                    }
                }, new RequestResultCallback<String>() {
                    @Override
                    public void onData(String data) {
                        // The callback parameter shadows the holder's data field, which is why the
                        // news id is read through ContentTitleHolder.this.data.
                        danmakuXml = data;
                        danmakuHelper.setTitleAndLoad(danmakuXml, ContentTitleHolder.this.data.getNews().getId(), ContentTitleHolder.this);
                    }
                })
        );
    }

    public ContentTitleHolder(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        View view = View.inflate(getContext(), R.layout.holder_content_detail_title, null);
        ButterKnife.bind(this, view);
        // The helper must exist before bindData, which attaches its view and sets that view's
        // visibility.
        danmakuHelper = new DanmakuContentHolder(getContext());
        return view;
    }

    @Override
    public void bindData(ContentDetailBean bean) {
        data = bean;
        tvTitle.setText(bean.getNews().getTitle());
        ivBack.setOnClickListener(this);
        ivSetting.setOnClickListener(this);
        // Posted to the UI queue, so the spacer takes the status bar height from ResourceUtils
        // after the current pass.
        viewStatusBar.post(() -> viewStatusBar.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtils.getStatusBarHeight())));
        // addView throws if the overlay view already has a parent, so bindData can run only once
        // per holder.
        flDanmaku.addView(danmakuHelper.getView());
        // reply_count is compared as a string. Exactly "0" hides and disables the overlay and sets
        // noComments. Any other value, null included, shows the overlay only when the saved switch
        // is "on".
        if (!"0".equals(bean.getNews().getReply_count())) {
            noComments = false;
            if ("on".equals(StaticParams.getDanmakuSwitch())) {
                danmakuHelper.getView().setAlpha(1f);
                danmakuHelper.getView().setEnabled(true);
            } else {
                danmakuHelper.getView().setAlpha(0f);
                danmakuHelper.getView().setEnabled(false);
            }
        } else {
            danmakuHelper.getView().setAlpha(0f);
            danmakuHelper.getView().setEnabled(false);
            noComments = true;
        }
        // The data is fetched even while the overlay is hidden, so a later switch to on can reuse
        // danmakuXml.
        loadDanmaku();
    }

    /**
     * Shows the overlay and makes the bar transparent without checking the saved switch.
     */
    public void enableDanmaku() {
        noComments = false;
        danmakuHelper.getView().setAlpha(1f);
        danmakuHelper.getView().setEnabled(true);
        makeTitleTransparent();
    }

    private void makeTitleTransparent() {
        flStatusBar.setBackgroundColor(ResourceUtils.getColor(R.color.transparent));
        llTitle.setBackgroundColor(ResourceUtils.getColor(R.color.transparent));
        tvTitle.setAlpha(0f);
        int colorFilter = ResourceUtils.getColor(R.color.white);
        ivBack.setColorFilter(colorFilter);
        ivSetting.setColorFilter(colorFilter);
    }

    public void updateTitleAlpha(int scrollY, View viewPhotoList) {
        // While the switch is on and the article has comments, the bar stays transparent whatever
        // the scroll position.
        if ("on".equals(StaticParams.getDanmakuSwitch()) && !noComments) {
            makeTitleTransparent();
        } else {
            // 当list的距离顶部的距离，大于viewPhotoList的top和高度之和时，则头部完全显示，完全不透明
            if (scrollY >= viewPhotoList.getTop() + viewPhotoList.getMeasuredHeight()) {
                viewStatusBar.setAlpha(1f);
                llTitle.setBackgroundColor(Color.WHITE);
                flStatusBar.setBackgroundColor(Color.WHITE);
                tvTitle.setAlpha(1f);
                int colorFilter = Color.argb(255, 241, 198, 25);
                ivBack.setColorFilter(colorFilter, PorterDuff.Mode.SRC_ATOP);
                ivSetting.setColorFilter(colorFilter, PorterDuff.Mode.SRC_ATOP);
            } else if (scrollY >= 0) {
                // Alpha grows linearly with scroll up to the bottom edge of viewPhotoList.
                // Example: top 0, height 600 and scrollY 300 give alpha 0.5 and alphaInt 127. This
                // branch runs only when 0 ≤ scrollY < top + height, so the divisor is at least 1.
                // A negative scrollY leaves the bar as it was.
                float alpha = 1f * scrollY / (viewPhotoList.getTop() + viewPhotoList.getMeasuredHeight());
                viewStatusBar.setAlpha(alpha);
                int alphaInt = (int) (255 * alpha);
                int color = Color.argb(alphaInt, 255, 255, 255);

                llTitle.setBackgroundColor(color);
                flStatusBar.setBackgroundColor(color);
                tvTitle.setAlpha(alpha);

                int colorFilter = Color.argb(alphaInt, 241, 198, 25);
                ivBack.setColorFilter(colorFilter, PorterDuff.Mode.SRC_ATOP);
                ivSetting.setColorFilter(colorFilter, PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Back finishes the host only when the context is an Activity; otherwise the click does
        // nothing.
        if (view.getId() == R.id.iv_back) {
            // 返回
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        } else if (view.getId() == R.id.iv_setting) {
            // 设置
            EventLogger.logEvent(getContext(), "newsContentSet", "资讯详情页-右上角设置按钮");
            // Setting clicks are logged even when no listener is set.
            if (settingClickListener != null) {
                settingClickListener.onSettingClick(view);
            }
        }
    }

    public int getTitleHeight() {
        // Returns 0 before binding or after unbind clears llTitle, and also before layout, while
        // getHeight is still 0.
        return llTitle != null ? llTitle.getHeight() : 0;
    }

    public void showSettingDialog(ScrollChangeScrollView scrollView, View viewPhotoList) {
        settingDialog = View.inflate(getContext(), R.layout.dialog_article_setting, null);

        GuideManager.getInstance().showArticleSettingDialog(getContext(), settingDialog, data, isOn -> {
            // Turning the switch on saves "on" but keeps the overlay hidden when the article has
            // no comments.
            if (isOn) {
                StaticParams.setAndSaveDanmakuSwitch("on");
                if (noComments) {
                    danmakuHelper.getView().setAlpha(0f);
                    danmakuHelper.getView().setEnabled(false);
                } else {
                    danmakuHelper.getView().setAlpha(1f);
                    danmakuHelper.getView().setEnabled(true);
                }
                // If the view is prepared, it is shown and played from 0. Otherwise the cached
                // data is reused, or fetched again when none has arrived yet.
                if (danmakuHelper.getDanmakuView().isPrepared()) {
                    danmakuHelper.getDanmakuView().showAndResumeDrawTask(0L);
                } else {
                    if (danmakuXml != null) {
                        danmakuHelper.setTitleAndLoad(danmakuXml, data.getNews().getId(), ContentTitleHolder.this);
                    } else {
                        loadDanmaku();
                    }
                }
            } else {
                // Turning the switch off saves "off", hides the overlay and pauses drawing; the
                // cached danmakuXml is kept for a later switch back on.
                StaticParams.setAndSaveDanmakuSwitch("off");
                danmakuHelper.getView().setAlpha(0f);
                danmakuHelper.getView().setEnabled(false);
                danmakuHelper.getDanmakuView().pause();
            }
            // The bar is recomputed at the current scroll position so that it matches the new
            // switch state.
            updateTitleAlpha(scrollView.getScrollY(), viewPhotoList);
        }, () -> settingDialog = null);
    }

    public boolean isNoComments() {
        return noComments;
    }

    public void setOnSettingClickListener(OnSettingClickListener settingClickListener) {
        this.settingClickListener = settingClickListener;
    }

    public void pauseDanmaku() {
        danmakuHelper.pauseDanmaku();
    }

    public void resumeDanmaku() {
        danmakuHelper.resumeDanmaku();
    }

    public void stopDanmaku() {
        // Maps to releaseDanmaku, while pauseDanmaku and resumeDanmaku map to the helper methods
        // of the same name.
        danmakuHelper.releaseDanmaku();
    }

    public DanmakuContentHolder getDanmaku() {
        return danmakuHelper;
    }
}
