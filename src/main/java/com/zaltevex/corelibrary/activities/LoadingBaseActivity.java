/*
 * Base screen that inflates a shared layout with a status-bar spacer, title bar, cover overlay,
 * extension slot and a frame holding a LoadingPager, then leaves content, title and data setup to
 * subclasses through abstract hooks. The status bar is configured in onCreate before the
 * superclass runs. initView wires the views and builds or reattaches the pager, and each onResume
 * asks the pager, once created, to retry. The pager's hooks call back into createContentView,
 * getLoadingState and isImmersive, and resolveState turns fetched values into the pager's EMPTY,
 * ERROR or SUCCESS state. The back key and the back button share one rule: finish, or reopen
 * SplashActivity first when this screen is the task root.
 */
package com.zaltevex.corelibrary.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.base.BaseActivity;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.ui.LoadingPager;

import java.util.List;
import java.util.Map;

import unnamed.ResourceUtils;
import unnamed.ToastUtils;
import unnamed.UserSession;
import unnamed.ViewAnimator;

/**
 * Activity基类
 */

public abstract class LoadingBaseActivity extends BaseActivity {
    /**
     * Holds the name of this base class, not of the running subclass, because it is fixed when the
     * class loads.
     */
    public static String className = LoadingBaseActivity.class.getName();

    /**
     * 标题的父类容器
     */
    public RelativeLayout titleRelativeLayout;

    /**
     * 返回控件
     */
    public LinearLayout pageBackButton;

    /**
     * 标题文本
     */
    public TextView pageTitleView;

    /**
     * 标题容器
     */
    public LinearLayout titleLayout;

    /**
     * 三角形箭头
     */
    public ImageView titleArrow;

    /**
     * 作加载页面
     */
    public LoadingPager loadingPager;

    /**
     * 用于扩展的View所装的容器
     */
    public LinearLayout extensionLayout;

    /**
     * base loading装的容器
     */
    public FrameLayout loadingContainer;

    /**
     * 默认黑色覆层view
     */
    public View coverBlack;

    /**
     * 装覆层的容器
     */
    public FrameLayout coverLayout;

    /**
     * 是否给状态栏设置颜色，false时状态栏透明
     */
    public boolean useStatusBarColor = false;

    /**
     * false时状态栏文字为深色
     */
    public boolean lightStatusBar = true;

    /**
     * 设置加载页面数据
     *
     * @return 返回页面状态
     */
    public abstract LoadingPager.PageState getLoadingState();

    /**
     * 实例化一个新的View,用于显示数据返回成功后显示的View
     */
    public abstract View createContentView() throws Exception;

    /**
     * 是否显示标题栏及状态栏占位
     */
    public boolean useStatusBarHeight() {
        // Returning false hides both the title bar and the status-bar spacer in initView.
        return true;
    }

    /**
     * 修改标题
     */
    public void setTitleText(String title) {
        // Null until initView has run, so earlier calls are ignored rather than failing.
        if (pageTitleView != null) {
            pageTitleView.setText(title);
        }
    }

    //设置title的value
    public abstract String getTitleText();

    /**
     * 刷新Loading界面，重新加载Loading界面的数据
     */
    public void refreshLoadingPager() {
        // Skipped before initView creates the pager; onResume relies on this guard.
        if (loadingPager != null) {
            loadingPager.retry();
        }
    }

    /**
     * 由initTitleBar调用，子类实现
     */
    public abstract void onInitTitleBar();

    /**
     * initData时调用，子类实现
     */
    public abstract void setupData();

    /**
     * 显示覆层
     */
    public void showCover() {
        // Requires initView to have run, since coverBlack is only looked up there; the cover fades
        // toward 0.7 alpha over 300 ms.
        coverBlack.setVisibility(View.VISIBLE);
        ViewAnimator.animateAlpha(coverBlack, 300, 0.7f);
    }

    public boolean isCoverEnabled() {
        return true;
    }

    /**
     * 隐藏覆层
     */
    public void hideCover() {
        ViewAnimator.animateAlpha(coverBlack, 300, 0.7f);
        // Visibility is dropped only after the same 300 ms the animation uses, so the view stays
        // visible while it animates.
        coverBlack.postDelayed(() -> {
            coverBlack.setVisibility(View.GONE);
        }, 300);
    }

