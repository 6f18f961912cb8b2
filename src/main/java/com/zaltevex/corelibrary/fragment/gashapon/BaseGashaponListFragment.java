/*
 * Pages gashapon items in a two-column grid through the inherited swipe-to-load list. Every
 * request carries a "type" parameter taken from getType, which subclasses override to pick a
 * category.
 */
package com.zaltevex.corelibrary.fragment.gashapon;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.adapter.gashapon.GashaponAdapter;
import com.zaltevex.corelibrary.bean.gashapon.GashaponBean;
import com.zaltevex.corelibrary.fragment.BaseSwipeToLoadListFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.GashaponRequest;
import unnamed.RequestParams;
import unnamed.LogUtils;

public class BaseGashaponListFragment extends BaseSwipeToLoadListFragment<GashaponBean, GashaponRequest> {

    @Override
    public BaseListAdapter<GashaponBean> createAdapter() {
        // Starts with an empty list and passes the same type used for requests.
        return new GashaponAdapter(getContext(), new ArrayList<GashaponBean>(), getType());
    }

    @Override
    public List<GashaponBean> loadItems(GashaponRequest source, int page) {
        try {
            // On a failure the error is logged and null is returned instead of a list.
            return source.loadData(page, false).getD();
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
            return null;
        }
    }

    @Override
    public GashaponRequest createSource() {
        // Read once into a final local, which the anonymous request captures for every page it
        // loads.
        final String type = getType();
        return new GashaponRequest() {
            @Override
            public RequestParams getParams() {
                // Adds the type on top of the parameters the base request builds.
                RequestParams params = super.getParams();
                params.put("type", type);
                return params;
            }
        };
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(getContext(), 2);
    }

    /**
     * The base class sends an empty type; subclasses return their own code.
     */
    public String getType() {
        return "";
    }
}
