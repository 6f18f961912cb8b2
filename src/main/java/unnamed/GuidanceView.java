/*
 * Turns the popup's view into a full-screen dimmed overlay with a centred white hint, and closes
 * the popup on a tap anywhere on it.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltevex.corelibrary.R;

/**
 * First-run guidance over the whole screen: a dimmed page with a hint; a tap anywhere closes it.
 */
public class GuidanceView implements CommentSortPopup.PopupCallback {

    @Override
    public void bindView(View view, int layoutResId, CommentSortPopup popup) {
        // Black at 0x99 alpha, about 60% opaque, so the page below stays visible.
        view.setBackgroundColor(0x99000000);
        if (view instanceof LinearLayout) {
            ((LinearLayout) view).setGravity(Gravity.CENTER);
        }
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The view must be a ViewGroup, since the hint is added to it as a child.
        TextView hint = new TextView(view.getContext());
        hint.setTextColor(ResourceUtils.getColor(R.color.white));
        hint.setGravity(Gravity.CENTER);
        hint.setText("点击任意处继续");
        ((ViewGroup) view).addView(hint);
        view.setOnClickListener(v -> popup.dismiss());
    }
}
