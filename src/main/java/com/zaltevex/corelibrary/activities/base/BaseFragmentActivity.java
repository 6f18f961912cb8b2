/*
 * Hosts one fragment, supplied by the subclass, inside a shared container layout. The title bar
 * text comes from getPageTitle, and the back button finishes the activity.
 */
package com.zaltevex.corelibrary.activities.base;

import android.os.Handler;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.fragment.BaseFragment;

public abstract class BaseFragmentActivity extends BaseActivity {
    @Override
    public void initView() {
        setContentView(R.layout.fragment_container);

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        BaseFragment fragment = createFragment();
        fragmentTransaction.add(R.id.fragment_container_fl, fragment);
        fragmentTransaction.commit();
        // commit() is asynchronous, so reloadPager is posted 500 ms later to give the transaction
        // time to run.
        new Handler().postDelayed(fragment::reloadPager, 500);
    }


    @Override
    public void initData() {

    }

    public abstract BaseFragment createFragment();


    @Override
    public void initTitleBar() {
        ((TextView) findViewById(R.id.page_title)).setText(getPageTitle());
        findViewById(R.id.page_back).setOnClickListener(view -> finish());
    }

    public abstract String getPageTitle();
}
