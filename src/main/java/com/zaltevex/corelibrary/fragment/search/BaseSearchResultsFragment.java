/*
 * Loads one page of search results for a single content type and shows them in a swipe-to-load
 * list. The type id and keyword both come from the fragment arguments. createSource builds a
 * SearchDataLoader whose request carries them, and loadItems picks the matching section of the
 * response by the same id. setupRecyclerView sets spacing according to the layout manager, which
 * subclasses may replace, and turns off change animations.
 */
package com.zaltevex.corelibrary.fragment.search;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.adapter.search.SearchComprehensivesSubListAdapter;
import com.zaltevex.corelibrary.bean.search.SearchResultBean;
import com.zaltevex.corelibrary.fragment.BaseSwipeToLoadListFragment;
import com.zaltevex.corelibrary.ui.decoration.SpacesItemDecoration;

import java.util.List;
import java.util.Objects;

import unnamed.LogUtils;
import unnamed.RequestParams;
import unnamed.ResourceUtils;
import unnamed.SearchDataLoader;

public class BaseSearchResultsFragment extends BaseSwipeToLoadListFragment<SearchResultBean.DataListBean.ListBean, SearchDataLoader> {

    @Override
    public BaseListAdapter<SearchResultBean.DataListBean.ListBean> createAdapter() {
        return new SearchComprehensivesSubListAdapter(getContext(), getItems());
    }

    @Override
    public List<SearchResultBean.DataListBean.ListBean> loadItems(SearchDataLoader source, int pageIndex) {
        // Stays null when the type id has no case below or when any call in a chain throws, so
        // this method can return null rather than an empty list.
        List<SearchResultBean.DataListBean.ListBean> listBeans = null;
        try {
            // Each case loads the page, then reads one named section of the response; for example,
            // type id 3 reads getSectionTen() and 14 reads getSectionNine(). Ids 7 to 10 and 13
            // have no case. A missing arguments bundle throws here and is caught below.
            switch (getArguments().getInt("SearchContentTypeId")) {
                case 1:
                    listBeans = source.loadData(pageIndex, false).getD().getData().getVZDWR529().getList();
                    break;
                case 2:
                    listBeans = source.loadData(pageIndex, false).getD().getData().getNp5AM5PG().getList();
                    break;
                case 3:
                    listBeans = source.loadData(pageIndex, false).getD().getData().getSectionTen().getList();
                    break;
                case 4:
                    listBeans = source.loadData(pageIndex, false).getD().getData().getGgD4LDn4().getList();
                    break;
                case 5:
                    listBeans = source.loadData(pageIndex, false).getD().getData().getYp5BwDaL().getList();
                    break;
                case 6:
                    listBeans = source.loadData(pageIndex, false).getD().getData().getX7Dj8O64().getList();
                    break;
                case 11:
                    listBeans = source.loadData(pageIndex, false).getD().getData().getAdXzKOQn().getList();
                    break;
                case 12:
                    listBeans = source.loadData(pageIndex, false).getD().getData().getXmO6PDgo().getList();
                    break;
                case 14:
                    listBeans = source.loadData(pageIndex, false).getD().getData().getSectionNine().getList();
                    break;
                case 15:
                    listBeans = source.loadData(pageIndex, false).getD().getData().getBnXrkOqz().getList();
                    break;
            }
        } catch (Exception e) {
            // Any failure, whether from the load or from a null link in a getter chain, is reduced
            // to its message. listBeans is assigned only after a whole chain succeeds, so it
            // remains null.
            LogUtils.error(e.getMessage());
        }
        return listBeans;
    }

    @Override
    public SearchDataLoader createSource() {
        return new SearchDataLoader() {
            @Override
            public RequestParams getParams() {
                // Starts from the loader's own parameters and adds type and keyword, reading the
                // arguments on each call.
                RequestParams requestParams = super.getParams();
                requestParams.put("type", String.valueOf(BaseSearchResultsFragment.this.getArguments().getInt("SearchContentTypeId")));
                requestParams.put("keyword", BaseSearchResultsFragment.this.getArguments().getString("SearchKeyword"));
                return requestParams;
            }
        };
    }

    @Override
    public int getBackgroundRes() {
        return R.color.transparent;
    }

    @Override
    public void setupRecyclerView(RecyclerView view) {
        super.setupRecyclerView(view);
        // GridLayoutManager extends LinearLayoutManager, so the grid test must come first, or grid
        // lists would take the linear branch and get the x7 decoration.
        if (getLayoutManager() instanceof GridLayoutManager) {
            int padding = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x4);
            view.setPadding(padding, 0, padding, 0);
        } else if (getLayoutManager() instanceof LinearLayoutManager) {
            view.addItemDecoration(new SpacesItemDecoration(0, ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x7)));
        }
        ((DefaultItemAnimator) Objects.requireNonNull(view.getItemAnimator())).setSupportsChangeAnimations(false);
    }
}
