/*
 * Builds a plain delete TextView; a tap opens a confirm dialog whose positive button passes
 * data.getPos() to the subclass.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.bean.my.MyCommodityBtnDataBean;

/**
 * Delete button of a row in the user's commodity lists. After the user confirms, the row's
 * position goes to onItemRemoved.
 */
public abstract class CommodityBtnContentHolder extends ContentHolder<MyCommodityBtnDataBean> {

    public CommodityBtnContentHolder(Context context) {
        super(context);
    }

    public abstract void onItemRemoved(int position);

    @Override
    public View createView() {
        TextView button = new TextView(getContext());
        button.setText(R.string.delete);
        // A new dialog is built on each tap; the cancel button's null listener only closes it.
        button.setOnClickListener(v -> new AlertDialog.Builder(getContext())
                .setMessage(R.string.delete)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, (dialog, which) -> onItemRemoved(data.getPos()))
                .show());
        return button;
    }
}
