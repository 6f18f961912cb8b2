/*
 * Shows a small-video list on a dark, padded background and keeps it in step with the small-video
 * update broadcast. onInit registers a receiver and onRelease unregisters it, so onInit must run
 * first. On each broadcast, the receiver reloads the list from a cached JSON entry, refreshes the
 * adapter and feed ads, and scrolls to the sent position after shifting it past non-video rows.
 */
package com.zaltevex.corelibrary.fragment.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.adapter.smallvideo.SmallVideoListAdapter;
import com.zaltevex.corelibrary.bean.content.ContentAllTypeListBean;

import java.util.List;
import java.util.Objects;

import unnamed.DataCache;
import unnamed.ResourceUtils;
import unnamed.AppConstants;

public class SmallVideoListFragment extends BaseContentAllTypeListFragment {
    public SmallVideoReceiver receiver;

    @Override
    public BaseListAdapter createAdapter() {
        return new SmallVideoListAdapter(getContext(), getDataList()) {
            @Override
            public int getAdPosition() {
                // Ad placement follows the fragment's current page number.
                return SmallVideoListFragment.this.getPage();
            }
        };
    }

    @Override
    public void configureRecyclerView(RecyclerView recyclerView) {
//        整体页面四边留白
        int paddingSize = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x4);
        recyclerView.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);

//        设置深色背景
        recyclerView.setBackgroundResource(R.color.normal_bg_dark);
    }

    @Override
    public void onRelease() {
//        注销广播接收器
        if (receiver != null) {
            // Skipped when onInit never ran, because receiver is still null then.
            Objects.requireNonNull(getContext()).unregisterReceiver(receiver);
        }
    }

    @Override
    public void onInit() {
//        注册广播接收器
        receiver = new SmallVideoReceiver();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AppConstants.updateSmallVideoListAction);
        Objects.requireNonNull(getContext()).registerReceiver(receiver, intentFilter);
    }

    public class SmallVideoReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Replaces the data list with the entries parsed from the JSON cached under
            // videoDataList.
            setDataList((List) new Gson().fromJson(DataCache.getString("videoDataList"), new TypeToken<List<ContentAllTypeListBean.DataBean>>() {
            }.getType()));

            if (getAdapter() != null) {
                getAdapter().setContextAndItems(getContext(), getDataList());
                getAdapter().notifyDataSetChanged();

                applyFeedAds();

                // 跳过非视频条目，换算列表中的实际位置
                int currentPager = intent.getIntExtra("position", 0);
                // Each non-video row at or before the running position moves it down by one. For
                // example, with rows video, ad, video, video and position 2, the ad at index 1
                // raises the position to 3, which is the third video.
                for (int i = 0; i < getDataList().size(); i++) {
                    if (!(getAdapter().getItems().get(i) instanceof ContentAllTypeListBean.DataBean)) {
                        if (currentPager >= i) {
                            currentPager++;
                        }
                    }
                }

                getRecyclerView().smoothScrollToPosition(currentPager);

                // A missing extra or a value of 0 leaves the page unchanged.
                if (intent.getIntExtra("currentPage", 0) != 0) {
                    setPage(intent.getIntExtra("currentPage", 0));
                }
            }

        }
    }

}
