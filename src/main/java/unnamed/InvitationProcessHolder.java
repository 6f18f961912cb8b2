/*
 * Shows an array of step texts as one row of equal-width, centred, numbered cells inside a layout
 * padded 12 dp on every side. createView builds the empty row and bindData fills it.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The invitation steps in a numbered row.
 */
public class InvitationProcessHolder extends ContentHolder<String[]> {

    public InvitationProcessHolder(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        LinearLayout layout = new LinearLayout(getContext());
        int padding = ResourceUtils.dp2px(12);
        layout.setPadding(padding, padding, padding, padding);
        return layout;
    }

    @Override
    public void bindData(String[] steps) {
        // The view is cast to LinearLayout, so it must be the layout createView returns. Old cells
        // are removed first, so binding twice does not append a second row.
        LinearLayout layout = (LinearLayout) view;
        layout.removeAllViews();
        for (int i = 0; i < steps.length; i++) {
            TextView step = new TextView(getContext());
            step.setGravity(Gravity.CENTER);
            // Numbering starts at 1 with the text on the next line, so {"A", "B"} shows "1\nA" and
            // "2\nB".
            step.setText((i + 1) + "\n" + steps[i]);
            // Width 0 with weight 1 shares the row equally, and -2 is WRAP_CONTENT height.
            layout.addView(step, new LinearLayout.LayoutParams(0, -2, 1));
        }
    }
}
