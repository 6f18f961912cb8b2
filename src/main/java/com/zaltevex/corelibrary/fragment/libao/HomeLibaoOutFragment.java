/*
 * Shows a swipe-to-load list of content items. The base class gets a ContentListRequest from
 * createSource, pulls each page through loadItems with a start offset, and feeds the items to the
 * adapter built in createAdapter. When the fragment arguments hold a "GameName" string, every
 * request also sends it as the "Keywords" parameter.
 */
package com.zaltevex.corelibrary.fragment.libao;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.adapter.liabo.MoreLiBaoOutAdapter;
import com.zaltevex.corelibrary.bean.content.ContentAllTypeListBean;
import com.zaltevex.corelibrary.bean.content.ContentListDataBean;
import com.zaltevex.corelibrary.fragment.BaseSwipeToLoadListFragment;
import com.zaltevex.corelibrary.ui.decoration.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContentListRequest;
import unnamed.LogUtils;
import unnamed.RequestParams;
import unnamed.ResourceUtils;

public class HomeLibaoOutFragment extends BaseSwipeToLoadListFragment<ContentAllTypeListBean.DataBean,ContentListRequest> {

    @Override
    public BaseListAdapter<ContentAllTypeListBean.DataBean> createAdapter() {
        return new MoreLiBaoOutAdapter(getContext(),new ArrayList<ContentAllTypeListBean.DataBean>());
    }

    @Override
    public List<ContentAllTypeListBean.DataBean> loadItems(ContentListRequest source,int start) {
        try {
            // Any failure, including a failed cast of the response body to ContentListDataBean, is
            // logged and turns that page's result into null.
            return ((ContentListDataBean) source.loadData(start,false).getD()).getData();
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
        return null;
    }

    @Override
    public ContentListRequest createSource() {
        // Both the argument bundle and its GameName entry must be present. Otherwise a plain
        // request without Keywords is used.
        if(getArguments() != null && getArguments().getString("GameName") != null){
            return new ContentListRequest(){
                @Override
                public RequestParams getParams() {
                    RequestParams params = super.getParams();
                    // The bundle is read again each time the params are built, so the value comes
                    // from the arguments at request time.
                    params.put("Keywords", HomeLibaoOutFragment.this.getArguments().getString("GameName"));
                    return params;
                }
            };
        }
        return new ContentListRequest();
    }

    @Override
    public void setupRecyclerView(RecyclerView recyclerView) {
        super.setupRecyclerView(recyclerView);
        // The gap is taken from divider_line_height in pixels and passed as the decoration's
        // second value.
        SpacesItemDecoration decoration=new SpacesItemDecoration(0, ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.divider_line_height));
        recyclerView.addItemDecoration(decoration);
        recyclerView.setBackgroundColor(ResourceUtils.getColor(R.color.normal_bg));
    }
}
