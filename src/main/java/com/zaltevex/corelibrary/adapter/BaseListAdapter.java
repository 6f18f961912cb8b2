/*
 * Minimal RecyclerView adapter base that stores a context, an item list and an optional click
 * listener for subclasses to use. View creation and binding are left to subclasses.
 */
package com.zaltevex.corelibrary.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 基本适配器
 */

public abstract class BaseListAdapter<T> extends RecyclerView.Adapter
{
	public Context context;
	public List<T> items;

	public OnItemClickListener onItemClickListener;

	public BaseListAdapter(Context context, List<T> items) {

		// setContextAndItems is overridable and runs from this constructor, so a subclass override
		// executes before the subclass's own field initializers.
		setContextAndItems(context,items);
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty, so the RecyclerView shows no rows.
		return items == null ? 0 : items.size();
	}

	public Context getContext() {
		return context;
	}

	public List<T> getItems() {
		return items;
	}

	public OnItemClickListener getOnItemClickListener() {
		return onItemClickListener;
	}

	public void setContextAndItems(Context context, List<T> items)
	{
		this.context = context;
		this.items = items;
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public interface OnItemClickListener {
		void onClick(View view, int position);
	}
}
