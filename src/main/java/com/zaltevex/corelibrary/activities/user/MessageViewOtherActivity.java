/*
 * Lists ViewDataBean users fetched through ViewOtherRequest under the title "我查看的".
 * getLoadingState runs first: it creates the loader, fetches page 1 into result, and maps that to
 * a page state, or to ERROR on any exception. createContentView wraps result's data in a
 * RecyclerView. Its adapter's loadNextPage shares the loader and page fields, so later pages
 * continue from where the first load stopped.
 */
package com.zaltevex.corelibrary.activities.user;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.LoadingBaseActivity;
import com.zaltevex.corelibrary.adapter.user.ViewUserAdapter;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.user.ViewDataBean;
import com.zaltevex.corelibrary.ui.LoadingPager;
import com.zaltevex.corelibrary.ui.decoration.SpacesItemDecoration;

import java.util.List;

import unnamed.LogUtils;
import unnamed.ResourceUtils;
import unnamed.ViewOtherRequest;

public class MessageViewOtherActivity extends LoadingBaseActivity {
	public RequestResult<List<ViewDataBean>> result;
	public ViewOtherRequest loader;
	public int page = 1;

	@Override
	public View createContentView() throws Exception {
		// result comes only from getLoadingState; without that call it is null and this throws.
		List<ViewDataBean> moreUserInfos = result.getD();
		RecyclerView followsRecyclerView = new RecyclerView(this);
		followsRecyclerView.setHasFixedSize(true);
		followsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		followsRecyclerView.setAdapter(new ViewUserAdapter(this, moreUserInfos) {
			@Override
			public List<ViewDataBean> loadNextPage() throws Exception {
				// The first extra fetch asks for page 2, since page 1 came from getLoadingState.
				// page advances only once the request returns, so a failed load is asked for again.
				RequestResult<List<ViewDataBean>> arrayListRequestResult = loader.loadData(page + 1, false);
				page++;
				return arrayListRequestResult.getD();
			}
		});
		// Rows are spaced by divider_line_height in whole pixels.
		int spacingInPixels = (int) (ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.divider_line_height));
		followsRecyclerView.addItemDecoration(new SpacesItemDecoration(0, spacingInPixels));

		return followsRecyclerView;
	}

	@Override
	public LoadingPager.PageState getLoadingState() {
		// Replaced on every loading pass; the adapter reads this field at each page fetch.
		loader = new ViewOtherRequest();
		try {
			result = loader.loadData(page, false);
			return resolveState(result);
		} catch (Exception e) {
			LogUtils.e(e.getMessage());
		}
		return LoadingPager.PageState.ERROR;
	}

	@Override
	public void setupData() {

	}

	@Override
	public void onInitTitleBar() {

	}

	@Override
	public String getTitleText() {
		return "我查看的";
	}
}
