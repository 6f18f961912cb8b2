/*
 * Data-binding adapter for the "onNoDoubleClick" attribute: it installs a NoDoubleClickListener on
 * the view that forwards each onNoDoubleClick callback to the bound listener.
 */
package unnamed;

import android.view.View;

import androidx.databinding.BindingAdapter;

public class NoDoubleClickBinding
{
    @BindingAdapter({ "onNoDoubleClick" })
    public static void setNoDoubleClick(final View view, final View.OnClickListener onClickListener) {
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(final View view) {
                onClickListener.onClick(view);
            }
        });
    }
}
