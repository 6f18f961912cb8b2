/*
 * A frame layout that switches between loading, empty, error and success content according to an
 * integer state. The constructor inflates the loading, empty and error layouts as children and
 * refreshes visibility, so a new pager shows the spinner. A retry sets the state to loading, and a
 * RefreshTask then asks the subclass's getPageState for the outcome and refreshes again. The
 * success view is built lazily by the subclass's createSuccessView the first time the state is
 * success, and is kept afterwards.
 */
package com.zaltevex.corelibrary.ui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.RewardVideoAdActivity;
import com.zaltevex.corelibrary.activities.main.MainActivity;

import unnamed.IndeterminateDrawable;
import unnamed.LogUtils;
import unnamed.PageLoadingDrawable;
import unnamed.RequestManager;
import unnamed.ResourceUtils;

public abstract class LoadingPager extends FrameLayout implements View.OnClickListener {

    // Loading state
    public static final int STATE_NONE = 0;
    /**
     * STATE_NONE and STATE_LOADING both show the loading view; each other value shows only its
     * matching child.
     */
    public static final int STATE_LOADING = 1;
    public static final int STATE_EMPTY = 2;
    public static final int STATE_ERROR = 3;
    public static final int STATE_SUCCESS = 4;

    public Context context;
    /**
     * Written by retry, RefreshTask and the error path of refreshAsync; updateVisibility reads it
     * to pick the visible child.
     */
    public int state = STATE_NONE;
    public View successView;
    public View emptyView;
    public View errorView;
    public View retryButton;
    public View loadingView;
    public ProgressBar progressBar;
    public Button emptyButton;
    public TextView emptyTextView;
    public ImageView emptyBgImageView;


    /**
     * Outcomes a subclass can report from getPageState; there is no loading or none entry, and a
     * null result leaves the current state unchanged.
     */
    public enum PageState {
        EMPTY(STATE_EMPTY),
        ERROR(STATE_ERROR),
        SUCCESS(STATE_SUCCESS);

        public int value;

        PageState(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }

    }

    public LoadingPager(Context context) {
        this(context, null);
    }

    public LoadingPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // initViews runs inside the base constructor, before a subclass's own fields are assigned,
        // so overrides of setupEmptyView, hasCustomBackground and getBackgroundResource called
        // from here see those fields at their defaults.
        initViews();

        if (!hasCustomBackground()) {
            setBackgroundResource(getBackgroundResource());
        }
    }

    private void initViews() {
        // The null checks keep a child from being inflated and added twice.
        if (loadingView == null) {
            loadingView = View.inflate(getContext(), R.layout.pager_loading, null);

            progressBar = loadingView.findViewById(R.id.loading_pager_progress);

            IndeterminateDrawable loadingDrawable = new PageLoadingDrawable();
            loadingDrawable.setColor(ResourceUtils.getColor(R.color.color_3ab1ff));
            progressBar.setIndeterminateDrawable(loadingDrawable);

            addView(loadingView);
        }

        if (emptyView == null) {
            emptyView = View.inflate(getContext(), R.layout.pager_empty, null);
            emptyButton = emptyView.findViewById(R.id.page_empty);
            emptyTextView = emptyView.findViewById(R.id.page_tv);
            emptyBgImageView = emptyView.findViewById(R.id.page_empty_bg);

            setupEmptyView(emptyButton, emptyTextView, emptyBgImageView);

            addView(emptyView);
        }

        if (errorView == null) {
            errorView = View.inflate(getContext(), R.layout.pager_error, null);
            retryButton = errorView.findViewById(R.id.error_btn_retry);

            // The pager itself listens to the retry button, and onClick filters by identity.
            retryButton.setOnClickListener(this);

            addView(errorView);
        }

        // With state still STATE_NONE, this shows the loading view and hides the empty and error
        // views.
        refreshAsync();
    }

    public class RefreshTask implements Runnable {

        @Override
        public void run() {
            // Returning EMPTY sets state to 2, so the following refresh shows only the empty view.
            PageState pageState = getPageState();
            if (pageState != null) {
                state = pageState.getValue();
            }

            refreshAsync();
        }
    }

    private void refreshAsync() {
        // Exceptions are logged. If createSuccessView fails, the error view is shown instead and
        // successView stays null, so it is created again on the next SUCCESS refresh.
        ResourceUtils.runAsync(() -> {
            try {
                LoadingPager.this.updateVisibility();
            } catch (Exception ex) {
                // If createSuccessView threw, the earlier lines had already hidden the loading and
                // error views, so without this the pager would show no child at all.
                if (state == STATE_SUCCESS && successView == null) {
                    state = STATE_ERROR;
                    errorView.setVisibility(View.VISIBLE);
                }
                LogUtils.e(ex.getMessage());
                ex.printStackTrace();
            }
        });
    }

    private void updateVisibility() throws Exception {
        loadingView.setVisibility(state == STATE_LOADING || state == STATE_NONE ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(state == STATE_EMPTY ? View.VISIBLE : View.GONE);
        errorView.setVisibility(state == STATE_ERROR ? View.VISIBLE : View.GONE);

        // The success view is created once; later refreshes only toggle its visibility, so
        // changing its content is left to the subclass.
        if (state == STATE_SUCCESS && successView == null) {
            successView = createSuccessView();
            addView(successView);
        }

        if (successView != null) {
            successView.setVisibility(state == STATE_SUCCESS ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 获取Page对应的State
     */
    public abstract PageState getPageState();

    /**
     * 当数据加载成功时，返回成功的View
     */
    public abstract View createSuccessView() throws Exception;

    /**
     * @return true: user defined background  false: default background resource
     */
    public boolean hasCustomBackground() {
        return false;
    }

    public int getBackgroundResource() {
        return R.color.normal_bg_dark;
    }

    /**
     * 重新加载Page
     */
    public void retry() {
        // Retrying while loading or after success does nothing, so repeated taps queue no extra
        // RefreshTasks; from NONE, EMPTY or ERROR it shows the spinner first and then asks for the
        // real state.
        if (state != STATE_SUCCESS && state != STATE_LOADING) {
            state = STATE_LOADING;

            refreshAsync();
            RequestManager.getInstance().execute(new RefreshTask());
        }
    }

    public void setupEmptyView(Button button, TextView textView, ImageView imageView) {

        // When the watch-ad switch is on, the button opens RewardVideoAdActivity; otherwise it is
        // relabelled and opens MainActivity with the ContentPage extra set to true.
        if (MainActivity.loadSwitchBean() != null && MainActivity.loadSwitchBean().getFunction().getWatch_adv_get_coin().isStatus()) {
            textView.setText("去发现好玩应用");

            button.setOnClickListener(v -> {
                Intent intent = new Intent(context, RewardVideoAdActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets the stored context start an activity even when it is
                // not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            });
        } else {
            textView.setText("发现更多有趣内容");
            button.setText("看内容");
            button.setOnClickListener(v -> {
                //去看内容
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("ContentPage", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Only the retry button triggers a reload; other clicks routed here are ignored.
        if (v == retryButton) {
            retry();
        }
    }

}
