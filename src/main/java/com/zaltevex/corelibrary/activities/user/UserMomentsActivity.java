/*
 * Shows one user's moments in a paged swipe-to-load list, and each page comes from a MomentLoader
 * whose user id is read from the launching intent's "userId" extra. Before init it registers a
 * non-exported receiver for the AppConstants.HK_UTIL_VALUE action. A matching broadcast carries a
 * "momentPosition" and a serializable "momentData" moment; the receiver puts that moment in place
 * of the item at that position and redraws that row. releaseResources unregisters the receiver
 * only if onPreInit has already created it.
 */
package com.zaltevex.corelibrary.activities.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.base.BaseSwipeToLoadListActivity;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.adapter.user.UserMomentAdapter;
import com.zaltevex.corelibrary.bean.moment.MomentBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConstants;
import unnamed.ResourceUtils;
import unnamed.LogUtils;
import unnamed.MomentLoader;

public class UserMomentsActivity extends BaseSwipeToLoadListActivity<MomentBean, MomentLoader> {

    /**
     * Created in onPreInit and unregistered in releaseResources; it stays null until onPreInit
     * runs.
     */
    public BroadcastReceiver momentReceiver;

    @Override
    public void releaseResources() {
        // 移除监听器
        if (momentReceiver != null)
            unregisterReceiver(momentReceiver);
    }

    @Override
    public BaseListAdapter<MomentBean> createAdapter() {
        return new UserMomentAdapter(this, new ArrayList<MomentBean>()) {
        };
    }

    @Override
    public String getTitleText2() {
        return ResourceUtils.getString(R.string.user_moments_title);
    }

    @Override
    public void onPreInit() {
        momentReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (AppConstants.HK_UTIL_VALUE.equals(intent.getAction())) {
                    MomentBean momentBean;
                    // A missing extra gives -1, which fails the range check below, so the
                    // broadcast is ignored.
                    final int position = intent.getIntExtra("momentPosition", -1);
                    momentBean = (MomentBean) intent.getExtras().getSerializable("momentData");
                    // Out-of-range positions are dropped; for example, with 10 items, position 10
                    // is rejected and position 9 replaces the last item.
                    if (getItems() != null && position >= 0 && position < getItems().size()) {
                        getItems().set(position, momentBean);
                        // The redraw goes through ResourceUtils.runOnUiThread, and the adapter is
                        // checked again there because it can be null.
                        ResourceUtils.runOnUiThread(() -> {
                            if (getAdapter() != null) {
                                getAdapter().notifyItemChanged(position);
                            }
                        });
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(AppConstants.HK_UTIL_VALUE);
        // register
        registerReceiver(momentReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public List<MomentBean> loadPage(MomentLoader momentLoader, int pageIndex) {
        try {
            // Returns the page's list from getD(); pageIndex is passed through unchanged from the
            // base class.
            return momentLoader.loadData(pageIndex, false).getD();
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
            // On any exception the error message is logged and null goes back to the caller in
            // place of a page.
            return null;
        }
    }

    @Override
    public MomentLoader createPresenter() {
        return new MomentLoader() {
            @Override
            public String getUserId() {
                // A missing "userId" extra falls back to 0, so the loader is asked for user "0".
                return String.valueOf(getIntent().getIntExtra("userId", 0));
            }
        };
    }
}
