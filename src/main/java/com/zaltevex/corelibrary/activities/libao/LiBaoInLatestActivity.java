/*
 * Lists the newest gift packs in a paged, pull-to-refresh list shown through LiBaoInAdapter.
 * createPresenter builds a ListRequest whose parameters are computed anew on each getParams call.
 * loadPage runs that request for a page and unwraps the response envelope to the item list.
 */
package com.zaltevex.corelibrary.activities.libao;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.base.BaseSwipeToLoadListActivity;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.adapter.liabo.LiBaoInAdapter;
import com.zaltevex.corelibrary.bean.content.ContentAllTypeListBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ListRequest;
import unnamed.LogUtils;
import unnamed.RequestParams;
import unnamed.ResourceUtils;

public class LiBaoInLatestActivity extends BaseSwipeToLoadListActivity<ContentAllTypeListBean.DataBean, ListRequest> {

    @Override
    public void setupRecyclerView(RecyclerView recyclerView) {
        super.setupRecyclerView(recyclerView);
        recyclerView.setBackgroundColor(ResourceUtils.getColor(R.color.normal_bg_dark));
    }

    @Override
    public BaseListAdapter<ContentAllTypeListBean.DataBean> createAdapter() {
        return new LiBaoInAdapter(this, new ArrayList<ContentAllTypeListBean.DataBean>());
    }

    @Override
    public String getTitleText2() {
        return ResourceUtils.getString(R.string.new_libao);
    }

    @Override
    public List<ContentAllTypeListBean.DataBean> loadPage(ListRequest loader, int page) {
        try {
            ContentAllTypeListBean dataBean = loader.loadData(page, false).getD();
            return dataBean.getData();
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        return null;
    }

    @Override
    public ListRequest createPresenter() {
        // The override adds to the parameters from the superclass rather than replacing them, so
        // the base fields are still sent.
        ListRequest request = new ListRequest() {
            @Override
            public RequestParams getParams() {
                RequestParams params = super.getParams();
                params.put("channel_id", "30");
                params.put("tt_from", "pull");
                // Sends the number of items already shown, read at the time the parameters are
                // built. Example: with 20 items loaded the next request sends "20", and before any
                // list exists it sends "0".
                params.put("list_count", getItems() == null ? "0" : String.valueOf(getItems().size()));
                return params;
            }
        };
        return request;
    }
}
