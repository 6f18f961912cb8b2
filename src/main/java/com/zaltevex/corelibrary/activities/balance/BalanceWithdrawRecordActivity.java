/*
 * Lists the user's past withdrawals page by page. getLoadingState loads page one through a
 * WithdrawRecordRequest and derives the page state from it. createContentView then hands that list
 * to the adapter, whose loadNextPage fetches later pages from the same request.
 */
package com.zaltevex.corelibrary.activities.balance;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.LoadingBaseActivity;
import com.zaltevex.corelibrary.adapter.balance.BalanceWithdrawRecordAdapter;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.balance.BalanceWithdrawRecordBean;
import com.zaltevex.corelibrary.ui.LoadingPager;

import java.util.List;

import unnamed.LogUtils;
import unnamed.ResourceUtils;
import unnamed.WithdrawRecordRequest;

public class BalanceWithdrawRecordActivity extends LoadingBaseActivity {

    public WithdrawRecordRequest loader;
    public List<BalanceWithdrawRecordBean> records;
    /**
     * Last page loaded: getLoadingState fetches page 1, and each loadNextPage call asks for page
     * plus one.
     */
    public int page = 1;

    @Override
    public View createContentView() throws Exception {
        View contentView = View.inflate(this, R.layout.activity_balance_withdraw_records, null);
        RecyclerView rv_balance_withdraw_records = contentView.findViewById(R.id.rv_balance_withdraw_records);
        rv_balance_withdraw_records.setHasFixedSize(true);
        rv_balance_withdraw_records.setLayoutManager(new LinearLayoutManager(this));
        rv_balance_withdraw_records.setAdapter(new BalanceWithdrawRecordAdapter(this, records) {
            @Override
            public List<BalanceWithdrawRecordBean> loadNextPage() throws Exception {
                // Example: with page at 3, page 4 is requested and page becomes 4. If loadData
                // throws, page is not advanced, so the next call asks for page 4 again.
                RequestResult<List<BalanceWithdrawRecordBean>> recordRequestResult = loader.loadData(page + 1, false);
                page++;
                return recordRequestResult.getD();
            }
        });
        return contentView;
    }

    @Override
    public void onInitTitleBar() {

    }

    @Override
    public LoadingPager.PageState getLoadingState() {
        loader = new WithdrawRecordRequest();
        try {
            records = loader.loadData(page, false).getD();
            // Any exception while loading is logged by its message and turns the screen into
            // ERROR.
            return resolveState(records);
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
            return LoadingPager.PageState.ERROR;
        }
    }

    @Override
    public void setupData() {

    }

    @Override
    public String getTitleText() {
        return ResourceUtils.getString(R.string.withdraw_cash_record);
    }
}
