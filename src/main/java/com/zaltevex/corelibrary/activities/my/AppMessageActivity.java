/*
 * Shows system notifications as a paged list fetched with an AppMessageRequest. getLoadingState
 * creates the loader and fetches the first page into the result field. createContentView then
 * clears the badge slot registered under MyAppMessage, builds the RecyclerView and hands it
 * result.getD(). The adapter's loadNextPage reuses the same loader and page counter for later
 * pages.
 */
package com.zaltevex.corelibrary.activities.my;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.LoadingBaseActivity;
import com.zaltevex.corelibrary.adapter.my.AppMessageAdapter;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.my.AppMessageBean;
import com.zaltevex.corelibrary.ui.LoadingPager;
import com.zaltevex.corelibrary.ui.decoration.SpacesItemDecoration;

import java.util.List;

import unnamed.AppMessageRequest;
import unnamed.BadgeManager;
import unnamed.BadgeUtils;
import unnamed.LogUtils;
import unnamed.ResourceUtils;

public class AppMessageActivity extends LoadingBaseActivity {
    public int page = 1;
    public AppMessageRequest loader;
    /**
     * Set in getLoadingState and read once in createContentView; it must be non-null by then,
     * because getD is called on it directly.
     */
    public RequestResult<List<AppMessageBean>> result;

    @Override
    public View createContentView() throws Exception {
        // 清空系统消息小红点
        BadgeManager.getInstance().clear(BadgeUtils.BADGE_SLOTS.get("MyAppMessage"));

        // 列表
        RecyclerView rv = new RecyclerView(this);
        rv.setHasFixedSize(true);
        // The third argument turns on reverseLayout, so the first item of the list is drawn at the
        // bottom and later items stack upward.
        LinearLayoutManager llm = new LinearLayoutManager(this, RecyclerView.VERTICAL, true);
        rv.setLayoutManager(llm);
        // result is the field filled by getLoadingState. The local in loadNextPage shadows it.
        rv.setAdapter(new AppMessageAdapter(this, result.getD()) {
            @Override
            public List<AppMessageBean> loadNextPage() throws Exception {
                // page starts at 1 from the first load, so the first call here requests page 2.
                // page advances only once the request returns, so a failed load is asked for again.
                RequestResult<List<AppMessageBean>> result = loader.loadData(page + 1, false);
                page++;
                return result.getD();
            }
        });
        // 间距
        SpacesItemDecoration decoration = new SpacesItemDecoration(
                0,
                ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x12));
        rv.addItemDecoration(decoration);
        return rv;
    }

    @Override
    public void setupData() {

    }

    @Override
    public LoadingPager.PageState getLoadingState() {
        // 加载
        loader = new AppMessageRequest();
        try {
            RequestResult<List<AppMessageBean>> result = loader.loadData(page, false);
            // The assignment stores the response in the field before resolveState judges it, which
            // is how createContentView receives the first page. Exceptions are logged and give
            // ERROR, leaving result unset.
            return resolveState(this.result = result);
        } catch (Exception e) {
            LogUtils.logError(e.getMessage());
            return LoadingPager.PageState.ERROR;
        }
    }

    @Override
    public String getTitleText() {
        return ResourceUtils.getString(R.string.system_notification);
    }

    @Override
    public void onInitTitleBar() {

    }
}