    @Override
    public boolean isImmersive() {
        // Also feeds the pager's hasCustomBackground, so overriding this changes what the pager is
        // told about its background.
        return false;
    }

    @Override
    public boolean isStatusBarTinted() {
        return false;
    }

    @Override
    public void initTitleBar() {
        onInitTitleBar();
    }

    @Override
    public void initData() {
        setupData();
    }

    @Override
    public void initView() {
        // Every view lookup below depends on this layout; the fields stay null until it is set.
        setContentView(R.layout.base_loading);

        //使用沉浸式状态栏所需要设置的view
        View statusBarView = findViewById(R.id.view_status_bar);

        //返回键
        pageBackButton = findViewById(R.id.page_back);

        //标题栏处可点击的父容器
        titleLayout = findViewById(R.id.ll_page_title);

        //标题的TextView
        pageTitleView = findViewById(R.id.page_title);

        //标题后面的三角形
        titleArrow = findViewById(R.id.page_title_arrow);

        //加载页的容器
        loadingContainer = findViewById(R.id.fl_base_loading);

        //标题的父容器
        titleRelativeLayout = findViewById(R.id.page_title_rl);

        //覆层的父容器
        coverLayout = findViewById(R.id.fl_cover);

        coverBlack = findViewById(R.id.cover_black);

        extensionLayout = findViewById(R.id.page_extension_ll);

        //设置标题文本
        pageTitleView.setText(getTitleText());

        //返回按钮的点击事件
        pageBackButton.setOnClickListener(view -> exitToSplash());

        //标题的点击事件以及箭头的显示
        titleLayout.setOnClickListener(v -> onTitleClick(titleLayout, pageTitleView, titleArrow));
        // The arrow stays hidden unless a subclass overrides showTitleArrow to return true.
        titleArrow.setVisibility(showTitleArrow() ? View.VISIBLE : View.GONE);

        //是否显示标题栏及状态栏占位
        if (!useStatusBarHeight()) {
            titleRelativeLayout.setVisibility(View.GONE);
            statusBarView.setVisibility(View.GONE);
        } else {
            // Posted so the height is set once the spacer is attached and has layout params; the
            // spacer then fills the area under the status bar that setupStatusBar lets content
            // draw behind.
            statusBarView.post(() -> {
                ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
                layoutParams.height = ResourceUtils.getStatusBarHeight();
                statusBarView.setLayoutParams(layoutParams);
            });
        }

        // A repeated initView call reuses the existing pager instead of rebuilding it.
        if (loadingPager == null) {
            loadingPager = new LoadingPager(ResourceUtils.getContext()) {
                @Override
                public View createSuccessView() throws Exception {
                    // Each pager hook forwards to this activity's methods, so the subclass
                    // supplies the content view and state the pager shows.
                    return createContentView();
                }

                @Override
                public boolean hasCustomBackground() {
                    return isImmersive();
                }

                @Override
                public LoadingPager.PageState getPageState() {
                    return getLoadingState();
                }

                @Override
                public void setupEmptyView(Button retryButton, TextView emptyMessage, ImageView emptyIcon) {
                    // Default setup runs first, so the subclass hook sees the views after the
                    // pager's own setup and its changes are not overwritten by it.
                    super.setupEmptyView(retryButton, emptyMessage, emptyIcon);
                    LoadingBaseActivity.this.onPagerViewsBound(retryButton, emptyMessage, emptyIcon);
                }
            };
        } else {
            // An Android view may have only one parent; detaching here keeps the addView below
            // from throwing when the pager still sits in an old container.
            ViewParent parent = loadingPager.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(loadingPager);
            }
        }

        //隐藏覆层
        hideLayout(coverLayout);

        onExtensionAttached(extensionLayout);

