/*
 * Adds three text rows to the popup view it is given: shoot, pick from gallery, cancel. The two
 * activity constructors pass their own shoot method and pick request code, so a picked video
 * returns to that activity's onActivityResult under that code. Each row dismisses the popup before
 * it acts.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltevex.corelibrary.activities.moment.MomentPublishStepTwoActivity;
import com.zaltevex.corelibrary.activities.qa.QuestionPublishActivity;

/**
 * Fills the video choose popup: shoot a video, pick one from the gallery, or cancel.
 */
public class VideoChooseHandler implements CommentSortPopup.PopupCallback {
    public final Activity activity;
    public final Runnable shoot;
    public final int pickRequestCode;

    public VideoChooseHandler(MomentPublishStepTwoActivity activity) {
        this(activity, activity::shootVideo, MomentPublishStepTwoActivity.REQUEST_PICK_VIDEO);
    }

    public VideoChooseHandler(QuestionPublishActivity activity) {
        this(activity, activity::shootVideo, QuestionPublishActivity.REQUEST_PICK_VIDEO);
    }

    public VideoChooseHandler(Activity activity, Runnable shoot, int pickRequestCode) {
        this.activity = activity;
        this.shoot = shoot;
        this.pickRequestCode = pickRequestCode;
    }

    @Override
    public void bindView(View view, int layoutResId, CommentSortPopup popup) {
        // Rows can only be added to a ViewGroup; any other view is left unchanged.
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup root = (ViewGroup) view;
        addItem(root, "拍摄视频", v -> {
            popup.dismiss();
            shoot.run();
        });
        addItem(root, "从相册选择", v -> {
            popup.dismiss();
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("video/*");
            activity.startActivityForResult(intent, pickRequestCode);
        });
        addItem(root, "取消", v -> popup.dismiss());
    }

    public void addItem(ViewGroup root, String text, View.OnClickListener listener) {
        TextView item = new TextView(root.getContext());
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        // 14 dp above and below, converted to pixels, with full width and wrapped height.
        item.setPadding(0, ResourceUtils.dp2px(14), 0, ResourceUtils.dp2px(14));
        item.setOnClickListener(listener);
        root.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
