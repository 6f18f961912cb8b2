/*
 * Lists one user's answers in a swipe list whose base class drives paging, with pull-to-refresh
 * turned off. createSource builds a request that adds the userId argument as the uid parameter,
 * and loadItems fetches one page from it. The adapter starts with an empty list for the base class
 * to fill.
 */
package com.zaltevex.corelibrary.fragment.user;

import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.adapter.user.UserAnswerAdapter;
import com.zaltevex.corelibrary.bean.user.UserInfoAnswerBean;
import com.zaltevex.corelibrary.fragment.BaseSwipeToLoadListFragment;
import com.zaltevex.corelibrary.ui.decoration.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import unnamed.LogUtils;
import unnamed.RequestParams;
import unnamed.ResourceUtils;
import unnamed.AnswerListRequest;

public class UserInfoAnswerFragment extends BaseSwipeToLoadListFragment<UserInfoAnswerBean, AnswerListRequest> {

    @Override
    public BaseListAdapter<UserInfoAnswerBean> createAdapter() {
        return new UserAnswerAdapter(getContext(), new ArrayList<UserInfoAnswerBean>());
    }

    @Override
    public List<UserInfoAnswerBean> loadItems(AnswerListRequest source, int page) {
        try {
            // Any exception is logged and becomes null for the base class to handle.
            return (List) source.loadData(page, false).getD();
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
        return null;
    }

    @Override
    public AnswerListRequest createSource() {
        return new AnswerListRequest() {
            @Override
            public RequestParams getParams() {
                RequestParams params = super.getParams();
                // Without arguments the uid is sent as "0"; with arguments but no userId, getInt's
                // default also gives "0".
                params.put("uid", getArguments() != null ? String.valueOf(getArguments().getInt("userId", 0)) : "0");
                return params;
            }
        };
    }

    @Override
    public void setupRecyclerView(RecyclerView recyclerView) {
        super.setupRecyclerView(recyclerView);
        recyclerView.setBackgroundColor(ResourceUtils.getColor(R.color.normal_bg_dark));
        int space = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x12);
        SpacesItemDecoration decoration = new SpacesItemDecoration(space, 0);
        recyclerView.addItemDecoration(decoration);
    }

    @Override
    public void setupSwipeLayout(SwipeToLoadLayout swipeToLoadLayout) {
        super.setupSwipeLayout(swipeToLoadLayout);
        // Only loading more at the bottom stays on, because refresh is disabled after the base
        // setup runs.
        swipeToLoadLayout.setRefreshEnabled(false);
    }
}
