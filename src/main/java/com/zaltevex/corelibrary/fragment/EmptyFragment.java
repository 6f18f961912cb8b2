/*
 * Shows a fixed coming-soon layout and always reports SUCCESS without checking data; the init and
 * release hooks do nothing.
 */
package com.zaltevex.corelibrary.fragment;

import android.view.View;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.ui.LoadingPager;

public class EmptyFragment extends BaseFragment {

    @Override
    public void onRelease() {

    }

    @Override
    public void onInit() {

    }

    @Override
    public View createContentView() {
        return View.inflate(getContext(), R.layout.fragment_coming_soon, null);
    }

    @Override
    public LoadingPager.PageState getPagerState() {
        return LoadingPager.PageState.SUCCESS;
    }
}
