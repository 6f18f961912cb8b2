/*
 * Shows a swipe-to-refresh paged list of ContentAllTypeListBean.DataBean items under the hot_libao
 * title. The base class gets its ListRequest from createPresenter and calls loadPage for each
 * page. onRefresh and onLoadMore set ttFrom before handing off, so the request parameters built
 * afterwards report which gesture caused the fetch.
 */
package com.zaltevex.corelibrary.activities.subindex;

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

public class HotLiBaoActivity extends BaseSwipeToLoadListActivity<ContentAllTypeListBean.DataBean, ListRequest> {
	@Override
	public BaseListAdapter<ContentAllTypeListBean.DataBean> createAdapter() {
		return new LiBaoInAdapter(this, new ArrayList<ContentAllTypeListBean.DataBean>());
	}

	@Override
	public String getTitleText2() {
		return ResourceUtils.getString(R.string.hot_libao);
	}

	@Override
	public List<ContentAllTypeListBean.DataBean> loadPage(ListRequest request, int page) {
		try {
			// Any failure, including a null body from getD, is caught and logged, and null is
			// handed back to the base class instead of a list.
			ContentAllTypeListBean contentAllTypeListBean = request.loadData(page, false).getD();
			return contentAllTypeListBean.getData();
		} catch (Exception e) {
			LogUtils.e(e.getMessage());
			return null;
		}
	}

	// "pull" on refresh, "load_more" when paging; sent as tt_from
	public String ttFrom = "pull";

	@Override
	public ListRequest createPresenter() {
		// Reset so the first load through a newly created presenter is reported as "pull".
		ttFrom = "pull";
		return new ListRequest() {
			@Override
			public RequestParams getParams() {
				RequestParams params = super.getParams();
				params.put("channel_id", "30");
				params.put("tt_from", ttFrom);
				// list_count is the number of items already held, for example "20" after one
				// 20-item page, or "0" while the item list is still null.
				params.put("list_count", HotLiBaoActivity.this.getItems() == null ? "0" : String.valueOf(HotLiBaoActivity.this.getItems().size()));
				return params;
			}
		};
	}

	@Override
	public void onLoadMore() {
		// Set before the base call so any parameters built for this load carry "load_more" instead
		// of "pull".
		ttFrom = "load_more";
		super.onLoadMore();
	}

	@Override
	public void onRefresh() {
		ttFrom = "pull";
		super.onRefresh();
	}
}
