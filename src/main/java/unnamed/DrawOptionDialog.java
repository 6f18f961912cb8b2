/*
 * Shows a single-choice AlertDialog with two entries. Either button reports the final pick to the
 * listener, together with whether it was confirmed.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

/**
 * Asks which paid draw to make: the normal one or the advanced one. The advanced option shows its
 * range from minValue to maxValue; defaultOption 1 preselects it.
 */
public class DrawOptionDialog {

    public static void show(FragmentActivity activity, final OptionListener listener, int minValue, int maxValue, int defaultOption) {
        // A finishing activity gets no dialog, and the listener is never called.
        if (activity.isFinishing()) {
            return;
        }
        // Example: minValue 5 and maxValue 50 label the second entry 高级抽奖（5～50）.
        String[] options = {"普通抽奖", "高级抽奖（" + minValue + "～" + maxValue + "）"};
        // A one-element array lets the lambdas update the choice. Any defaultOption other than 1
        // preselects the first entry.
        final int[] checked = {defaultOption == 1 ? 1 : 0};
        new AlertDialog.Builder(activity)
                .setTitle("选择抽奖方式")
                .setSingleChoiceItems(options, checked[0], (dialog, which) -> checked[0] = which)
                .setPositiveButton("确定", (dialog, which) -> listener.onResult(checked[0] == 1, true))
                .setNegativeButton("取消", (dialog, which) -> listener.onResult(checked[0] == 1, false))
                .show();
    }

    public interface OptionListener {
        void onResult(boolean isUseAdvanced, boolean confirmed);
    }
}
