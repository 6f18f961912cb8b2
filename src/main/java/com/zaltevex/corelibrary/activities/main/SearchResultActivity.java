/*
 * Shows results for the keyword in the "SearchKeyword" extra: it loads a list of search types and
 * shows one tab page per type, with the keyword passed to the pages through SearchFragmentAdapter.
 * searchTypes is the shared state: getLoadingState fills it, then getTabTitles, createPagerAdapter
 * and the event handler all index it in the same order, so tab i, page i and type i line up. A new
 * search from here saves the keyword, opens a fresh copy of this activity and closes the current
 * one. The EventBus registration in onPreInit is undone in releaseResources.
 */
package com.zaltevex.corelibrary.activities.main;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.github.piasy.biv.view.BigImageView;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.base.BaseTabPagerActivity;
import com.zaltevex.corelibrary.bean.search.SearchTypeListBean;
import com.zaltevex.corelibrary.ui.LoadingPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.SearchHistoryDao;
import unnamed.ZoomDisablingImageListener;
import unnamed.SearchTypeSelectedEvent;
import unnamed.ShareUtils;
import unnamed.ToastUtils;
import unnamed.SearchFragmentFactory;
import unnamed.KeyboardUtils;
import unnamed.SimpleTextWatcher;
import unnamed.LogUtils;
import unnamed.SearchTypeListLoader;
import unnamed.TabNavigatorAdapter;
import unnamed.EventLogger;
import unnamed.SearchFragmentAdapter;
import unnamed.PagerAdapterBase;
import unnamed.ResourceUtils;

public class SearchResultActivity extends BaseTabPagerActivity {


    /**
     * 页码
     */
    public int pageIndex = 1;

    /**
     * Filled by getLoadingState; it stays the empty list if the load throws before assignment,
     * giving zero tabs.
     */
    public List<SearchTypeListBean> searchTypes = new ArrayList<>();
    /**
     * 搜索数据加载器
     */
    public SearchTypeListLoader searchDataLoader;

    /**
     * Created in inflateLayout and used by search() to save each new keyword.
     */
    public SearchHistoryDao historyStore;


    /**
     * 搜索编辑框
     */
    public EditText searchEdit;

    /**
     * 查找按钮
     */
    public Button searchButton;

    /**
     * Written by getTabTitles and read by createIndicatorAdapter, so getTabTitles must run first
     * or the indicator gets null.
     */
    public String[] tabTitles;


    @Override
    public String getTitleText() {
        // No title text; the header with the back button and search box comes from
        // activity_search_result instead.
        return null;
    }


    @Override
    public void onInitTitleBar() {

    }

    @Override
    public void setupData() {

    }

    @Override
    public boolean useStatusBarHeight() {
        // False because the layout has its own status bar spacer, sized in inflateLayout.
        return false;
    }


    @Override
    public LoadingPager.PageState getLoadingState() {
        // A new loader on each call; it requests page pageIndex and then advances it, so a second
        // call asks for page 2.
        searchDataLoader = new SearchTypeListLoader();
        try {
            searchTypes = searchDataLoader.loadData(pageIndex, false).getD();
            pageIndex++;
            LoadingPager.PageState loadingState = resolveState(searchTypes);
            return loadingState;
        } catch (Exception e) {
            LogUtils.logError(e.getMessage());
            return LoadingPager.PageState.ERROR;
        }
    }

