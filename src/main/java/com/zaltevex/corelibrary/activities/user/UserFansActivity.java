/*
 * Lists UserInfoBean fans of the user named by the "userId" intent extra, under the fans title.
 * getLoadingState builds a FansRequest whose getUserId returns that extra, loads page 1 into
 * result, and maps it to a page state, or to ERROR on any exception. createContentView then shows
 * result's data in a RecyclerView. Its UserInfoAdapter fetches later pages through the same loader
 * and page counter.
 */
package com.zaltevex.corelibrary.activities.user;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.LoadingBaseActivity;
import com.zaltevex.corelibrary.adapter.user.UserInfoAdapter;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.user.UserInfoBean;
import com.zaltevex.corelibrary.ui.LoadingPager;
import com.zaltevex.corelibrary.ui.decoration.SpacesItemDecoration;

import java.util.List;

import unnamed.FansRequest;
import unnamed.LogUtils;
import unnamed.ResourceUtils;

public class UserFansActivity extends LoadingBaseActivity {
	public RequestResult<List<UserInfoBean>> result;
	public FansRequest loader;
	public int page = 1;

	@Override
	public View createContentView() throws Exception {
		// result is set only by getLoadingState, which must run first or this throws.
		List<UserInfoBean> moreUserInfos = result.getD();
		RecyclerView followsRecyclerView = new RecyclerView(this);
		followsRecyclerView.setHasFixedSize(true);
		followsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		followsRecyclerView.setAdapter(new UserInfoAdapter(this, moreUserInfos) {
			@Override
			public List<UserInfoBean> loadNextPage() throws Exception {
				// The first extra fetch asks for page 2, since page 1 came from getLoadingState.
				// page advances only once the request returns, so a failed load is asked for again.
				RequestResult<List<UserInfoBean>> arrayListRequestResult = loader.loadData(page + 1, false);
				page++;
				return arrayListRequestResult.getD();
			}
		});
		// Rows are spaced by the x7 dimension in whole pixels.
		int spacingInPixels = (int) (ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x7));
		followsRecyclerView.addItemDecoration(new SpacesItemDecoration(0, spacingInPixels));
		((DefaultItemAnimator) followsRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

		return followsRecyclerView;
	}

	@Override
	public LoadingPager.PageState getLoadingState() {
		loader = new FansRequest() {
			@Override
			public String getUserId() {
				// A missing extra gives "0".
				return String.valueOf(getIntent().getIntExtra("userId", 0));
			}
		};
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
		return ResourceUtils.getString(R.string.fans);
	}
}
