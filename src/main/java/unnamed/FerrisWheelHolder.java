/*
 * Builds and fills the Ferris wheel panel for a content. createView must run first, since it makes
 * the text, bar and button that bindData writes to; bindData hides the panel when there is no
 * wheel and otherwise shows progress against the total, with a button label that depends on
 * whether the wheel is finished. The button forwards clicks to whatever listener is set when the
 * click happens.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zaltevex.corelibrary.bean.content.ContentFerrisWheelDataBean;

/**
 * Ferris wheel panel under a content: build progress, the cost of one build and the build button,
 * whose click goes to the listener the page sets.
 */
public class FerrisWheelHolder extends ContentHolder<ContentFerrisWheelDataBean> {

    public TextView progressText;
    public ProgressBar progressBar;
    public Button buildButton;
    public View.OnClickListener onBtnFerrisWheelBuildClickListener;

    public FerrisWheelHolder(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = ResourceUtils.dp2px(12);
        layout.setPadding(padding, padding, padding, padding);
        progressText = new TextView(getContext());
        layout.addView(progressText);
        progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        layout.addView(progressBar);
        buildButton = new Button(getContext());
        // The listener is read at click time, so it can be set or replaced after the view exists;
        // with none set the click does nothing.
        buildButton.setOnClickListener(v -> {
            if (onBtnFerrisWheelBuildClickListener != null) {
                onBtnFerrisWheelBuildClickListener.onClick(v);
            }
        });
        layout.addView(buildButton);
        // Stays hidden until bindData finds wheel data.
        layout.setVisibility(View.GONE);
        return layout;
    }

    @Override
    public void bindData(ContentFerrisWheelDataBean data) {
        this.data = data;
        if (data == null || data.getFerris_wheel() == null) {
            view.setVisibility(View.GONE);
            return;
        }
        ContentFerrisWheelDataBean.FerrisWheelBean wheel = data.getFerris_wheel();
        view.setVisibility(View.VISIBLE);
        // Max goes first because ProgressBar clamps progress to the current max; e.g. progress 150
        // set before a max of 200 would be cut to the default 100.
        progressBar.setMax(wheel.getTotal_progress());
        progressBar.setProgress(wheel.getProgress());
        progressText.setText("摩天轮建造进度 " + wheel.getProgress() + "/" + wheel.getTotal_progress());
        buildButton.setText(wheel.isIs_finished() ? "摩天轮已建成" : "评论建造摩天轮（" + wheel.getOnce_cost() + "金币）");
    }

    public View.OnClickListener getOnBtnFerrisWheelBuildClickListener() {
        return onBtnFerrisWheelBuildClickListener;
    }

    public void setOnBtnFerrisWheelBuildClickListener(View.OnClickListener listener) {
        this.onBtnFerrisWheelBuildClickListener = listener;
    }
}
