/*
 * Shows wallpaper collections in a two-column staggered grid with top padding on a dark
 * background. The constructor's source2 value goes into the adapter. Besides registering with
 * EventBus, the fragment subscribes to LikeStateEvent and passes each event's data and position to
 * the adapter so a single item's like state can change in place.
 */
package com.zaltevex.corelibrary.fragment.mycollection;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.bean.content.ContentAllTypeListBean;
import com.zaltevex.corelibrary.fragment.mycollection.adapter.WallpaperAndEmojiItemListForCollectionAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.LikeStateEvent;
import unnamed.ResourceUtils;

public class MyWallpaperCollectionFragment extends BaseCollectionFragment {
    /**
     * Holds the value given at construction; createAdapter passes it on unchanged.
     */
    public String source2;

    public MyWallpaperCollectionFragment(String source2) {
        this.source2 = source2;
    }


    @Override
    public BaseListAdapter<ContentAllTypeListBean.DataBean> createAdapter() {
        // Passes source2 and 0 to the adapter alongside the context and an empty starting list.
        return new WallpaperAndEmojiItemListForCollectionAdapter(getContext(), new ArrayList<ContentAllTypeListBean.DataBean>(), source2,0);
    }


    /**
     * Replaces the base version without calling super, so unregistering happens once.
     */
    @Override
    public void onRelease() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Does not call super; calling it as well would register this object a second time, which
     * EventBus rejects with an exception.
     */
    @Override
    public void onInit() {
        EventBus.getDefault().register(this);
    }

    /**
     * 更新item点赞状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateItemStateEvent(LikeStateEvent event) {
        // Events without data are ignored. The cast relies on createAdapter returning this adapter
        // type.
        if (event.getData() != null) {
            ((WallpaperAndEmojiItemListForCollectionAdapter) getAdapter()).updateSupport(event.getData(), event.getPosition());
        }
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Two vertical columns in which items of different heights stack without lining up row by
        // row.
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    public void setupRecyclerView(RecyclerView recyclerView) {
        super.setupRecyclerView(recyclerView);
        // Pads only the top, by the x3 dimension.
        recyclerView.setPadding(0, ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x3), 0, 0);
        recyclerView.setBackgroundResource(R.color.normal_bg_dark);
    }

}
