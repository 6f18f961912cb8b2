/*
 * Lists one user's moments in the shared swipe list, with refresh turned off and the base class's
 * recycler setup kept as it is. The loader takes its user id from the userId argument, and
 * loadItems fetches each page.
 */
package com.zaltevex.corelibrary.fragment.user;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.adapter.user.UserMomentAdapter;
import com.zaltevex.corelibrary.bean.moment.MomentBean;
import com.zaltevex.corelibrary.fragment.BaseSwipeToLoadListFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.LogUtils;
import unnamed.MomentLoader;

public class UserInfoMomentFragment extends BaseSwipeToLoadListFragment<MomentBean, MomentLoader> {


    @Override
    public BaseListAdapter<MomentBean> createAdapter() {
        return new UserMomentAdapter(getContext(), new ArrayList<MomentBean>());
    }

    @Override
    public List<MomentBean> loadItems(MomentLoader source, int page) {
        try {
            // Errors are logged and become null rather than propagating.
            return (List) source.loadData(page, false).getD();
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
        return null;
    }

    @Override
    public MomentLoader createSource() {
        return new MomentLoader() {
            @Override
            public String getUserId() {
                // No arguments, or no userId in them, yields "0".
                return getArguments() != null ? String.valueOf(getArguments().getInt("userId", 0)) : "0";
            }
        };
    }

    @Override
    public void setupSwipeLayout(SwipeToLoadLayout swipeToLoadLayout) {
        super.setupSwipeLayout(swipeToLoadLayout);
        swipeToLoadLayout.setRefreshEnabled(false);
    }
}