    @Override
    public View inflateLayout() {
        // The store is created before any listener that can call search() is attached.
        historyStore = new SearchHistoryDao(this);
        View rootView = View.inflate(this, R.layout.activity_search_result, null);
        View view_status_bar = rootView.findViewById(R.id.view_status_bar);
        searchEdit = (EditText) rootView.findViewById(R.id.edit);
        searchButton = (Button) rootView.findViewById(R.id.searchButton);
        ImageView backButton = (ImageView) rootView.findViewById(R.id.iv_back);
        BigImageView bivBg = (BigImageView) rootView.findViewById(R.id.biv_bg);

        view_status_bar.post(() -> {
            ViewGroup.LayoutParams layoutParams = view_status_bar.getLayoutParams();
            layoutParams.height = ResourceUtils.getStatusBarHeight();
            view_status_bar.setLayoutParams(layoutParams);
        });


        // Set before the text watcher is added, so the watcher does not fire for it and the
        // explicit setSearchButtonEnabled call below sets the initial state. A missing extra gives
        // null, which TextView shows as empty.
        searchEdit.setText(getIntent().getStringExtra("SearchKeyword"));
        searchEdit.setSingleLine(true);

        // Only the IME search action is consumed; the keyboard is hidden before search() may
        // replace this screen.
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {

            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(SearchResultActivity.this);
                search();
                return true;
            }
            return false;
        });


        searchEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                setSearchButtonEnabled(s.length() != 0);
            }
        });

        // Set before the initial state so the implicit setClickable(true) from setOnClickListener
        // cannot override a disabled button.
        searchButton.setOnClickListener(view -> {
            search();
        });


        // E.g. opened with "cat" the button starts enabled; opened with no keyword it starts
        // disabled.
        setSearchButtonEnabled(searchEdit.getText().length() != 0);


        backButton.setOnClickListener(view -> {
            finish();
        });


        // 设置背景大图

        bivBg.setImageLoaderCallback(new ZoomDisablingImageListener(bivBg));
        bivBg.showImage(ShareUtils.getResourceUri(this, R.drawable.question_and_answer_bg));

        return rootView;
    }

    @Override
    public SearchFragmentFactory createPagerAdapter() {
        // The keyword comes from the intent, not the edit box, so the pages show the search that
        // opened this screen even if the box was edited.
        SearchFragmentAdapter adapter = new SearchFragmentAdapter(searchTypes, getIntent().getStringExtra("SearchKeyword"));
        return adapter;
    }

    @Override
    public String[] getTabTitles() {
        // One title per type in list order; e.g. three types give a three-element array indexed
        // like the pages.
        tabTitles = new String[searchTypes.size()];
        for (int i = 0; i < searchTypes.size(); i++) {
            tabTitles[i] = searchTypes.get(i).getTitle();
        }
        return tabTitles;
    }

    @Override
    public PagerAdapterBase createIndicatorAdapter() {
        return new TabNavigatorAdapter(tabTitles, getViewPager(), R.drawable.ic_tab_indicator_short, 1.5652174f);
    }

    @Override
    public boolean isAdjustMode() {
        return false;
    }

    @Override
    public void releaseResources() {
        // Pairs with the register in onPreInit so the bus holds no reference to this activity
        // after it is released.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPreInit() {
        EventBus.getDefault().register(this);
    }

    /**
     * Runs on the main thread, where ViewPager changes belong; it selects the first type whose id
     * equals the event's type id and does nothing when none matches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SearchTypeSelectedEvent event) {
        for (int i = 0; i < searchTypes.size(); i++) {
            if (event.getTypeId().equals(searchTypes.get(i).getId())) {
                getViewPager().setCurrentItem(i);
                break;
            }
        }
    }

    /**
     * 搜索
     */
    private void search() {

        EventLogger.logEvent(this, "SearchList", "搜索结果列表");
        String content = searchEdit.getText().toString();
        if (!TextUtils.isEmpty(content)) {
            // 保存至本地搜索记录中
            historyStore.saveSearch(content);
            // Starts a fresh result screen for the new keyword instead of reloading in place, so
            // the types and pages are loaded again.
            Intent intent = new Intent(this, SearchResultActivity.class);
            intent.putExtra("SearchKeyword", content);
            startActivity(intent);
            // Finishing the current screen keeps result screens from piling up when the user
            // searches repeatedly.
            finish();
        } else {
            ToastUtils.showToast(this, this.getString(R.string.search_empty));
        }
    }

    /**
     * 设置查找按钮的是否可点击
     */
    private void setSearchButtonEnabled(boolean enabled) {
        // Same logic as in SearchActivity: clickability and colours switch together.
        searchButton.setClickable(enabled);
        if (enabled) {
            searchButton.setBackgroundResource(R.drawable.bg_btn_search_clickable_true);
            searchButton.setTextColor(ResourceUtils.getColor(R.color.normal_white_text));
        } else {
            searchButton.setBackgroundResource(R.drawable.bg_btn_search_clickable_false);
            searchButton.setTextColor(ResourceUtils.getColor(R.color.color_B3E8E8E8));
        }
    }


}
