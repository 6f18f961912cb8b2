/*
 * Shows a paged list of collected items whose request carries a "type" value read from the
 * fragment's "collectionTypeId" argument. Pages come from a CollectionListDataProtocol through
 * loadItems. The fragment listens on EventBus from onInit to onRelease, and when a
 * CancelCollectionEvent arrives it drops the matching item and redraws the list. Subclasses pick
 * the adapter and can change the layout, padding and background.
 */
package com.zaltevex.corelibrary.fragment.mycollection;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.bean.collection.CollectionListDataProtocol;
import com.zaltevex.corelibrary.bean.content.ContentAllTypeListBean;
import com.zaltevex.corelibrary.fragment.BaseSwipeToLoadListFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.CancelCollectionEvent;
import unnamed.LogUtils;
import unnamed.RequestParams;
import unnamed.ResourceUtils;

public abstract class BaseCollectionFragment extends
        BaseSwipeToLoadListFragment<ContentAllTypeListBean.DataBean, CollectionListDataProtocol> {

    /**
     * Asks the source for one page with loadData(page, false) and returns its item list. Any
     * exception is logged and null is returned, so a failed page never throws out of this method.
     */
    @Override
    public List<ContentAllTypeListBean.DataBean> loadItems(
            CollectionListDataProtocol datasource, int page) {
        try {
            return datasource.loadData(page, false).getD();
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        return null;
    }

    @Override
    public CollectionListDataProtocol createSource() {
        // Adds "type" on top of the inherited request params. getArguments() must be non-null when
        // params are built, and a missing key reads as 0; an argument of 3 is sent as "3".
        return new CollectionListDataProtocol() {
            @Override
            public RequestParams getParams() {
                RequestParams params = super.getParams();
                params.put("type",
                        String.valueOf(BaseCollectionFragment.this.getArguments().getInt("collectionTypeId")));
                return params;
            }
        };
    }

    /**
     * Undoes the registration made in onInit, so the two calls must stay paired.
     */
    @Override
    public void onRelease() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onInit() {
        EventBus.getDefault().register(this);
    }

    /**
     * Removes the item whose collection was cancelled and refreshes the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CancelCollectionEvent event) {
        // Builds a copy so the current list is left alone while the index is found. Because the
        // copy is still identical before removal, index i points to the same item in both lists.
        // Ids are compared after trimming and only the first match is removed; with ids " 12" and
        // "15" and an event id "12", index 0 goes.
        if (getItems() != null) {
            List<ContentAllTypeListBean.DataBean> itemList = new ArrayList<ContentAllTypeListBean.DataBean>();
            itemList.addAll(getItems());
            for (int i = 0; i < getItems().size(); i++) {
                if (event.getId().trim().equals(getItems().get(i).getId().trim())) {
                    itemList.remove(i);
                    break;
                }
            }
            // Without an adapter the copy is thrown away and the items stay as they were.
            if (getAdapter() != null) {
                setItems(itemList);
                getAdapter().setContextAndItems(getContext(), itemList);
                getAdapter().notifyDataSetChanged();
            }
        }
    }

    @Override
    public void setupRecyclerView(RecyclerView recyclerView) {
        super.setupRecyclerView(recyclerView);
        // Subclasses call this first and then set their own background resource, which replaces
        // this colour.
        recyclerView.setBackgroundColor(ResourceUtils.getColor(R.color.default_bg));
        // Turn off change animations so refreshed items do not flicker
        ((DefaultItemAnimator) Objects.requireNonNull(recyclerView.getItemAnimator())).setSupportsChangeAnimations(false);
    }
}
