/*
 * Shows a list of ContentNewsBean in a RecyclerView with a vertical LinearLayoutManager and nested
 * scrolling turned off. bindData copies the data into the holder's own items list, which the
 * adapter keeps. The adapter is created on the first bind and only notified on later binds, so
 * createView must run first.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.adapter.content.ContentVideoRecommendListAdapter;
import com.zaltevex.corelibrary.bean.content.ContentNewsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Related videos under a video detail page.
 */
public class NewsRecommendHolder extends ContentHolder<List<ContentNewsBean>> {

    public RecyclerView recyclerView;
    public List<ContentNewsBean> items = new ArrayList<>();
    public ContentVideoRecommendListAdapter adapter;

    public NewsRecommendHolder(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With nested scrolling off, the list scrolls together with the page that contains it
        // instead of on its own.
        recyclerView.setNestedScrollingEnabled(false);
        return recyclerView;
    }

    @Override
    public void bindData(List<ContentNewsBean> data) {
        // Refilling the same list instead of replacing it keeps the adapter's reference valid;
        // null data leaves the list empty.
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        if (adapter == null) {
            adapter = new ContentVideoRecommendListAdapter(getContext(), items);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
