/*
 * Adapter for the on-selling list, whose items are clickable. It pages through the owning
 * fragment's dataLoader and page fields. Its button holder is an OnSellingDeleteAction, which
 * removes items and notifies the off-selling list.
 */
package com.zaltevex.corelibrary.fragment.my;

import android.content.Context;

import com.zaltevex.corelibrary.adapter.my.MyCommodityAdapter;
import com.zaltevex.corelibrary.bean.my.MyCommodityBean;
import com.zaltevex.corelibrary.bean.my.MyCommodityBtnDataBean;

import java.util.List;

import unnamed.ContentHolder;

/**
 * 我的商品适配器
 */
public class OnSellingAdapter extends MyCommodityAdapter {
    /**
     * Source of dataLoader and page for loadNextPage, and the path OnSellingDeleteAction uses to
     * reach the fragment's adapter.
     */
    final MyCommodityOnSellingFragment fragment;

    public OnSellingAdapter(MyCommodityOnSellingFragment fragment, Context context, List<MyCommodityBean> items) {
        super(context, items);
        this.fragment = fragment;
    }

    // 供同包的删除操作获取适配器的 Context
    Context getAdapterContext() {
        return getContext();
    }

    @Override
    public boolean isClickable() {
        return true;
    }

    @Override
    public List<MyCommodityBean> loadNextPage() throws Exception {
        // Requests the page after fragment.page, e.g. page 2 after the first load, and advances
        // the counter only if loadData returns without throwing.
        List<MyCommodityBean> result = (List<MyCommodityBean>) fragment.dataLoader.loadData(fragment.page + 1, false).getD();
        fragment.page++;
        return result;
    }

    @Override
    public ContentHolder<MyCommodityBtnDataBean> createBtnFactory() {
        return new OnSellingDeleteAction(this, getContext());
    }
}
