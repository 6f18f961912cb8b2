/*
 * Shows the user's balance records as five filtered lists that are all fetched up front and
 * switched between from a popup opened by the title. getLoadingState builds one
 * BalanceRecordRequest per filter, loads page one of each and decides the page state from the
 * unfiltered result. createContentView then connects the record list to those preloaded lists. The
 * selected index of typeSelectAdapter is the shared key: the paging callback uses it to pick which
 * request and page counter to advance, and the popup click handler uses it to pick which list the
 * record adapter shows.
 */
package com.zaltevex.corelibrary.activities.balance;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.LoadingBaseActivity;
import com.zaltevex.corelibrary.adapter.balance.BalanceRecordAdapter;
import com.zaltevex.corelibrary.adapter.balance.BalanceRecordTypeSelectAdapter;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.balance.BalanceRecordBean;
import com.zaltevex.corelibrary.bean.balance.BalanceRecordTypeBean;
import com.zaltevex.corelibrary.ui.LoadingPager;

import java.util.ArrayList;
import java.util.List;

import unnamed.BalanceRecordRequest;
import unnamed.CommentSortPopup;
import unnamed.LogUtils;
import unnamed.RequestParams;
import unnamed.ResourceUtils;

/**余额记录
 */
public class BalanceRecordActivity extends LoadingBaseActivity implements CommentSortPopup.PopupCallback {
    public Context context;
    /**
     * Last page loaded for the unfiltered list. Every counter starts at 1 because getLoadingState
     * fetches page 1, and loadNextPage asks for the counter plus one.
     */
    public int allPage = 1;
    // 1充值
    public int rechargePage = 1;
    // 2消费
    public int consumptionPage = 1;
    // 3收益
    public int incomePage = 1;
    /**
     * Page counter for the list filtered with type "4"; it follows the same rule as the other
     * counters.
     */
    public int type4Page = 1;

    /**
     * Icons for the selected state of each filter entry. Index i here, in grayTypeIcons and in
     * typeTitles describes the same entry, so the three arrays must stay in the same order, and
     * typeTitles must be at least as long as this array.
     */
    public static final int[] mainColorTypeIcons = {
            R.drawable.ic_record_type_all_main_color,
            R.drawable.ic_record_type_recharge_main_color,
            R.drawable.ic_record_type_consumption_main_color,
            R.drawable.ic_record_type_income_main_color
    };

    public static final int[] grayTypeIcons = {
            // 全部、充值、消费、收益
            R.drawable.ic_record_type_all_gray,
            R.drawable.ic_record_type_recharge_gray,
            R.drawable.ic_record_type_consumption_gray,
            R.drawable.ic_record_type_income_gray
    };

    /**
     * Read once, at class initialisation, through ResourceUtils rather than through an activity
     * instance.
     */
    public static final String[] typeTitles = ResourceUtils.getStringArray(R.array.record_type_titles);
    /**
     * First page of each filter as returned by getLoadingState; the popup click handler hands one
     * of these lists to recordAdapter.
     */
    public List<BalanceRecordBean> allRecords;
    public List<BalanceRecordBean> rechargeRecords;
    public List<BalanceRecordBean> consumptionRecords;
    public List<BalanceRecordBean> incomeRecords;
    public List<BalanceRecordBean> type4Records;

    public BalanceRecordAdapter recordAdapter;
    /**
     * One request per filter. The filtered ones only add a "type" parameter to the shared base
     * request, and each has its own page counter.
     */
    public BalanceRecordRequest allLoader;
    public BalanceRecordRequest rechargeLoader;
    public BalanceRecordRequest consumptionLoader;
    public BalanceRecordRequest incomeLoader;
    public BalanceRecordRequest type4Loader;
    public BalanceRecordTypeSelectAdapter typeSelectAdapter;
    public View contentView;
    public CommentSortPopup filterPopup;

    public BalanceRecordActivity() {
        context = this;
    }

