/*
 * Shows a fixed list of common order questions built from two parallel string arrays in resources.
 * getLoadingState reads the titles and descriptions and always reports success. createContentView
 * then pairs them by index into beans and shows them in a vertical RecyclerView with thin divider
 * spacing.
 */
package com.zaltevex.corelibrary.activities.my;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.LoadingBaseActivity;
import com.zaltevex.corelibrary.adapter.my.OrderQuestionAdapter;
import com.zaltevex.corelibrary.bean.my.OrderQuestionBean;
import com.zaltevex.corelibrary.ui.LoadingPager;
import com.zaltevex.corelibrary.ui.decoration.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceUtils;

public class OrderQuestionActivity extends LoadingBaseActivity {
    public String[] titles;
    public String[] descs;

    @Override
    public String getTitleText() {
        return ResourceUtils.getString(R.string.order_common_question);
    }

    @Override
    public LoadingPager.PageState getLoadingState() {
        // The arrays are read here because createContentView indexes both of them. They must line
        // up by position, and descs needs at least as many entries as titles or the loop throws
        // ArrayIndexOutOfBoundsException.
        titles = ResourceUtils.getStringArray(R.array.order_question_titles);
        descs = ResourceUtils.getStringArray(R.array.order_question_descs);
        return LoadingPager.PageState.SUCCESS;
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public View createContentView() throws Exception {
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);

        List<OrderQuestionBean> questions = new ArrayList<>();
        // Entry i of titles is paired with entry i of descs; descriptions beyond titles.length are
        // ignored.
        for (int i = 0; i < titles.length; i++) {
            questions.add(new OrderQuestionBean(titles[i], descs[i]));
        }
        OrderQuestionAdapter adapter = new OrderQuestionAdapter(this, questions);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpacesItemDecoration(0, ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x1), ResourceUtils.getColor(R.color.color_80e8e8e8)));
        return recyclerView;
    }

    @Override
    public void setupData() {
    }

    @Override
    public void onInitTitleBar() {
    }
}
