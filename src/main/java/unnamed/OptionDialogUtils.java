/*
 * Builds the dialog in code: a vertical LinearLayout gets one centered TextView per OptionBean,
 * and each view's click dismisses the dialog and then reports that option's index to the listener.
 * show only forwards to showOptionDialog, passing the same arguments in the same order.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zaltevex.corelibrary.bean.OptionBean;

import java.util.List;

/**
 * Dialog listing option names under a title. Tapping one closes the dialog and passes its
 * position to the listener.
 */
public class OptionDialogUtils {

    public interface OptionSelectListener {
        void onClick(View view, int position);
    }

    public static void showOptionDialog(Context context, List<OptionBean> options, OptionSelectListener listener, String title) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // The dialog is created before the loop so each item's click lambda can capture it and
        // dismiss it.
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setView(content).create();
        // 14dp converted to pixels by screen density and truncated; at density 3 this is 42 px,
        // and at 1.5 it is 21.
        int padding = (int) (context.getResources().getDisplayMetrics().density * 14);
        for (int i = 0; i < options.size(); i++) {
            // Copied into a final local so each lambda keeps its own index rather than the loop
            // variable.
            final int position = i;
            TextView item = new TextView(context);
            item.setText(options.get(i).getName());
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(v -> {
                // Dismissing first means the listener runs after the dialog has closed; the
                // listener must not be null, since it is called without a check.
                dialog.dismiss();
                listener.onClick(v, position);
            });
            content.addView(item);
        }
        dialog.show();
    }

    public static void show(Context context, List<OptionBean> options, OptionSelectListener listener, String title) {
        showOptionDialog(context, options, listener, title);
    }
}