    @Override
    public View createContentView() throws Exception {
        // The record adapter starts on allRecords, so getLoadingState must already have filled it
        // when this runs.
        contentView = View.inflate(this, R.layout.activity_balance_records, null);
        RecyclerView rv_balance_records = contentView.findViewById(R.id.rv_balance_records);
        rv_balance_records.setHasFixedSize(true);
        rv_balance_records.setLayoutManager(new LinearLayoutManager(context));
        recordAdapter = new BalanceRecordAdapter(context, allRecords) {
            @Override
            public List<BalanceRecordBean> loadNextPage() throws Exception {
                // The filter currently selected in the popup decides which request and counter are
                // used. Example: with index 1 and rechargePage at 1, page 2 of the recharge list
                // is requested and rechargePage becomes 2. The counter only advances after
                // loadData returns, so a thrown exception leaves it unchanged and the same page is
                // asked for next time. An index outside 0 to 4 yields null.
                int selectedIndex = typeSelectAdapter.getSelectedIndex();
                switch (selectedIndex) {
                    case 0:
                        RequestResult<List<BalanceRecordBean>> allRequestResult = allLoader.loadData(allPage + 1, false);
                        allPage++;
                        return allRequestResult.getD();

                    case 1:
                        RequestResult<List<BalanceRecordBean>> rechargeRequestResult = rechargeLoader.loadData(rechargePage + 1, false);
                        rechargePage++;
                        return rechargeRequestResult.getD();

                    case 2:
                        RequestResult<List<BalanceRecordBean>> consumptionRequestResult = consumptionLoader.loadData(consumptionPage + 1, false);
                        consumptionPage++;
                        return consumptionRequestResult.getD();

                    case 3:
                        RequestResult<List<BalanceRecordBean>> incomeRequestResult = incomeLoader.loadData(incomePage + 1, false);
                        incomePage++;
                        return incomeRequestResult.getD();

                    case 4:
                        RequestResult<List<BalanceRecordBean>> type4RequestResult = type4Loader.loadData(type4Page + 1, false);
                        type4Page++;
                        return type4RequestResult.getD();
                }
                return null;
            }
        };
        rv_balance_records.setAdapter(recordAdapter);
        // Built only once, so the selected filter survives a later rebuild of the content view.
        // One entry is built per icon from the parallel icon and title arrays.
        if (typeSelectAdapter == null) {
            // 初始化筛选列表列表
            List<BalanceRecordTypeBean> types = new ArrayList<>(); // 分类列表
            for (int i = 0; i < mainColorTypeIcons.length; i++) {
                BalanceRecordTypeBean typeBean = new BalanceRecordTypeBean(mainColorTypeIcons[i], grayTypeIcons[i], typeTitles[i]);
                types.add(typeBean);
            }
            typeSelectAdapter = new BalanceRecordTypeSelectAdapter(context, types);
        }
        return contentView;
    }


    @Override
    public void onInitTitleBar() {

    }

    @Override
    public LoadingPager.PageState getLoadingState() {
        // Each filtered request reuses the base parameters and only adds "type"; allLoader adds
        // nothing, which gives the unfiltered list.
        allLoader = new BalanceRecordRequest();
        rechargeLoader = new BalanceRecordRequest() {
            @Override
            public RequestParams getParams() {
                RequestParams requestParams = super.getParams();
                requestParams.put("type", "1");
                return requestParams;
            }
        };
        consumptionLoader = new BalanceRecordRequest() {
            @Override
            public RequestParams getParams() {
                RequestParams requestParams = super.getParams();
                requestParams.put("type", "2");
                return requestParams;
            }
        };
        incomeLoader = new BalanceRecordRequest() {
            @Override
            public RequestParams getParams() {
                RequestParams requestParams = super.getParams();
                requestParams.put("type", "3");
                return requestParams;
            }
        };
        type4Loader = new BalanceRecordRequest() {
            @Override
            public RequestParams getParams() {
                RequestParams requestParams = super.getParams();
                requestParams.put("type", "4");
                return requestParams;
            }
        };
        // All five first pages load one after another in this call. An exception from any of them
        // turns the whole screen into ERROR, while a normal return is judged only by the
        // unfiltered result.
        try {
            RequestResult<List<BalanceRecordBean>> allRequestResult = allLoader.loadData(allPage, false);
            allRecords = allRequestResult.getD();
            RequestResult<List<BalanceRecordBean>> rechargeRequestResult = rechargeLoader.loadData(rechargePage, false);
            rechargeRecords = rechargeRequestResult.getD();
            RequestResult<List<BalanceRecordBean>> consumptionRequestResult = consumptionLoader.loadData(consumptionPage, false);
            consumptionRecords = consumptionRequestResult.getD();
            RequestResult<List<BalanceRecordBean>> incomeRequestResult = incomeLoader.loadData(incomePage, false);
            incomeRecords = incomeRequestResult.getD();
            RequestResult<List<BalanceRecordBean>> type4RequestResult = type4Loader.loadData(type4Page, false);
            type4Records = type4RequestResult.getD();
            return resolveState(allRequestResult);
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
            return LoadingPager.PageState.ERROR;
        }
    }

