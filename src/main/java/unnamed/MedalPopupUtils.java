/*
 * Builds a full-screen popup in code that announces a won medal. It shows a dimmed column with a
 * fixed title and, when the medal has a snapshot, the snapshot's layered picture, name and
 * description. The picture and the description come from JSON strings on the snapshot, parsed with
 * Gson, and the images load through Glide. A tap on the popup dismisses it.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.bean.my.MedalBean;
import com.zaltevex.corelibrary.bean.my.MedalDetailBean;
import com.zaltevex.corelibrary.bean.my.MedalPicBean;

/**
 * Popup over the current page telling the user a medal was won: its picture, name and detail.
 * A tap closes it.
 */
public class MedalPopupUtils {

    public static void showMedalPopup(Activity activity, View anchor, MedalBean medal) {
        // Nothing shows for a null or finishing activity or a null medal; anchor is not checked
        // and only gives showAtLocation its window.
        if (activity == null || activity.isFinishing() || medal == null) {
            return;
        }
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // The ARGB value 0x99000000 is black at alpha 0x99 (153 of 255, about 60%), which dims the
        // page behind.
        layout.setBackgroundColor(0x99000000);
        TextView title = new TextView(activity);
        title.setTextColor(ResourceUtils.getColor(R.color.white));
        title.setText("恭喜获得新勋章");
        layout.addView(title);
        MedalBean.BadgeSnapshotBean snapshot = medal.getBadge_snapshot();
        // Without a snapshot the popup holds only the title.
        if (snapshot != null) {
            FrameLayout picture = new FrameLayout(activity);
            // All four layers use one 120dp square, so they stack exactly in the FrameLayout, with
            // later layers drawn on top.
            int size = ResourceUtils.dp2px(120);
            layout.addView(picture, new LinearLayout.LayoutParams(size, size));
            // badge_pic is the medal's picture JSON, as the medal list reads it; the medal is its background, box,
            // star and number images laid over each other.
            if (!StringFormatter.isBlankOrNull(snapshot.getBadge_pic())) {
                MedalPicBean pic = new Gson().fromJson(snapshot.getBadge_pic(), MedalPicBean.class);
                // The array order sets the stacking: the background is drawn first and the number
                // last.
                for (String layer : new String[]{pic.getMedal_background(), pic.getMedal_box(), pic.getMedal_star_icon(), pic.getMedal_num()}) {
                    ImageView image = new ImageView(activity);
                    picture.addView(image, new FrameLayout.LayoutParams(size, size));
                    Glide.with(activity).load(layer).into(image);
                }
            }
            TextView name = new TextView(activity);
            name.setTextColor(ResourceUtils.getColor(R.color.white));
            name.setText(snapshot.getBadge_name());
            layout.addView(name);
            // badge_detail is the medal's detail JSON, read as the medal list reads it.
            if (!StringFormatter.isBlankOrNull(snapshot.getBadge_detail())) {
                TextView detail = new TextView(activity);
                detail.setTextColor(ResourceUtils.getColor(R.color.white));
                // Only the describe field of the detail JSON is shown.
                detail.setText(new Gson().fromJson(snapshot.getBadge_detail(), MedalDetailBean.class).getDescribe());
                layout.addView(detail);
            }
        }
        PopupWindow popup = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        // The fully transparent drawable keeps the popup's own background invisible, so the
        // layout's dimming is the only tint.
        popup.setBackgroundDrawable(new ColorDrawable(0));
        // The listener is set after the popup exists because the lambda needs it; children without
        // listeners pass taps up to this root.
        layout.setOnClickListener(v -> popup.dismiss());
        popup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }
}