        // Loading starts before the pager is added to the container; onResume triggers another
        // retry later.
        loadingPager.retry();
        //加载页
        loadingContainer.addView(loadingPager);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Window flags are applied before super.onCreate, so useStatusBarColor and lightStatusBar
        // must already hold their final values by then, for example through field initializers.
        setupStatusBar();
        super.onCreate(savedInstanceState);
    }

    /**
     * 设置沉浸式状态栏
     */
    public void setupStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 状态栏颜色变化
            // 5.0及以上
            View decorView = getWindow().getDecorView();
            // Lays content out behind the status bar, which is why initView sizes a spacer view.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            // 设置状态栏颜色为深底。保证信号仍为白色
            if (useStatusBarColor) {
                getWindow().setStatusBarColor(getStatusBarColor());
            } else {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //4.4-5.0设置透明状态栏,同时可以设置状态栏的view块的背景
            // 透明状态栏
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!lightStatusBar) {
                // This call replaces all flags set above, leaving only dark status-bar icons and
                // full-screen layout; LAYOUT_STABLE is dropped in this case.
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    }

    /**
     * 返回逻辑的处理
     *
     * @param keyCode 返回键code值
     * @param event   事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Same rule as exitToSplash, applied to the hardware back key; the event is consumed
            // either way.
            if (!this.isTaskRoot()) {
                finish();
            } else {
                Intent intent = new Intent(ResourceUtils.getContext(), SplashActivity.class);
                // NEW_TASK lets the start work even when the context from ResourceUtils is not an
                // activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ResourceUtils.getContext().startActivity(intent);
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 返回页面的处理,为任务栈根页面时回到启动页
     */
    public void exitToSplash() {
        // When other screens remain below in the task, finishing returns to them; as task root,
        // SplashActivity is started first so the app does not simply close.
        if (!this.isTaskRoot()) {
            finish();
        } else {
            Intent intent = new Intent(ResourceUtils.getContext(), SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ResourceUtils.getContext().startActivity(intent);
            finish();
        }
    }

    /**
     * 获取状态栏颜色
     */
    public int getStatusBarColor() {
        // Used only when useStatusBarColor is true.
        return ResourceUtils.getColor(R.color.color050D1C);
    }

    /**
     * 标题的点击事件,基类默认不处理
     */
    public void onTitleClick(LinearLayout pageTitleLayout, TextView pageTitle, ImageView arrowIcon) {
    }

    /**
     * 自定义emptyView的逻辑，基类默认什么也不不处理
     */
    public void onPagerViewsBound(Button retryButton, TextView emptyMessage, ImageView emptyIcon) {
    }

    /**
     * 获取是否显示小箭头的标识
     */
    public boolean showTitleArrow() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the pager data on each return to the foreground.
        refreshLoadingPager();
    }

    /**
     * 框架容器隐藏
     */
    public void hideLayout(FrameLayout layout) {
        layout.setVisibility(View.GONE);
    }

    /**
     * 根据返回的数据判断页面状态，401时提示并退出登录
     */
    public LoadingPager.PageState resolveState(Object... values) {
        // Arguments are checked in order and the first null or empty one decides; with no
        // arguments the result is SUCCESS. Example: a RequestResult with code 200 and an empty
        // List as data gives EMPTY, while (nonEmptyList, null) gives EMPTY at the second value.
        for (Object value : values) {
            if (value == null) {
                return LoadingPager.PageState.EMPTY;
            }

            if (value instanceof RequestResult) {
                RequestResult requestResult = (RequestResult) value;
                // Code 401 shows the server message, logs the user out and closes this screen
                // before reporting ERROR.
                if (requestResult.getC() == 401) {
                    ToastUtils.show(this, requestResult.getM());
                    UserSession.logout2(this);
                    finish();
                    return LoadingPager.PageState.ERROR;
                }
                Object data = requestResult.getD();
                if (data == null) {
                    return LoadingPager.PageState.EMPTY;
                }
                // Non-empty data, or data of another type, falls through, so the checks below then
                // see the RequestResult itself, which is neither a List nor a Map.
                if (data instanceof List && ((List) data).size() == 0) {
                    return LoadingPager.PageState.EMPTY;
                }
                if (data instanceof Map && ((Map) data).size() == 0) {
                    return LoadingPager.PageState.EMPTY;
                }
            }

            if (value instanceof List && ((List) value).size() == 0) {
                return LoadingPager.PageState.EMPTY;
            }

            if (value instanceof Map && ((Map) value).size() == 0) {
                return LoadingPager.PageState.EMPTY;
            }
        }

        // Reached only when every value was non-null, non-empty and not a 401 result.
        return LoadingPager.PageState.SUCCESS;
    }

    /**
     * 用于扩展的View，默认不做处理
     */
    public void onExtensionAttached(LinearLayout extensionLayout) {
    }
}
