// Stand-in for the Umeng share board (not served by any registry): a popup with one button per entry, tagged with its keyword.
package com.umeng.socialize.shareboard;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.Map;

public class ShareBoard extends PopupWindow {
    public ShareBoard(Activity activity, Map<SnsPlatform, SHARE_MEDIA> entries, ShareBoardlistener listener) {
        super(new LinearLayout(activity), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        LinearLayout row = (LinearLayout) getContentView();
        for (Map.Entry<SnsPlatform, SHARE_MEDIA> entry : entries.entrySet()) {
            TextView button = new TextView(activity);
            button.setText(entry.getKey().mShowWord);
            button.setTag(entry.getKey().mKeyword);
            button.setOnClickListener(v -> {
                dismiss();
                listener.onclick(entry.getKey(), entry.getValue());
            });
            row.addView(button);
        }
    }

    public void show(Activity activity) {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
