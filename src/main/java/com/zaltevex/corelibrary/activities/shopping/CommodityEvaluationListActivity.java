/*
 * Lists the evaluations of one commodity, page by page. getLoadingState reads commodityId from the
 * intent, keeps the request in evaluationLoader and loads page 1 into evaluations.
 * createContentView then gives that list to an adapter whose loadNextPage gets later pages with
 * the same request. An exception during the first load gives the ERROR state, and the tip view
 * hides its retry button.
 */
package com.zaltevex.corelibrary.activities.shopping;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.base.BaseNplActivity;
import com.zaltevex.corelibrary.adapter.shopping.CommodityEvaluationAdapter;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.shopping.CommodityEvaluationBean;
import com.zaltevex.corelibrary.ui.LoadingPager;
import com.zaltevex.corelibrary.ui.decoration.SpacesItemDecoration;

import java.util.List;

import unnamed.CommodityEvaluationRequest;
import unnamed.LogUtils;
import unnamed.ResourceUtils;

/**
 * 商品评价列表
 */
public class CommodityEvaluationListActivity extends BaseNplActivity {

    /**
     * Filled only by the first load in getLoadingState, then given to the adapter.
     */
    private List<CommodityEvaluationBean> evaluations;   // 商品评价列表

    /**
     * Page 1 is the first load. loadNextPage asks for the next page, so later requests ask for pages
     * 2, 3 and so on.
     */
    private int pageIndex = 1;
    /**
     * Null until getLoadingState runs; loadNextPage relies on it being set.
     */
    private CommodityEvaluationRequest evaluationLoader;  // 加载商品评价列表


    @Override
    public View createContentView() throws Exception {

        // This RecyclerView, built in code, is the whole content view.
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // evaluations must already hold page 1 from getLoadingState when the adapter is made.
        CommodityEvaluationAdapter evaluationAdapter = new CommodityEvaluationAdapter(this, evaluations) {

            @Override
            public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int i) {
                // Each row is inflated from item_commodity_evaluation_list with attachToRoot
                // false, so the parent supplies only layout params.
                return new CommodityEvaluationAdapter.CommodityEvaluationHolder(
                        LayoutInflater.from(getContext()).inflate(R.layout.item_commodity_evaluation_list, parent, false));
            }

            @Override
            public List<CommodityEvaluationBean> loadNextPage() throws Exception {
                // Asks for the next page, so the first call here asks for page 2. pageIndex advances
                // only once the request returns, so a failed load is asked for again.
                List<CommodityEvaluationBean> evaluations = evaluationLoader.loadData(pageIndex + 1, false).getD();
                pageIndex++;
                return evaluations;
            }
        };

        // This activity receives photo events from the rows.
        evaluationAdapter.setPhotoListener(this);
        recyclerView.setAdapter(evaluationAdapter);

        // The decoration takes its size from the divider_line_height dimension and its colour from
        // normal_bg.
        recyclerView.addItemDecoration(new SpacesItemDecoration(0,
                ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.divider_line_height), ResourceUtils.getColor(R.color.normal_bg)));
        return recyclerView;
    }

    @Override
    public LoadingPager.PageState getLoadingState() {
        final String commodityId = getIntent().getStringExtra("commodityId");  // 商品ID

        // Stored in a field so loadNextPage reuses the same commodity id when paging.
        evaluationLoader = new CommodityEvaluationRequest() {
            @Override
            public String getCommodityId() {
                return commodityId;
            }
        };
        try {
            // pageIndex is still 1 here, so this asks for the first page.
            RequestResult<List<CommodityEvaluationBean>> evaluationResp = evaluationLoader.loadData(pageIndex, false);
            evaluations = evaluationResp.getD(); // 获取商品评价列表
            // The state is chosen by resolveState from the loaded list.
            return resolveState(evaluations);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }

        return LoadingPager.PageState.ERROR;
    }

    @Override
    public void onPagerViewsBound(Button buttonRetry, TextView textTipText, ImageView imageTipIcon) {
        // INVISIBLE hides the retry button but keeps its space in the layout.
        buttonRetry.setVisibility(View.INVISIBLE);
        textTipText.setText(R.string.commodity_evaluate_empty);
        imageTipIcon.setImageResource(R.drawable.ic_evaluate_empty);
    }

    @Override
    public void setupData() {

    }

    @Override
    public String getTitleText() {
        // 评论列表
        return ResourceUtils.getString(R.string.commodity_evaluate_title).substring(0, 4);
    }

    @Override
    public void onInitTitleBar() {

    }
}
