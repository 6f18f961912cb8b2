/*
 * Builds the footer of a load-more list as a centred row with a spinner and a gray status label.
 * The constructor lays it out and starts in the loading state; setStatus switches between loading,
 * error and end.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zaltevex.corelibrary.R;

/**
 * Footer of a load-more list. Status 0 shows the spinner while loading, 1 a load error, 2 the end
 * of the list.
 */
public class LoadMoreView {

    public static final int STATUS_LOADING = 0;
    public static final int STATUS_ERROR = 1;
    public static final int STATUS_END = 2;

    public LinearLayout view;
    public ProgressBar progressBar;
    public TextView statusText;

    public LoadMoreView(Context context) {
        view = new LinearLayout(context);
        view.setGravity(Gravity.CENTER);
        // Padding is 12 dp in pixels; at density 3 that is 36 px above and below, and the spinner
        // is 72 px square.
        int padding = (int) (context.getResources().getDisplayMetrics().density * 12);
        view.setPadding(0, padding, 0, padding);
        progressBar = new ProgressBar(context);
        view.addView(progressBar, new LinearLayout.LayoutParams(padding * 2, padding * 2));
        statusText = new TextView(context);
        statusText.setTextColor(ResourceUtils.getColor(R.color.gray_86));
        view.addView(statusText);
        setStatus(STATUS_LOADING);
    }

    public View getView() {
        return view;
    }

    public void setStatus(int status) {
        // The spinner shows only while loading. Any status other than 0 or 1 falls to the else
        // branch and shows the end text.
        progressBar.setVisibility(status == STATUS_LOADING ? View.VISIBLE : View.GONE);
        if (status == STATUS_LOADING) {
            statusText.setText("正在加载...");
        } else if (status == STATUS_ERROR) {
            statusText.setText("加载失败");
        } else {
            statusText.setText("没有更多了");
        }
    }
}
