/*
 * When the popup binds its view, builds a styled label with this text and adds it to that view;
 * nothing is added unless the view is a ViewGroup.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A hint bubble's text. The arrow position picks the side the bubble leans to: 1 start, 2 centre,
 * 3 end.
 */
public class BubbleContent implements CommentSortPopup.PopupCallback {
    public final String text;
    public final int arrowPosition;

    public BubbleContent(String text, int arrowPosition) {
        this.text = text;
        this.arrowPosition = arrowPosition;
    }

    @Override
    public void bindView(View view, int layoutResId, CommentSortPopup popup) {
        TextView textView = new TextView(view.getContext());
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // Padding is 8dp at the sides and half that at top and bottom; at a density where dp2px(8)
        // is 24, that gives 24 and 12 pixels.
        int padding = ResourceUtils.dp2px(8);
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(ResourceUtils.getColor(com.zaltevex.corelibrary.R.color.color_3ab1ff));
        background.setCornerRadius(ResourceUtils.dp2px(12));
        textView.setBackground(background);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Any value but 1 or 3, including 2 and 0, centres the label; the gravity acts
        // horizontally when the parent is a vertical LinearLayout.
        params.gravity = arrowPosition == 1 ? Gravity.START : arrowPosition == 3 ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).addView(textView, params);
        }
    }
}
