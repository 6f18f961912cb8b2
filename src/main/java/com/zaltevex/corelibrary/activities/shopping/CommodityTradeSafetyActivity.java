/*
 * Shows trade safety tips as a vertical list. getLoadingState loads the title and description
 * string arrays, and createContentView pairs them by index into TradeSafetyBean items shown by
 * CommodityTradeSafetyAdapter, so getLoadingState must run before the view is built.
 */
package com.zaltevex.corelibrary.activities.shopping;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.LoadingBaseActivity;
import com.zaltevex.corelibrary.adapter.shopping.CommodityTradeSafetyAdapter;
import com.zaltevex.corelibrary.bean.shopping.TradeSafetyBean;
import com.zaltevex.corelibrary.ui.LoadingPager;
import com.zaltevex.corelibrary.ui.decoration.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceUtils;

/**
 * 交易安全页面
 */
public class CommodityTradeSafetyActivity extends LoadingBaseActivity {
    public String[] titles;
    public String[] descriptions;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public View createContentView() throws Exception {
        RecyclerView rvContent = new RecyclerView(this);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setHasFixedSize(true);
        List<TradeSafetyBean> beans = new ArrayList<>();
        // The loop runs over the titles' length: descriptions must have at least as many entries
        // or indexing throws, and any extra descriptions are never shown.
        for (int i = 0; i < titles.length; i++) {
            beans.add(new TradeSafetyBean(titles[i], descriptions[i]));
        }
        // Each item gets a divider whose height comes from the divider_line_height dimension,
        // drawn in the normal background color.
        rvContent.addItemDecoration(new SpacesItemDecoration(0, ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.divider_line_height), ResourceUtils.getColor(R.color.normal_bg)));
        rvContent.setAdapter(new CommodityTradeSafetyAdapter(this, beans));
        return rvContent;
    }

    @Override
    public LoadingPager.PageState getLoadingState() {
        titles = ResourceUtils.getStringArray(R.array.trade_safety_titles);
        descriptions = ResourceUtils.getStringArray(R.array.trade_safety_descs);
        return LoadingPager.PageState.SUCCESS;
    }

    @Override
    public void onInitTitleBar() {

    }

    @Override
    public void setupData() {

    }

    @Override
    public String getTitleText() {
        // Uses only the first four characters of the trade_safety string; a shorter string would
        // make substring throw.
        return ResourceUtils.getString(R.string.trade_safety).substring(0, 4);
    }

}
