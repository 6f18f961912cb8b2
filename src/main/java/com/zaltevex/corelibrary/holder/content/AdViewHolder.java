/*
 * Holds and fills the views of feed-ad list rows. Four nested holders find the same title,
 * description, source and button views and differ only in their media view: one large image, one
 * small image, a video frame, or three images. bindAdWithParams registers the row with the ad SDK,
 * fills the texts and picks the button label from the ad's interaction type; for the download type
 * it hands off to attachDownloadListener. The caller's map, keyed by view holder, is shared state
 * that records which download listener currently owns each row's button.
 */
package com.zaltevex.corelibrary.holder.content;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.zaltevex.corelibrary.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Each subclass must assign all four shared fields in its constructor, because bindAdWithParams
 * uses them without null checks.
 */
public class AdViewHolder extends RecyclerView.ViewHolder{
    public TextView titleView;
    public TextView descView;
    public TextView sourceView;
    public Button creativeButton;

    public AdViewHolder(View view) {
        super(view);
    }

    /**
     * Nothing in this file loads an image into largeImage; binding fills only the shared texts and
     * button.
     */
    public static class LargeAdViewHolder extends AdViewHolder{
        public ImageView largeImage;
        public LargeAdViewHolder(View view){
            super(view);
            titleView = view.findViewById(R.id.tv_listitem_ad_title);
            descView = view.findViewById(R.id.tv_listitem_ad_desc);
            sourceView = view.findViewById(R.id.tv_listitem_ad_source);
            largeImage = view.findViewById(R.id.iv_listitem_image);
            creativeButton = view.findViewById(R.id.btn_listitem_creative);
        }
    }

    public static class SmallAdViewHolder extends AdViewHolder{
        public ImageView smallImage;
        public SmallAdViewHolder(View view){
            super(view);
            titleView = view.findViewById(R.id.tv_listitem_ad_title);
            sourceView = view.findViewById(R.id.tv_listitem_ad_source);
            descView = view.findViewById(R.id.tv_listitem_ad_desc);
            smallImage = view.findViewById(R.id.iv_listitem_image);
            creativeButton = view.findViewById(R.id.btn_listitem_creative);
        }
    }

    /**
     * The iv_listitem_video id is assigned to a FrameLayout field, so that view in the row layout
     * must be a FrameLayout or a subclass of one.
     */
    public static class VideoAdViewHolder extends AdViewHolder{
        public FrameLayout videoContainer;
        public VideoAdViewHolder(View view){
            super(view);
            titleView = view.findViewById(R.id.tv_listitem_ad_title);
            descView = view.findViewById(R.id.tv_listitem_ad_desc);
            sourceView = view.findViewById(R.id.tv_listitem_ad_source);
            videoContainer = view.findViewById(R.id.iv_listitem_video);
            creativeButton = view.findViewById(R.id.btn_listitem_creative);
        }
    }


    /**
     * The three images use the ids iv_listitem_image1 to iv_listitem_image3 instead of the single
     * iv_listitem_image id.
     */
    public static class GroupAdViewHolder extends AdViewHolder{
        public ImageView firstImage;
        public ImageView secondImage;
        public ImageView thirdImage;
        public GroupAdViewHolder(View view){
            super(view);
            titleView = view.findViewById(R.id.tv_listitem_ad_title);
            sourceView = view.findViewById(R.id.tv_listitem_ad_source);
            descView = view.findViewById(R.id.tv_listitem_ad_desc);
            firstImage = view.findViewById(R.id.iv_listitem_image1);
            secondImage = view.findViewById(R.id.iv_listitem_image2);
            thirdImage = view.findViewById(R.id.iv_listitem_image3);
            creativeButton = view.findViewById(R.id.btn_listitem_creative);
        }
    }

    /**
     * Passes null layout params, so the row keeps the params it already has.
     */
    public static void bindAd(Context context,AdViewHolder viewHolder, TTFeedAd ttFeedAd, Map mDownloadListenerMap){
        bindAdWithParams(context, viewHolder,ttFeedAd,mDownloadListenerMap,null);
    }

