/*
 * List adapter for MyCommodityInReviewFragment's commodities. It pages through the fragment's
 * loader and page counter and turns off row clicks. It supplies CommodityDeleteCallback as the
 * button handler, so removing an item updates the fragment's list and sends a broadcast.
 */
package com.zaltevex.corelibrary.fragment.my;

import android.content.Context;

import com.zaltevex.corelibrary.adapter.my.MyCommodityAdapter;
import com.zaltevex.corelibrary.bean.my.MyCommodityBean;
import com.zaltevex.corelibrary.bean.my.MyCommodityBtnDataBean;

import java.util.List;

import unnamed.ContentHolder;

public class InReviewCommodityAdapter extends MyCommodityAdapter {

    public final MyCommodityInReviewFragment fragment;

    public InReviewCommodityAdapter(MyCommodityInReviewFragment fragment, Context context, List<MyCommodityBean> items) {
        super(context, items);
        this.fragment = fragment;
    }

    /**
     * Static accessor that lets CommodityDeleteCallback reach the adapter's context to send its
     * broadcast.
     */
    public static Context contextOf(InReviewCommodityAdapter adapter) {
        return adapter.getContext();
    }

    @Override
    public List<MyCommodityBean> loadNextPage() throws Exception {
        // Requests the fragment's next page and advances the page only after the load succeeds, so
        // the first load-more after page 1 asks for page 2.
        List<MyCommodityBean> result = (List<MyCommodityBean>) fragment.loader.loadData(fragment.page + 1, false).getD();
        // The counter is shared with MyCommodityInReviewFragment, whose refresh and broadcast
        // receiver both set it back to 1.
        fragment.page++;
        return result;
    }

    @Override
    public boolean isClickable() {
        return false;
    }

    @Override
    public ContentHolder<MyCommodityBtnDataBean> createBtnFactory() {
        // Each call builds a new handler tied to this adapter and its context.
        return new CommodityDeleteCallback(this, getContext());
    }

}
