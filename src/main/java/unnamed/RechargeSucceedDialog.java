/*
 * Shows a recharge success dialog. Part of its hint text gets the main color, taken from a fixed
 * character range, and its OK button dismisses the dialog.
 */
package unnamed;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zaltevex.corelibrary.R;

public class RechargeSucceedDialog {

    public static void show(Context context) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, R.style.win_style_dialog);
        View view = View.inflate(context, R.layout.dialog_commodity_pay_order_recharge_succeed, null);
        TextView textView = view.findViewById(R.id.tv_recharge_succeed_hint);
        TextView confirm = view.findViewById(R.id.btn_ok);

        SpannableStringBuilder ss = new SpannableStringBuilder(textView.getText().toString());
        // The range runs from character 10 up to 14, exclusive, of the layout's text; a text
        // shorter than 14 characters makes setSpan throw IndexOutOfBoundsException.
        ss.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.main_color)),
                10, 14,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ss);

        dialogBuilder.setView(view);
        AlertDialog alertDialog = dialogBuilder.create();
        confirm.setOnClickListener(v -> alertDialog.dismiss());
        alertDialog.show();
    }
}
