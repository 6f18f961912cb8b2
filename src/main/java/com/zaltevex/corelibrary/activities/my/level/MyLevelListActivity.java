/*
 * Shows the level list as a three-column grid from MyLevelListAdapter, in a RecyclerView built in
 * code. Nothing is fetched, so getLoadingState reports SUCCESS at once.
 */
package com.zaltevex.corelibrary.activities.my.level;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.LoadingBaseActivity;
import com.zaltevex.corelibrary.adapter.my.level.MyLevelListAdapter;
import com.zaltevex.corelibrary.ui.LoadingPager;

import unnamed.ResourceUtils;

public class MyLevelListActivity extends LoadingBaseActivity {
    @Override
    public View createContentView() throws Exception {
        RecyclerView recyclerView = new RecyclerView(this);
        MyLevelListAdapter adapter = new MyLevelListAdapter(this);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        // The grid fills the width, wraps its height and has 5dp side margins, which dp2px turns
        // into pixels for setMargins.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(ResourceUtils.dp2px(5),0,ResourceUtils.dp2px(5),0);
        recyclerView.setLayoutParams(lp);
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onInitTitleBar() {

    }

    @Override
    public LoadingPager.PageState getLoadingState() {
        // The adapter needs no loaded data here, so the page shows immediately with no loading
        // phase.
        return LoadingPager.PageState.SUCCESS;
    }

    @Override
    public String getTitleText() {
        return ResourceUtils.getString(R.string.my_level_permission);
    }

    @Override
    public void setupData() {

    }
}
