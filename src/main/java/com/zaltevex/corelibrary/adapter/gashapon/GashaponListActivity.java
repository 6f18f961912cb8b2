/*
 * Shows a new GashaponFragment inside the BaseFragmentActivity shell, titled with the gashapon
 * string resource.
 */
package com.zaltevex.corelibrary.adapter.gashapon;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.base.BaseFragmentActivity;
import com.zaltevex.corelibrary.fragment.BaseFragment;
import com.zaltevex.corelibrary.fragment.gashapon.GashaponFragment;

import unnamed.ResourceUtils;

public class GashaponListActivity extends BaseFragmentActivity {

    @Override
    public BaseFragment createFragment() {
        // Each call builds a fresh fragment instance.
        return new GashaponFragment();
    }

    @Override
    public String getPageTitle() {
        return ResourceUtils.getString(R.string.gashapon);
    }
}
