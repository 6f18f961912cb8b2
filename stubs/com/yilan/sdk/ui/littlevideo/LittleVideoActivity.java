// Stand-in for the Yilan video SDK short-video screen (not served by any registry): an empty screen.
package com.yilan.sdk.ui.littlevideo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class LittleVideoActivity extends Activity {
    public static void start(Context context, ArrayList<?> mediaList) {
        context.startActivity(new Intent(context, LittleVideoActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
    }
}