    public static void bindAdWithParams(Context context,AdViewHolder viewHolder, TTFeedAd ttFeedAd, Map mDownloadListenerMap,RecyclerView.LayoutParams layoutParams){
        // The whole row is registered as the ordinary click area and only the creative button as
        // the creative one. itemView is cast to ViewGroup, so it must be a ViewGroup.
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(viewHolder.itemView);
        //触发创意广告的view（点击下载或拨打电话）
        List<View> creativeViewList = new ArrayList<>();
        creativeViewList.add(viewHolder.creativeButton);
        // The interaction callbacks are empty, so this code takes no action of its own on clicks
        // or impressions.
        ttFeedAd.registerViewForInteraction((ViewGroup) viewHolder.itemView, clickViewList, creativeViewList,
                new TTNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, TTNativeAd ad) {
                    }

                    @Override
                    public void onAdCreativeClick(View view, TTNativeAd ad) {
                    }

                    @Override
                    public void onAdShow(TTNativeAd ad) {
                    }

                });
        viewHolder.titleView.setText(ttFeedAd.getTitle());
        viewHolder.descView.setText(ttFeedAd.getDescription());
        // A null source falls back to the fixed label "广告来源" (ad source).
        viewHolder.sourceView.setText(ttFeedAd.getSource() == null ? "广告来源" : ttFeedAd.getSource());
        // Params are applied only when given, so bindAd leaves the row's layout as it was.
        if (layoutParams != null) viewHolder.itemView.setLayoutParams(layoutParams);
        TTImage icon = ttFeedAd.getIcon();
        if (icon != null) {
            icon.isValid();
        }
        Button button = viewHolder.creativeButton;
        // Type 4 gets a download label and progress tracking, 5 a call-now label, and 2 and 3 a
        // view-details label. Any other value hides the button.
        switch (ttFeedAd.getInteractionType()) {
            case 4:
                // The ad is given an Activity only when the context is one; with any other context
                // this step is skipped.
                if (context instanceof Activity) {
                    ttFeedAd.setActivityForDownloadApp((Activity) context);
                }
                button.setVisibility(View.VISIBLE);
                button.setText("开始下载");
                //注册监听器，监听下载进度，显示下载信息
                attachDownloadListener(button,viewHolder,ttFeedAd,mDownloadListenerMap);
                break;
            case 5:
                button.setVisibility(View.VISIBLE);
                button.setText("立即拨打");
                break;
            case 2:
            case 3:
                button.setVisibility(View.VISIBLE);
                button.setText("查看详情");
                break;
            default:
                button.setVisibility(View.GONE);

        }
    }



    /**
     * Builds a fresh listener, sets it on the ad and stores it under this holder in the map. When
     * a recycled holder is bound again, its map entry is replaced, so listeners from earlier ads
     * stop changing the button.
     */
    public static void attachDownloadListener(Button button,AdViewHolder viewHolder, TTFeedAd ad, Map mDownloadListenerMap) {
        TTAppDownloadListener downloadListener = new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                if (!isCurrentDownloadListener())
                    return;
                button.setText("开始下载");
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!isCurrentDownloadListener())
                    return;
                // A total of zero or less shows 0% and avoids dividing by zero.
                if (totalBytes <= 0L) {
                    button.setText("下载中 : 0%");
                } else {
                    // Long math truncates. For example, 2,500 of 10,000 bytes gives 250,000 /
                    // 10,000 = 25%, and 9,999 gives 99%, not 100%. The multiply comes first so
                    // that small fractions don't round to zero.
                    button.setText("下载中 : " + currBytes * 100 / totalBytes + "%");
                }
            }
            @SuppressLint("SetTextI18n")
            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                if (!isCurrentDownloadListener())
                    return;
                if (totalBytes <= 0L) {
                    button.setText("下载中 : 0");
                } else {
                    // Uses the same truncating percentage as the active case, under the paused
                    // label.
                    button.setText("暂停 : " + currBytes * 100 / totalBytes + "%");
                }
            }
            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                if (!isCurrentDownloadListener())
                    return;
                button.setText("重新下载");
            }
            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                if (!isCurrentDownloadListener())
                    return;
                button.setText("点击安装");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                if (!isCurrentDownloadListener())
                    return;
                button.setText("点击打开");
            }

            // Compares by identity with the map entry for this holder. After a later
            // attachDownloadListener call for the same holder, this returns false, so stale
            // progress from the old ad never overwrites the button.
            private boolean isCurrentDownloadListener() {
                return mDownloadListenerMap.get(viewHolder) == this;
            }
        };
        ad.setDownloadListener(downloadListener);
        mDownloadListenerMap.put(viewHolder, downloadListener);
    }


}
