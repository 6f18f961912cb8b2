/*
 * Shows video content inside the long-scroll detail page and ties the Jzvd player's lifecycle to
 * the activity. fillContentBody creates the video holder and anchors on the player view. Read time
 * counts only while that holder reports playback, back presses go to the player first, and pausing
 * the activity releases every video.
 */
package com.zaltevex.corelibrary.activities.content;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import cn.jzvd.Jzvd;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.bean.content.ContentDetailBean;
import com.zaltevex.corelibrary.bean.content.ContentReadTimeBean;
import com.zaltevex.corelibrary.holder.content.ContentVideoHolder;

public class ContentVideoDetailActivity extends BaseContentDetailLongScrollActivity  {
    public ContentVideoHolder videoHolder;

    @Override
    public boolean shouldShowBanner() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress() returns true when the player handled back itself, such as by leaving
        // fullscreen, and the activity then stays open.
        if (Jzvd.backPress()) return;
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This is a static field, so sensor-driven landscape fullscreen applies to all Jzvd
        // players from here on.
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    }

    @Override
    public void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    @Override
    public boolean canCount(ContentReadTimeBean readTimeBean) {
        // Until fillContentBody has created the holder, no time is counted.
        if( videoHolder != null) {
            return videoHolder.isVideoPlaying();
        }
        return false;
    }

    @Override
    public void onTickStart(ContentReadTimeBean readTimeBean) {

    }

    @Override
    public void onStart2(ContentReadTimeBean readTimeBean) {

    }

    @Override
    public void fillContentBody(FrameLayout container) {
        videoHolder = new ContentVideoHolder(this);
        ContentDetailBean detailBean = getCurrentContentDetail();
        videoHolder.setData(detailBean);
        container.addView(videoHolder.getRootView());

        setAnchorView(videoHolder.getRootView().findViewById(R.id.view_video_player));
    }
}
