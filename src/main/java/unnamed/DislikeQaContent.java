/*
 * Fills a CommentSortPopup view with a single 不喜欢 label and forwards any tap on that view to a
 * BtnCallback.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The "more" popup of a question with its single "不喜欢" action.
 */
public class DislikeQaContent implements CommentSortPopup.PopupCallback {
    public final BtnCallback callback;

    public DislikeQaContent(BtnCallback callback) {
        this.callback = callback;
    }

    @Override
    public void bindView(View view, int layoutResId, CommentSortPopup popup) {
        // The label is added only when the view can hold children; a plain view just gets the
        // click listener.
        if (view instanceof ViewGroup) {
            TextView dislike = new TextView(view.getContext());
            dislike.setText("不喜欢");
            dislike.setGravity(Gravity.CENTER);
            ((ViewGroup) view).addView(dislike, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The listener sits on the whole popup view, so a tap anywhere in it counts. The popup is
        // not dismissed here.
        view.setOnClickListener(v -> callback.onClick());
    }

    public interface BtnCallback {
        void onClick();
    }
}
