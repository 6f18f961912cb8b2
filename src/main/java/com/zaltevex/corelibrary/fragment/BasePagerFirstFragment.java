/*
 * Reloads the pager whenever the fragment becomes visible, and on hiding runs BaseFragment.onPause
 * to set the paused flag.
 */
package com.zaltevex.corelibrary.fragment;

public abstract class BasePagerFirstFragment extends BaseFragment {
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            reloadPager();
        } else {
            // 不可见时按暂停处理，再次可见时会重新加载
            super.onPause();
        }
    }
}
