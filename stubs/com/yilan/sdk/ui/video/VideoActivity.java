// Stand-in for the Yilan video SDK video screen (not served by any registry): an empty screen for the given video.
package com.yilan.sdk.ui.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.yilan.sdk.entity.MediaInfo;

public class VideoActivity extends Activity {
    public static void start(Context context, MediaInfo mediaInfo) {
        context.startActivity(new Intent(context, VideoActivity.class).putExtra("media", mediaInfo));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
    }
}
