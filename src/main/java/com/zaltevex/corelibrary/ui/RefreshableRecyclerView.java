/*
 * Pairs a SwipeRefreshLayout with a RecyclerView inflated from one layout and runs a
 * caller-supplied load on refresh. A pull or startRefresh hands a RefreshTask to RequestManager.
 * The task calls loadData and, after one second, posts message 0 on success or 1 on failure to
 * refreshHandler. The handler calls onLoadFinished on success, then on the UI thread either
 * refreshes the adapter or shows a failure toast, and stops the spinner in both cases.
 */
package com.zaltevex.corelibrary.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zaltevex.corelibrary.R;

import unnamed.ToastUtils;
import unnamed.RequestManager;
import unnamed.LogUtils;

public class RefreshableRecyclerView extends FrameLayout {

    public SwipeRefreshLayout swipeRefreshLayout;

    public SwipeRefreshLayout.OnRefreshListener refreshListener;

    public RecyclerView recyclerView;

    /**
     * Created without a Looper, so it handles messages on the thread that built the view.
     */
    public Handler refreshHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(final Message message) {
            if (message.what == 0) {
                // onLoadFinished runs on the handler's thread, before the adapter is told about
                // new data.
                onRefreshListener.onLoadFinished();
            }
            ((Activity) getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (message.what == 0) {
                        recyclerView.getAdapter().notifyDataSetChanged();
                    } else {
                        ToastUtils.showToast(getContext(), "刷新失败，网络异常");
                    }
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
            return true;
        }
    });

    public RefreshCallback onRefreshListener;

    public RefreshableRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public RefreshableRecyclerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        recyclerView.addItemDecoration(itemDecoration);
    }

    public boolean isRefreshing() {
        return swipeRefreshLayout.isRefreshing();
    }

    public RecyclerView.ItemAnimator getItemAnimator() {
        return recyclerView.getItemAnimator();
    }

    public RecyclerView getRecyclerView(){
        return recyclerView;
    }

    private void initView(Context context) {
        View v = inflate(context, R.layout.layout_refreshable_recycler_view, this);
        swipeRefreshLayout = v.findViewById(R.id.refresh_layout);
        recyclerView = v.findViewById(R.id.refresh_recycler_view);
        swipeRefreshLayout.setColorSchemeResources(R.color.main_color_f2c31b);
        // Without a callback there is nothing to load, so the spinner is stopped at once.
        refreshListener = () -> {
            if (onRefreshListener != null) {
                RequestManager.getInstance().execute(new RefreshTask());
            } else {
                swipeRefreshLayout.setRefreshing(false);
            }
        };
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
    }

    public void startRefresh() {
        // setRefreshing(true) only shows the spinner and does not call the listener, so the
        // listener is invoked here directly.
        swipeRefreshLayout.setRefreshing(true);
        refreshListener.onRefresh();
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setBackgroundColor(int color) {
        recyclerView.setBackgroundColor(color);
    }

    public void setEnable(Boolean enable) {
        swipeRefreshLayout.setEnabled(enable);
    }

    public void setHasFixedSize(Boolean hasFixedSize) {
        recyclerView.setHasFixedSize(hasFixedSize);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        recyclerView.setLayoutManager(layout);
    }

    public void setOnRefreshListener(RefreshCallback refreshListener) {
        this.onRefreshListener = refreshListener;
    }

    public void setRefreshing(Boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    public class RefreshTask implements Runnable {

        @Override
        public void run() {
            // Any exception from loadData is logged and counts as failure; both outcomes wait 1000
            // ms before reaching the handler.
            try {
                Message msg = Message.obtain();
                if (onRefreshListener.loadData()) {
                    msg.what = 0;
                    refreshHandler.sendMessageDelayed(msg, 1000);
                } else {
                    msg.what = 1;
                    refreshHandler.sendMessageDelayed(msg, 1000);
                }
            } catch (Exception e) {
                LogUtils.error(e.getMessage());
                Message msg = Message.obtain();
                msg.what = 1;
                refreshHandler.sendMessageDelayed(msg, 1000);
            }
        }
    }

    /**
     * loadData returns true when new data is ready; it runs inside RefreshTask and may throw.
     */
    public interface RefreshCallback {

        boolean loadData() throws Exception;

        void onLoadFinished();
    }
}