    @Override
    public void onTitleClick(LinearLayout title, TextView tv_title_name, ImageView iv_title_arrow) {
        // The popup is anchored to the content view, so a title click before the content exists
        // does nothing.
        if (contentView != null)
            showFilterPopup(contentView);
    }

    private void showFilterPopup(View location) {
        // Returning while a popup is showing stops repeated title taps from stacking popups; a
        // dismissed popup is rebuilt from scratch on the next tap.
        if (filterPopup != null && filterPopup.isShowing())
            return;
        // The same dimension is used for width and height, which gives a square popup.
        int popupWidth = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x173);
        filterPopup = new CommentSortPopup.Builder(this)
                .setContentLayout(R.layout.recycler_view_item)
                .setSize(popupWidth, popupWidth)
                .setAnimationStyle(R.style.AnimFade)
                .setCallback(BalanceRecordActivity.this)
                .setFocusable(true)
                .build();
        // Shown at the top, pushed down by a fixed dimension plus the status bar height. It is
        // skipped while the activity is finishing, so nothing is attached to a window that is
        // being torn down.
        if (!isFinishing())
            filterPopup.showAtLocation(location, Gravity.TOP, 0, ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x50) + ResourceUtils.getStatusBarHeight());
    }

    @Override
    public void setupData() {

    }

    @Override
    public String getTitleText() {
        return ResourceUtils.getString(R.string.balance_records);
    }

    @Override
    public boolean showTitleArrow() {
        return true;
    }

    @Override
    public void bindView(View view, int layoutResId, CommentSortPopup popup) {
        // Called by the popup builder to fill its layout. The filter list reuses the single
        // typeSelectAdapter, so its selection carries over from one popup to the next.
        view.setBackgroundResource(R.drawable.sort_popup_window);
        RecyclerView recyclerViewItem = (RecyclerView) view.findViewById(R.id.recyclerView_item);
        recyclerViewItem.setHasFixedSize(true);
        recyclerViewItem.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewItem.setLayoutParams((LinearLayout.LayoutParams)recyclerViewItem.getLayoutParams());
        recyclerViewItem.setAdapter(typeSelectAdapter);
        recyclerViewItem.setPadding(0, ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x21), 0, ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x10));
        // A tap stores the new index first, because loadNextPage reads it to pick the request.
        // Then the record adapter is re-initialised with that filter's first-page list, and the
        // popup is closed through the filterPopup field.
        typeSelectAdapter.setOnItemClickListener((BalanceRecordTypeSelectAdapter.OnItemClickListener) (typeView, position) -> {
            typeSelectAdapter.setSelectedIndex(position);
            typeSelectAdapter.notifyDataSetChanged();
            switch (position) {
                case 0:
                    recordAdapter.init(context, allRecords);
                    break;

                case 1:
                    recordAdapter.init(context, rechargeRecords);
                    break;

                case 2:
                    recordAdapter.init(context, consumptionRecords);
                    break;

                case 3:
                    recordAdapter.init(context, incomeRecords);
                    break;

                case 4:
                    recordAdapter.init(context, type4Records);
                    break;
            }
            recordAdapter.notifyDataSetChanged();
            filterPopup.dismiss();
        });
    }
}
