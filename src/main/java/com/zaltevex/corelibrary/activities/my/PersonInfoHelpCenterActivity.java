/*
 * Shows the help center as a vertical list from PersonInfoHelpCenterAdapter in a RecyclerView
 * built in code. Nothing is fetched, so the page counts as loaded at once. start() launches the
 * screen from any Context with an intent that carries no extras.
 */
package com.zaltevex.corelibrary.activities.my;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.LoadingBaseActivity;
import com.zaltevex.corelibrary.adapter.my.PersonInfoHelpCenterAdapter;
import com.zaltevex.corelibrary.ui.LoadingPager;

import unnamed.ResourceUtils;

public class PersonInfoHelpCenterActivity extends LoadingBaseActivity {
    public static void start(Context context){
        Intent intent = new Intent(context, PersonInfoHelpCenterActivity.class);
        context.startActivity(intent);
    }
    @Override
    public View createContentView() {
        RecyclerView recyclerView = new RecyclerView(this);
        PersonInfoHelpCenterAdapter adapter = new PersonInfoHelpCenterAdapter(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setBackgroundResource(R.color.normal_bg_dark);
        recyclerView.setAdapter(adapter);
        // Passes the launching intent through onNewIntent while the view is being built, before
        // the list is returned as the content.
        onNewIntent(getIntent());
        return recyclerView;
    }

    @Override
    public void onInitTitleBar() {

    }

    @Override
    public LoadingPager.PageState getLoadingState() {
        // There is no data to load, so the state is SUCCESS at once and the list shows without a
        // loading phase.
        return LoadingPager.PageState.SUCCESS;
    }

    @Override
    public String getTitleText() {
        return ResourceUtils.getString(R.string.person_info_help_title);
    }

    @Override
    public void setupData() {

    }
}
