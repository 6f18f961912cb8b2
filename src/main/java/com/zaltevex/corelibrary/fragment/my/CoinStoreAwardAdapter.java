/*
 * Adapts the award list for MyCoinStoreAwardFragment. To load more rows it reads and advances the
 * fragment's loader and page. When an award's detail is clicked it sends an award-confirm request
 * whose reply is shown as a dialog. The diamond and coin receive clicks are overridden to do
 * nothing.
 */
package com.zaltevex.corelibrary.fragment.my;

import android.content.Context;
import android.widget.Button;

import com.zaltevex.corelibrary.adapter.my.PersonInfoMyDrawAwardAdapter;
import com.zaltevex.corelibrary.bean.my.MyAwardBean;

import java.util.List;

import unnamed.RequestManager;
import unnamed.RequestTask;

public class CoinStoreAwardAdapter extends PersonInfoMyDrawAwardAdapter {

    private final MyCoinStoreAwardFragment fragment;

    public CoinStoreAwardAdapter(MyCoinStoreAwardFragment fragment, Context context, List<MyAwardBean> items) {
        super(context, items);
        this.fragment = fragment;
    }

    /**
     * Static accessor that lets AwardConfirmCallback, which holds only the adapter, reach the
     * adapter's context.
     */
    public static Context contextOf(CoinStoreAwardAdapter adapter) {
        return adapter.getContext();
    }

    @Override
    public void onReceiveDiamondClick(Button receive_diamond_btn, int pos, String winId) {
    }

    @Override
    public void onReceiveCoinClick(Button receive_coin_btn, int pos, String winId) {
    }

    @Override
    public void onAwardDetailClick(String winId) {
        // The task pairs the request for this winId with a callback bound to this adapter, whose
        // onData shows the returned hint.
        RequestManager.getInstance().execute(new RequestTask<>
                (new AwardConfirmRequest(winId), new AwardConfirmCallback(this)));
    }

    @Override
    public List<MyAwardBean> loadNextPage() throws Exception {
        // Asks for the next page and advances the counter once it returns: page 1 came from the first load, so the first load-more asks for page 2.
        List<MyAwardBean> result = (List<MyAwardBean>) fragment.loader.loadData(fragment.page + 1, false).getD();
        // The counter lives on the fragment, whose refresh sets it back to 1, so paging restarts
        // after a pull-to-refresh; a load that throws leaves it unchanged.
        fragment.page++;
        return result;
    }
}
