/*
 * Base for fragments whose view is a LoadingPager. onCreateView builds one pager per fragment
 * instance and routes its background, state, success view and empty-view callbacks back to this
 * class, while subclasses supply the state through getPagerState and the content through
 * createContentView. The pager is detached in onDestroyView and returned again by the next
 * onCreateView, so it outlives the view. onInit and onRelease run from onCreate and onDestroy, a
 * pause followed by a resume reloads the pager once, and resolveState maps loaded data to a page
 * state and logs the user out on a 401 code.
 */
package com.zaltevex.corelibrary.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.ui.LoadingPager;

import java.util.List;
import java.util.Map;

import unnamed.ResourceUtils;
import unnamed.ToastUtils;
import unnamed.UserSession;

/**
 * 加载框架的基类
 */

public abstract class BaseFragment extends Fragment {

    /**
     * Set by onPause and cleared by onResume after it has reloaded the pager.
     */
    public boolean paused = false;
    /**
     * Created once in onCreateView and reused when the view is created again; null until the first
     * onCreateView.
     */
    public LoadingPager loadingPager;

    // 执行操作的最小时间间隔
    public static final long CLICK_INTERVAL = 600L;
    /**
     * Time of the last click accepted by isRapidClick; rejected clicks leave it unchanged.
     */
    public long lastClickTime = 0L;

    /**
     * Returns true when called within CLICK_INTERVAL of the last accepted click, and only accepted
     * clicks restart the window: calls at 1000, 1400 and 1650 ms give false, true, false, because
     * 1650 is compared with 1000.
     */
    public boolean isRapidClick() {
        long clickTime = System.currentTimeMillis();
        if (clickTime - lastClickTime >= CLICK_INTERVAL) {
            lastClickTime = clickTime;
            return false;
        } else {
            return true;
        }
    }

    /**
     * 根据数据判断页面状态，返回码为401时提示并退出登录
     */
    public LoadingPager.PageState resolveState(Object... data) {
        // Checks each argument in order and returns on the first one that is null or empty; with
        // no arguments, or when every argument passes, the result is SUCCESS. A List passed here
        // arrives as one element and is not spread.
        for (Object object : data) {
            if (object == null) {
                return LoadingPager.PageState.EMPTY;
            }
            if (object instanceof RequestResult) {
                RequestResult result = (RequestResult) object;
                // A 401 code shows the result's message, logs the user out and ends the scan with
                // ERROR before the payload is examined.
                if (result.getC() == 401) {
                    ToastUtils.show(getContext(), result.getM());
                    UserSession.logout2(getContext());
                    return LoadingPager.PageState.ERROR;
                }
                if (result.getD() == null) {
                    return LoadingPager.PageState.EMPTY;
                }
                if (result.getD() instanceof List && ((List)result.getD()).size() == 0) {
                    return LoadingPager.PageState.EMPTY;
                }
                if (result.getD() instanceof Map && ((Map)result.getD()).size() == 0) {
                    return LoadingPager.PageState.EMPTY;
                }
            }
            if (object instanceof List && ((List)object).size() == 0) {
                return LoadingPager.PageState.EMPTY;
            }
            if (object instanceof Map && ((Map)object).size() == 0) {
                return LoadingPager.PageState.EMPTY;
            }
        }
        return LoadingPager.PageState.SUCCESS;
    }

    public int getBackgroundRes() {
        return R.color.normal_bg_dark;
    }

    public void onBindErrorView(Button btnRetry, TextView tvError, ImageView imageView) {

    }

    /**
     * Does nothing until onCreateView has created the pager.
     */
    public void reloadPager() {
        if (loadingPager != null) {
            loadingPager.retry();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onInit();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The pager lives in a field, so a later onCreateView reuses it; a View can have only one
        // parent, so it is removed from any old parent before it is returned.
        if (loadingPager == null) {
            loadingPager = new LoadingPager(ResourceUtils.getContext()) {
                @Override
                public int getBackgroundResource() {
                    return BaseFragment.this.getBackgroundRes();
                }

                @Override
                public LoadingPager.PageState getPageState() {
                    return BaseFragment.this.getPagerState();
                }

                @Override
                public View createSuccessView() {
                    return BaseFragment.this.createContentView();
                }

                @Override
                public void setupEmptyView(Button btnRetry, TextView tvError, ImageView iv) {
                    // The default empty-view setup runs first, so onBindErrorView sees and can
                    // change the views after it.
                    super.setupEmptyView(btnRetry, tvError, iv);
                    BaseFragment.this.onBindErrorView(btnRetry, tvError, iv);
                }
            };
        } else  {
            ViewParent parent = loadingPager.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(loadingPager);
            }
        }
        return loadingPager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        onRelease();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching here leaves the pager free to be attached again by the next onCreateView.
        if (loadingPager != null && loadingPager.getParent() instanceof ViewGroup) {
            ((ViewGroup)loadingPager.getParent()).removeView(loadingPager);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 暂停后再次显示时重新加载
        if (paused) {
            // Reloads once per pause, and clearing the flag keeps a later resume that had no pause
            // from reloading.
            reloadPager();
            paused = false;
        }
    }

    /**
     * 释放资源，在onDestroy中调用
     */
    public void onRelease() {

    }

    /**
     * 初始化数据，在onCreate中调用
     */
    public void onInit() {

    }

    /**
     * 所在的tab被选中时调用，基类默认不处理
     */
    public void onTabSelected() {
    }

    /**
     * 加载成功后创建视图
     */
    public abstract View createContentView();

    /**
     * 返回当前加载状态
     */
    public abstract LoadingPager.PageState getPagerState();
}
