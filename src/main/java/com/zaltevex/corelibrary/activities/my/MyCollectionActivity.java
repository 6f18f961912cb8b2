/*
 * Tabbed screen of the user's collections, with tabs that come from the server. getLoadingState
 * fetches the collection types, and the tab titles, the page adapter and the tab layout mode are
 * all built from that list. Opening the screen clears the MyCollection badge. Switching tabs logs
 * an analytics event chosen by the type's id.
 */
package com.zaltevex.corelibrary.activities.my;

import android.view.View;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.base.BaseTabPagerActivity;
import com.zaltevex.corelibrary.bean.collection.CollectionListTypeBean;
import com.zaltevex.corelibrary.bean.collection.CollectionListTypeProtocol;
import com.zaltevex.corelibrary.ui.LoadingPager;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceUtils;
import unnamed.Analytics;
import unnamed.BadgeManager;
import unnamed.BadgeUtils;
import unnamed.CollectionFragmentFactory;
import unnamed.LogUtils;
import unnamed.SearchFragmentFactory;

/**
 * 描述：我的收藏页面
 */

public class MyCollectionActivity extends BaseTabPagerActivity {

    /**
     * Starts as an empty list rather than null; getLoadingState replaces it as a whole.
     */
    public List<CollectionListTypeBean> collectionTypes = new ArrayList<>();
    public CollectionListTypeProtocol protocol;
    public String[] titles;
    /**
     * Page number passed to the type request. It starts at 1 and goes up after each successful
     * load, so later calls ask for page 2, 3 and so on.
     */
    public int page = 1;

    @Override
    public View createContentView() throws Exception {
        BadgeManager.getInstance().clear(BadgeUtils.BADGE_SLOTS.get("MyCollection"));
        return super.createContentView();
    }

    @Override
    public void setupData() {

    }

    @Override
    public void onInitTitleBar() {

    }



    @Override
    public LoadingPager.PageState getLoadingState() {
        // Builds a new protocol object on each call. The page counter goes up only when loadData
        // returns without throwing, and the loaded list is passed to resolveState to choose the
        // page state.
        protocol = new CollectionListTypeProtocol();
        try {
            collectionTypes = (List) protocol.loadData(page, false).getD();
            page++;
            return resolveState(collectionTypes);
        } catch (Exception e) {
            // Any load failure is logged and the page shows the error state, with page left as it
            // was.
            LogUtils.logError(e.getMessage());
            return LoadingPager.PageState.ERROR;
        }
    }

    @Override
    public String getTitleText() {
        return ResourceUtils.getString(R.string.my_collection);

    }

    @Override
    public boolean isAdjustMode() {
        // Uses adjust mode when the number of types is at most the max_secondary_tab_adjust_num
        // resource. For example, 4 types against a limit of 5 gives true.
        return collectionTypes.size() <= ResourceUtils.getInteger(R.integer.max_secondary_tab_adjust_num);
    }


    @Override
    public SearchFragmentFactory createPagerAdapter() {
        return new CollectionFragmentFactory(collectionTypes);
    }


    @Override
    public String[] getTabTitles() {
        // Titles follow list order, so tab i matches collectionTypes.get(i), the same index
        // onPageSelected uses.
        titles = new String[collectionTypes.size()];
        for (int i = 0; i < collectionTypes.size(); i++) {
            titles[i] = collectionTypes.get(i).getTitle();
        }
        return titles;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // The event depends on the type's id, not on the tab position. An id other than 0 to 6 or
        // 14 logs nothing. For example, a tab at position 2 whose type id is 14 logs the
        // short-video event.
        int id = collectionTypes.get(position).getId();
        switch (id) {
            case 0:
                Analytics.logEvent(this, "ShouCangList_zonghe", "收藏列表页_综合分tab");
                break;
            case 1:
                Analytics.logEvent(this, "ShouCangList_neirong", "收藏列表页_内容分tab");
                break;
            case 2:
                Analytics.logEvent(this, "ShouCangList_touxiang", "收藏列表页_头像分tab");
                break;
            case 3:
                Analytics.logEvent(this, "ShouCangList_shuyingyin", "收藏列表页_书影音tab");
                break;
            case 4:
                Analytics.logEvent(this, "ShouCangList_gifts", "收藏列表页_礼包分tab");
                break;
            case 5:
                Analytics.logEvent(this, "ShouCangList_youxi", "收藏列表页_游戏tab");
                break;
            case 6:
                Analytics.logEvent(this, "ShouCangList_shangpin", "收藏列表页_商品分tab");
                break;
            case 14:
                Analytics.logEvent(this, "ShouCangList_xiaoshipin", "收藏列表页_小视频tab");
                break;
        }
    }

}
