/*
 * Lists moment comment items for one user in the shared swipe list, with refresh turned off.
 * createSource makes a loader that takes its user id from the userId argument, and loadItems reads
 * one page from it. setupRecyclerView adds spacing built from two dimension values.
 */
package com.zaltevex.corelibrary.fragment.user;

import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.adapter.user.UserMomentCommentAdapter;
import com.zaltevex.corelibrary.bean.user.UserMomentCommentBean;
import com.zaltevex.corelibrary.fragment.BaseSwipeToLoadListFragment;
import com.zaltevex.corelibrary.ui.decoration.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import unnamed.LogUtils;
import unnamed.ResourceUtils;
import unnamed.UserMomentCommentLoader;

public class UserInfoMomentCommentFragment extends BaseSwipeToLoadListFragment<UserMomentCommentBean, UserMomentCommentLoader> {

    @Override
    public BaseListAdapter<UserMomentCommentBean> createAdapter() {
        return new UserMomentCommentAdapter(getContext(), new ArrayList<UserMomentCommentBean>());
    }

    @Override
    public List<UserMomentCommentBean> loadItems(UserMomentCommentLoader source, int page) {
        try {
            // A failed load is logged and returned as null, not rethrown.
            return (List) source.loadData(page, false).getD();
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
        return null;
    }

    @Override
    public UserMomentCommentLoader createSource() {
        return new UserMomentCommentLoader() {
            @Override
            public String getUserId() {
                // Returns "0" when the fragment has no arguments or no userId.
                return getArguments() != null ? String.valueOf(getArguments().getInt("userId", 0)) : "0";
            }
        };
    }

    @Override
    public void setupRecyclerView(RecyclerView recyclerView) {
        super.setupRecyclerView(recyclerView);
        int space1 = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x12);
        int space2 = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x7);
        // x12 and x7 go to the decoration as its two spacing values, where the answer list passes
        // x12 and 0.
        SpacesItemDecoration decoration = new SpacesItemDecoration(space1, space2);
        recyclerView.addItemDecoration(decoration);
    }

    @Override
    public void setupSwipeLayout(SwipeToLoadLayout swipeToLoadLayout) {
        super.setupSwipeLayout(swipeToLoadLayout);
        // Only bottom load-more remains; refresh is switched off after the base setup runs.
        swipeToLoadLayout.setRefreshEnabled(false);
    }
}
