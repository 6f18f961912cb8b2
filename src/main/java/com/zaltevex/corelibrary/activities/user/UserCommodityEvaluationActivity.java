/*
 * Shows MyReceivedZanAndCommentBean actions for the user named by the "userId" intent extra,
 * through a CommodityCommentAdapter. getLoadingState builds a request that adds viewed_uid to its
 * parameters, loads page 1, and stores the action list in actions. createContentView then wraps
 * actions in a RecyclerView. Its adapter fetches later pages with the same loader and page
 * counter. A failed first load gives EMPTY, not ERROR.
 */
package com.zaltevex.corelibrary.activities.user;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.LoadingBaseActivity;
import com.zaltevex.corelibrary.adapter.shopping.CommodityCommentAdapter;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.my.MyReceivedZanAndCommentBean;
import com.zaltevex.corelibrary.ui.LoadingPager;
import com.zaltevex.corelibrary.ui.decoration.SpacesItemDecoration;

import java.util.List;

import unnamed.MyReceivedZanAndCommentRequest;
import unnamed.LogUtils;
import unnamed.RequestParams;
import unnamed.ResourceUtils;

public class UserCommodityEvaluationActivity extends LoadingBaseActivity {
	public List<MyReceivedZanAndCommentBean.ActionBean> actions;
	public MyReceivedZanAndCommentRequest loader;
	public int page = 1;
	@Override
	public View createContentView() throws Exception {
		RecyclerView recyclerView = new RecyclerView(this);
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(new CommodityCommentAdapter(this, actions) {
			@Override
			public List<MyReceivedZanAndCommentBean.ActionBean> loadNextPage() throws Exception {
				// page 1 stays with getLoadingState and the first extra fetch asks for page 2.
				// page advances only once the request returns, so a failed load is asked for again.
				RequestResult<MyReceivedZanAndCommentBean> result = loader.loadData(page + 1,false);
				page++;
				// A null body or action list throws here, and the exception leaves loadNextPage
				// for the adapter to handle.
				return result.getD().getAction();
			}
		});
		// The spacing is the x1 dimension in pixels, and normal_bg is passed to the decoration as
		// its colour.
		int spacingInPixels = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x1);
		recyclerView.addItemDecoration(new SpacesItemDecoration(0, spacingInPixels,
				ResourceUtils.getColor(R.color.normal_bg)));
		return recyclerView;
	}

	@Override
	public void setupData() {
	}

	@Override
	public void onInitTitleBar() {

	}

	@Override
	public String getTitleText() {
		// The title is only the first four characters of commodity_evaluate_title; a shorter
		// string makes substring throw.
		return ResourceUtils.getString(R.string.commodity_evaluate_title).substring(0, 4);
	}

	@Override
	public LoadingPager.PageState getLoadingState() {
		loader = new MyReceivedZanAndCommentRequest(){
			@Override
			public RequestParams getParams() {
				RequestParams params = super.getParams();
				// With no "userId" extra this sends "0".
				params.put("viewed_uid", String.valueOf(getIntent().getIntExtra("userId", 0)));
				return params;
			}
		};
		try {
			RequestResult<MyReceivedZanAndCommentBean> result = loader.loadData(page,false);
			actions = result.getD().getAction();
			// The state is judged from the action list itself, so a response with no actions
			// resolves like an empty list.
			return resolveState(actions);
		} catch (Exception e) {
			LogUtils.e(e.getMessage());
		}
		// Any exception, including a null body, is logged and shown as EMPTY.
		return LoadingPager.PageState.EMPTY;
	}
}
