/*
 * Configures the base paged list with a dark background, an adapter that starts empty and a title
 * taken from resources. loadPage fetches each page synchronously and unwraps the response to its
 * data list.
 */
package com.zaltevex.corelibrary.activities.libao;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.base.BaseSwipeToLoadListActivity;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.adapter.liabo.LiBaoOutAdapter;
import com.zaltevex.corelibrary.bean.content.ContentAllTypeListBean;
import com.zaltevex.corelibrary.bean.content.ContentListDataBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.AllNetLiBaoRequest;
import unnamed.LogUtils;
import unnamed.ResourceUtils;

/**
 * Gift-pack list screen whose pages come from AllNetLiBaoRequest and are shown through
 * LiBaoOutAdapter.
 */
public class LiBaoOutActivity extends BaseSwipeToLoadListActivity<ContentAllTypeListBean.DataBean, AllNetLiBaoRequest> {

    @Override
    public void setupRecyclerView(RecyclerView recyclerView) {
        super.setupRecyclerView(recyclerView);
        recyclerView.setBackgroundColor(ResourceUtils.getColor(R.color.normal_bg_dark));
    }

    @Override
    public BaseListAdapter<ContentAllTypeListBean.DataBean> createAdapter() {
        // Starts with an empty list; the base class fills it with the results of loadPage.
        return new LiBaoOutAdapter(this, new ArrayList<ContentAllTypeListBean.DataBean>());
    }

    @Override
    public String getTitleText2() {
        return ResourceUtils.getString(R.string.home_libao_title_all_net_libao);
    }

    @Override
    public List<ContentAllTypeListBean.DataBean> loadPage(AllNetLiBaoRequest loader, int page) {
        // Runs synchronously for page number page; getD unwraps the response envelope to the page
        // data.
        try {
            ContentListDataBean dataBean = loader.loadData(page, false).getD();
            return dataBean.getData();
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        // On any exception the error is logged and null is handed back to the base class.
        return null;
    }

    @Override
    public AllNetLiBaoRequest createPresenter() {
        return new AllNetLiBaoRequest();
    }
}
