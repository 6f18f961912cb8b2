/*
 * Fills the loading popup by giving the pb_loading spinner a new LoadingCircleDrawable tinted with
 * main_color. A fresh drawable is made on each bind, so popups do not share one drawable's state.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;

import com.zaltevex.corelibrary.R;

/**
 * Loading popup content: the spinner of window_loading in the main colour.
 */
public class LoadingViewBinder implements CommentSortPopup.PopupCallback {

    @Override
    public void bindView(View view, int layoutResId, CommentSortPopup popup) {
        ProgressBar progressBar = view.findViewById(R.id.pb_loading);
        IndeterminateDrawable drawable = new LoadingCircleDrawable();
        drawable.setColor(ResourceUtils.getColor(R.color.main_color));
        progressBar.setIndeterminateDrawable(drawable);
    }
}
