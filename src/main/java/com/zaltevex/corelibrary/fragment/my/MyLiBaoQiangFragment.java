/*
 * Lists MyLiBaoBean items from a MyLiBaoLoader with type 1, on a BasePagerFirstFragment base.
 * getPagerState stores the context, creates the loader and fetches page 1 into result.
 * createContentView reads both of those fields, so it has to run after getPagerState. The
 * adapter's loadNextPage pulls later pages through the same loader, and the error view hides retry
 * in favour of the empty-list hint.
 */
package com.zaltevex.corelibrary.fragment.my;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.my.PersonInfoMyLiBaoAdapter;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.my.MyLiBaoBean;
import com.zaltevex.corelibrary.fragment.BasePagerFirstFragment;
import com.zaltevex.corelibrary.ui.LoadingPager;
import com.zaltevex.corelibrary.ui.decoration.SpacesItemDecoration;

import java.util.List;

import unnamed.LogUtils;
import unnamed.MyLiBaoLoader;
import unnamed.ResourceUtils;

public class MyLiBaoQiangFragment extends BasePagerFirstFragment {
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * Set in getPagerState; createContentView builds the list and adapter with it.
     */
    private Context context;
    private RequestResult<List<MyLiBaoBean>> result;
    private PersonInfoMyLiBaoAdapter adapter;
    /**
     * Page 1 comes from getPagerState, and load-more always asks for the page after this one.
     */
    private int page = 1;
    private MyLiBaoLoader loader;


    @Override
    public View createContentView() {
        // Initial adapter data is the page 1 list stored by getPagerState.
        List<MyLiBaoBean> libaos = result.getD();
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context);
        adapter = new PersonInfoMyLiBaoAdapter(context, libaos) {
            @Override
            public List<MyLiBaoBean> loadNextPage() throws Exception {
                // page is advanced only after the request returns, so a failed load retries the
                // same page.
                RequestResult<List<MyLiBaoBean>> result = loader.loadData(page + 1, false);
                page++;
                return result.getD();
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setBackgroundColor(ResourceUtils.getColor(R.color.normal_bg_dark));
        recyclerView.addItemDecoration(new SpacesItemDecoration(0, ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x7)));
        return recyclerView;
    }

    @Override
    public LoadingPager.PageState getPagerState() {
        context = getContext();
        loader = new MyLiBaoLoader() {
            @Override
            public int getType() {
                // Type 1 is what separates this loader from the otherwise identical ones in the
                // sibling fragments, which use 2 and 3.
                return 1;
            }
        };
        try {
            result = loader.loadData(page, false);
            // Exceptions from the request bypass resolveState and give the error page.
            return resolveState(result);
        } catch (Exception e) {
            LogUtils.log(e.getMessage());
            return LoadingPager.PageState.ERROR;
        }
    }

    @Override
    public void onBindErrorView(Button btnRetry, TextView tvErrorMsg, ImageView ivErrorEmpty) {
        // The retry button is hidden but keeps its space, and the message is swapped for the
        // empty-list hint.
        btnRetry.setVisibility(View.INVISIBLE);
        tvErrorMsg.setText(R.string.my_libao_empty_hint);
    }
}
