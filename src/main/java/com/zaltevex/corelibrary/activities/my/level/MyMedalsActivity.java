/*
 * Shows the signed-in user's medals in a grid, with a horizontal row of type tabs above it that
 * filter the grid. getLoadingState fetches the medal list into the medals field, and
 * createContentView then builds both lists from that field, so it needs the load to have run
 * first. Choosing a tab swaps the grid adapter's items between the full list and a filtered copy,
 * and changes the column count. While building the view, the images of every medal are also
 * preloaded.
 */
package com.zaltevex.corelibrary.activities.my.level;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.LoadingBaseActivity;
import com.zaltevex.corelibrary.adapter.my.AllMedalAdapter;
import com.zaltevex.corelibrary.adapter.my.MedalTypeSelectAdapter;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.my.MedalBean;
import com.zaltevex.corelibrary.bean.my.MedalPicBean;
import com.zaltevex.corelibrary.ui.LoadingPager;
import com.zaltevex.corelibrary.ui.decoration.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.BadgeManager;
import unnamed.BadgeUtils;
import unnamed.ImagePreloader;
import unnamed.JsonRequest;
import unnamed.LogUtils;
import unnamed.MedalListRequest;
import unnamed.ResourceUtils;
import unnamed.StringFormatter;

/**
 * 我的勋章
 */
public class MyMedalsActivity extends LoadingBaseActivity {
    //勋章数据
    public List<MedalBean> medals;
    //一类型下的勋章
    public List<MedalBean> typeMedals;
    /**
     * Created in createContentView and reused by every tab change; the listener only swaps its
     * item list.
     */
    public AllMedalAdapter adapter;
    /**
     * Held in a field so the tab listener can change the column count after the grid is built.
     */
    public GridLayoutManager gridLayoutManager;

    @Override
    public void setupData() {}

    @Override
    public View createContentView() throws Exception {
        //取消徽章提示数字
        BadgeManager.getInstance().clear(BadgeUtils.BADGE_SLOTS.get("MyLevel"));
        //勋章列表布局
        View medalView = View.inflate(this, R.layout.activity_my_medal, null);
        RecyclerView medalTypeSelectRecyclerView = (RecyclerView) medalView.findViewById(R.id.rv_medal_type_select);
        RecyclerView medalListRecyclerView = (RecyclerView) medalView.findViewById(R.id.rv_medal_list);

        medalTypeSelectRecyclerView.setHasFixedSize(true);
        medalTypeSelectRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        //勋章类型
        String[] types = ResourceUtils.getStringArray(R.array.medal_types);

        MedalTypeSelectAdapter typeSelectAdapter = new MedalTypeSelectAdapter(this,
                new ArrayList<String>(
                        Arrays.asList(types)
                ));
        // A type of -1 is ignored. Type 0 shows every medal. Any other type shows only the medals
        // whose getClassX equals it.
        typeSelectAdapter.setOnTypeChangeListener(medalType -> {
            if (medalType != -1) {//勋章切换分类
                if (medalType == 0) {//全部
                    adapter.setContextAndItems(MyMedalsActivity.this, medals);
                    adapter.notifyDataSetChanged();
                } else {//按照分类添加勋章
                    // The same list object is reused across tab changes and cleared first, so
                    // switching from type 1 to type 3 does not keep type 1's medals.
                    if (typeMedals == null) {
                        typeMedals = new ArrayList<>();
                    } else {
                        typeMedals.clear();
                    }
                    for (int i = 0; i < medals.size(); i++) {
                        if (medals.get(i).getClassX() == medalType) {
                            typeMedals.add(medals.get(i));
                        }
                    }
                    if (adapter != null) {
                        adapter.setContextAndItems(MyMedalsActivity.this, typeMedals);
                        adapter.notifyDataSetChanged();
                    }
                }
                // Type 2 uses two columns and every other type uses three. For example, picking
                // type 2 after type 1 changes the grid from 3 to 2 columns.
                if (gridLayoutManager != null) {
                    if (medalType == 2) {
                        gridLayoutManager.setSpanCount(2);
                    } else {
                        gridLayoutManager.setSpanCount(3);
                    }
                }
            }
        });
        medalTypeSelectRecyclerView.setAdapter(typeSelectAdapter);
        medalTypeSelectRecyclerView.addItemDecoration(new SpacesItemDecoration(ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x12), 0));

        medalListRecyclerView.setHasFixedSize(true);
        // Starts at three columns, matching the default "all" view.
        gridLayoutManager = new GridLayoutManager(this, 3);
        medalListRecyclerView.setLayoutManager(gridLayoutManager);
        adapter = new AllMedalAdapter(this, medals);
        medalListRecyclerView.setAdapter(adapter);

        // badge_pic holds a JSON string that is parsed into the four image URLs. Blank or null
        // strings are skipped, and a null parse result is skipped too.
        for (int i = 0; i < medals.size(); i++) {
            if (!StringFormatter.isBlankOrNull(medals.get(i).getBadge_snapshot().getBadge_pic())) {
                MedalPicBean medalPicBean = new Gson().fromJson(medals.get(i).getBadge_snapshot().getBadge_pic(), MedalPicBean.class);
                if (medalPicBean != null) {
                    //预加载勋章图片
                    ImagePreloader.preload(
                            Uri.parse(medalPicBean.getMedal_background()),
                            Uri.parse(medalPicBean.getMedal_num()),
                            Uri.parse(medalPicBean.getMedal_star_icon()),
                            Uri.parse(medalPicBean.getMedal_box())
                    );
                }
            }
        }

        return medalView;
    }

    @Override
    public void onInitTitleBar() {

    }

    @Override
    public LoadingPager.PageState getLoadingState() {
        // Runs the request synchronously with page 0. Any exception is logged and reported as the
        // ERROR state.
        JsonRequest<RequestResult<List<MedalBean>>> medalLoader = new MedalListRequest();
        try {
            RequestResult<List<MedalBean>> result = medalLoader.loadData(0, false);
            // Stored in a field because createContentView and the tab listener both read it later.
            medals = result.getD();
            return resolveState(medals);
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
            return LoadingPager.PageState.ERROR;
        }
    }

    @Override
    public String getTitleText() {
        return ResourceUtils.getString(R.string.my_medal);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the Umeng share API so that share flows started from this screen
        // can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
