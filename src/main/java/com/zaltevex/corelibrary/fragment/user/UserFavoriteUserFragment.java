/*
 * Shows, in a paged list, the users that one user has marked as favorites, and keeps each row's
 * follow state in step with broadcasts. getPagerState builds the loader from the userId argument
 * and loads the first page into favoriteUsers. createContentView wraps that list in an adapter
 * whose loadNextPage asks the same loader for later pages. A receiver registered in onCreate and
 * unregistered in onDestroy updates matching users when a follow change is broadcast. The error
 * view doubles as the empty hint, with its refresh button hidden.
 */
package com.zaltevex.corelibrary.fragment.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.user.UserInfoAdapter;
import com.zaltevex.corelibrary.bean.user.UserInfoBean;
import com.zaltevex.corelibrary.fragment.BasePagerFirstFragment;
import com.zaltevex.corelibrary.ui.LoadingPager;
import com.zaltevex.corelibrary.ui.decoration.SpacesItemDecoration;

import java.util.List;

import unnamed.AppConstants;
import unnamed.LogUtils;
import unnamed.ResourceUtils;
import unnamed.UserListLoader;

/**
 * 用户详情中我收藏的的Fragment
 */
public class UserFavoriteUserFragment extends BasePagerFirstFragment {

    /**
     * Starts at 1. getPagerState loads this page, and each later loadNextPage call asks for the next
     * page and increments it once the request returns, so the next call asks for page 2.
     */
    public int page = 1;// 用来加载下页
    public UserListLoader loader;
    public List<UserInfoBean> favoriteUsers;
    public UserInfoAdapter adapter;
    /**
     * Set in onCreate; onDestroy unregisters it only when it is non-null.
     */
    public FollowStateReceiver receiver;


    @Override
    public View createContentView() {
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setHasFixedSize(true);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // Both favoriteUsers and loader are set by getPagerState, so it must run before this view
        // is built; otherwise the adapter starts with a null list and loadNextPage has no loader.
        adapter = new UserInfoAdapter(getContext(), favoriteUsers) {
            @Override
            public List<UserInfoBean> loadNextPage() throws Exception {
                // The page number is raised only after the request returns, so it has not
                // advanced if loadData throws.
                List result = (List) loader.loadData(page + 1, false).getD();
                page++;
                return result;
            }
        };
        recyclerView.setAdapter(adapter);
        int space = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x7);
        SpacesItemDecoration decoration = new SpacesItemDecoration(0, space);
        recyclerView.addItemDecoration(decoration);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setBackgroundResource(R.color.normal_bg);
        return recyclerView;
    }

    @Override
    public LoadingPager.PageState getPagerState() {
        loader = new UserListLoader(){
            @Override
            public String getUserId() {
                // The id goes out as text; a missing userId argument gives "0".
                return String.valueOf(getArguments().getInt("userId", 0));
            }
        } ;
        try {
            favoriteUsers = (List) loader.loadData(page,false).getD();
            return resolveState(favoriteUsers);
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
            // Any failure loading the first page shows the error page; the exception message is
            // only logged.
            return LoadingPager.PageState.ERROR;
        }
    }

    @Override
    public void onBindErrorView(Button btnRefresh, TextView tvHint, ImageView ivError) {
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        btnRefresh.setVisibility(View.INVISIBLE);
        tvHint.setText("您还没有喜欢的用户哦");
    }

    public class FollowStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing followUserId reads as 0 and is ignored; a missing isFollow counts as 1.
            int followUserId = intent.getIntExtra("followUserId", 0);
            int followState = intent.getIntExtra("isFollow", 1);
            if (followUserId == 0) {
                return;
            }
            if (favoriteUsers == null) {
                return;
            }
            if (favoriteUsers.size() == 0) {
                return;
            }
            // The loop does not stop at the first match, so every entry with that uid is updated,
            // each with its own item refresh.
            for (int i = 0; i < favoriteUsers.size(); i++) {
                UserInfoBean userBean = favoriteUsers.get(i);
                if (userBean.getUid()==followUserId){
                    userBean.setIs_like(followState);
                    adapter.init(context,favoriteUsers);
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        receiver = new FollowStateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(AppConstants.updateUserFollowDataAction);
        // The broadcast action is the shared follow-update constant, and this registration is
        // paired with the unregister call in onDestroy.
        getContext().registerReceiver(receiver,filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            getContext().unregisterReceiver(receiver);
        }
    }
}
