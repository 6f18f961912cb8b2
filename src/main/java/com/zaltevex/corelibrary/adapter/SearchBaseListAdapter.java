/*
 * Holds a context, a data object of any type T and an optional item click listener, leaving view
 * creation, binding and item counting to subclasses. The constructor goes through init, and
 * because init is public it can be called later to replace both the context and the data.
 */
package com.zaltevex.corelibrary.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchBaseListAdapter<T> extends RecyclerView.Adapter {

    public Context context;
    public T data;
    public BaseListAdapter.OnItemClickListener listener;

    public SearchBaseListAdapter(Context context, T data) {
        init(context, data);
    }

    public Context getContext() {
        return context;
    }

    public T getData() {
        return data;
    }

    public BaseListAdapter.OnItemClickListener getOnItemClickListener() {
        return listener;
    }

    public void setOnItemClickListener(BaseListAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    public void init(Context context, T data) {
        this.context = context;
        this.data = data;
    }

    public interface SearchItemClickListener {
        void onClick(View view, int position);
    }
}
