/*
 * Runs one combined search and shows, as a single vertical list, each result section that has
 * items. getPagerState loads page 1 with the arguments' keyword and type id, filters the ten
 * sections down to the non-empty ones and returns a page state. createContentView then passes
 * those sections and the keyword to SearchComprehensiveAdapter. It relies on getPagerState having
 * run first, since within this class only that method sets them.
 */
package com.zaltevex.corelibrary.fragment.search;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.search.SearchComprehensiveAdapter;
import com.zaltevex.corelibrary.bean.search.SearchResultBean;
import com.zaltevex.corelibrary.fragment.BasePagerFirstFragment;
import com.zaltevex.corelibrary.ui.LoadingPager;
import com.zaltevex.corelibrary.ui.decoration.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.LogUtils;
import unnamed.RequestParams;
import unnamed.ResourceUtils;
import unnamed.SearchDataLoader;

public class SearchComprehensiveFragment extends BasePagerFirstFragment {

    /**
     * Set in getPagerState: the loader, its response body, the filtered sections (null until a
     * non-null response arrives) and the keyword read from the arguments.
     */
    public SearchDataLoader searchLoader;
    public SearchResultBean searchResult;
    public List<SearchResultBean.DataListBean> resultSections;
    public String keyword;

    @Override
    public int getBackgroundRes() {
        return R.color.transparent;
    }

    @Override
    public View createContentView() {
        RecyclerView recyclerView = new RecyclerView(Objects.requireNonNull(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // resultSections may still be null here if the response was null or the load threw.
        recyclerView.setAdapter(new SearchComprehensiveAdapter(getContext(), resultSections, keyword));
        recyclerView.addItemDecoration(new SpacesItemDecoration(0, ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x7)));
        return recyclerView;
    }

    @Override
    public LoadingPager.PageState getPagerState() {
        // Stored before loadData below, because the loader's getParams reads this field through
        // getKeyword when it builds the request.
        keyword = Objects.requireNonNull(getArguments()).getString("SearchKeyword");
        searchLoader = new SearchDataLoader() {
            @Override
            public RequestParams getParams() {
                // Starts from a new RequestParams, not super.getParams() as
                // BaseSearchResultsFragment does, then adds only type and keyword.
                RequestParams requestParams = new RequestParams();
                requestParams.put("type", String.valueOf(Objects.requireNonNull(SearchComprehensiveFragment.this.getArguments()).getInt("SearchContentTypeId")));
                requestParams.put("keyword", getKeyword(SearchComprehensiveFragment.this));
                return requestParams;
            }
        };
        try {
            searchResult = searchLoader.loadData(1, false).getD();
            if (searchResult != null) {
                resultSections = collectNonEmptySections();
            }
            // resolveState gets both the response and the section list; the list keeps its earlier
            // value, null on a first run, when the response was null.
            return resolveState(searchResult, resultSections);
        } catch (Exception e) {
            // Any exception, including a null section object inside collectNonEmptySections, ends
            // in the ERROR state below.
            LogUtils.error(e.getMessage());
        }
        return LoadingPager.PageState.ERROR;
    }


    /**
     * Static accessor that the loader's getParams uses to read the given instance's keyword at
     * request time.
     */
    public static String getKeyword(SearchComprehensiveFragment instance) {
        return instance.keyword;
    }

    /**
     * 收集所有搜索结果中非空的列表
     *
     * @return List
     */
    private List<SearchResultBean.DataListBean> collectNonEmptySections() {
        // Requires a non-null searchResult, which getPagerState checks first. Sections go in the
        // order of the checks, not type-id order: if only SectionTen and VZDWR529 have items, the
        // result is [SectionTen, VZDWR529]. With no items anywhere, the list is empty, not null.
        List<SearchResultBean.DataListBean> listBeans = new ArrayList<>();

        if (searchResult.getData().getGgD4LDn4().getList() != null && searchResult.getData().getGgD4LDn4().getList().size() != 0) {
            listBeans.add(searchResult.getData().getGgD4LDn4());
        }
        if (searchResult.getData().getSectionTen().getList() != null && searchResult.getData().getSectionTen().getList().size() != 0) {
            listBeans.add(searchResult.getData().getSectionTen());
        }
        if (searchResult.getData().getNp5AM5PG().getList() != null && searchResult.getData().getNp5AM5PG().getList().size() != 0) {
            listBeans.add(searchResult.getData().getNp5AM5PG());
        }
        if (searchResult.getData().getX7Dj8O64().getList() != null && searchResult.getData().getX7Dj8O64().getList().size() != 0) {
            listBeans.add(searchResult.getData().getX7Dj8O64());
        }
        if (searchResult.getData().getAdXzKOQn().getList() != null && searchResult.getData().getAdXzKOQn().getList().size() != 0) {
            listBeans.add(searchResult.getData().getAdXzKOQn());
        }
        if (searchResult.getData().getYp5BwDaL().getList() != null && searchResult.getData().getYp5BwDaL().getList().size() != 0) {
            listBeans.add(searchResult.getData().getYp5BwDaL());
        }
        if (searchResult.getData().getXmO6PDgo().getList() != null && searchResult.getData().getXmO6PDgo().getList().size() != 0) {
            listBeans.add(searchResult.getData().getXmO6PDgo());
        }
        if (searchResult.getData().getBnXrkOqz().getList() != null && searchResult.getData().getBnXrkOqz().getList().size() != 0) {
            listBeans.add(searchResult.getData().getBnXrkOqz());
        }
        if (searchResult.getData().getSectionNine().getList() != null && searchResult.getData().getSectionNine().getList().size() != 0) {
            listBeans.add(searchResult.getData().getSectionNine());
        }
        if (searchResult.getData().getVZDWR529().getList() != null && searchResult.getData().getVZDWR529().getList().size() != 0) {
            listBeans.add(searchResult.getData().getVZDWR529());
        }
        return listBeans;
    }
}
