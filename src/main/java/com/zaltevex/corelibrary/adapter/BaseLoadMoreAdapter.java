/*
 * Paging RecyclerView adapter. getItemCount adds one footer row after the items, and binding that
 * footer starts loadNextPage on RequestManager's executor through LoadMoreTask. The task posts the
 * result to the UI thread, where it sets the footer status and appends the new page. A page of
 * fewer than 10 items clears loadMoreEnabled, after which the footer only shows status 2.
 * Subclasses supply item holders and bindings and override loadNextPage.
 */
package com.zaltevex.corelibrary.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.LoadMoreView;
import unnamed.LogUtils;
import unnamed.RequestManager;
import unnamed.ResourceUtils;

/**
 * Adds a load-more footer row and fetches further pages in the background through loadNextPage.
 */
@Deprecated
public abstract class BaseLoadMoreAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	public static final int TYPE_ITEM = 0x2710;
	public static final int TYPE_LOAD_MORE = 0x2711;
	public static final int TYPE_LOAD_MORE_ERROR = 0x2712;
	public static final int TYPE_LOAD_MORE_END = 0x2713;

	public Context context;
	public List<T> items;
	public BaseLoadMoreAdapter<T>.LoadMoreTask loadMoreTask;
	//是否还能加载更多
	public boolean loadMoreEnabled = true;

	/**
	 * Static, so the lock is shared by every instance of this adapter.
	 */
	public static Object loadMoreLock = new Object();

	public LoadMoreView loadMoreView;

	public LoadMoreItemClickListener onItemClickListener;


	public BaseLoadMoreAdapter(Context context,List<T> items)
	{
		init(context,items);
	}

	@Override
	public int getItemCount()
	{
		// shouldLoadMore returns true here, so unless overridden there is always one extra footer
		// row: 10 items give a count of 11.
		if(shouldLoadMore())
		{
			return items.size() + 1;
		} else
		{
			return items.size();
		}
	}

	@Override
	public int getItemViewType(int position)
	{
		// Only the last position is the footer; with 10 items, position 10 is TYPE_LOAD_MORE and 0
		// to 9 are TYPE_ITEM.
		if(shouldLoadMore() && position == getItemCount() -1)
		{
			return TYPE_LOAD_MORE;
		} else
		{
			return TYPE_ITEM;
		}
	}

	/**
	 * 初始化设置，保存引用
	 */
	public void init(Context context, List<T> items)
	{
		this.context = context;
		this.items = items;

		// A first list shorter than one page of 10 means no further page is fetched.
		if(items.size() < 10)
		{
			loadMoreEnabled = false;
		}
	}

	/**
	 * 支持子类提供item
	 */
	public List<T> loadNextPage() throws Exception
	{
		// The default null result is treated by LoadMoreTask like an empty page: status 2 and
		// load-more switched off.
		return null;
	}

	public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

	public abstract void bindItemViewHolder(RecyclerView.ViewHolder holder, int position);

	public void onDataLoaded()
	{
	}

	public boolean hasLoadMore()
	{
		return loadMoreEnabled;
	}

	public T getItem(int pos)
	{
		return items.get(pos);
	}

	public List<T> getItems()
	{
		return items;
	}

	public Context getContext()
	{
		return context;
	}

	public LoadMoreView getLoadMoreView() {

		if (loadMoreView == null) {
			loadMoreView = new LoadMoreView(getContext());
		}

		return loadMoreView;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		if(this.getItemViewType(position) == BaseLoadMoreAdapter.TYPE_LOAD_MORE)
		{
			LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) holder;
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			loadMoreViewHolder.itemView.setLayoutParams(params);
			// Bringing the footer into view is what starts the next fetch.
			if(hasLoadMore())
			{
				startLoadMore();
			} else
			{
				loadMoreView.setStatus(2);
			}
		} else
		{
			bindItemViewHolder(holder, position);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		if(viewType == TYPE_LOAD_MORE)
		{
			// The footer row is the single cached LoadMoreView created by getLoadMoreView.
			View view = getLoadMoreView().getView() ;
			RecyclerView.ViewHolder holder;

			holder = new LoadMoreViewHolder(view);
			return holder;
		} else
		{
			return createItemViewHolder(parent, viewType);
		}
	}

	public LoadMoreItemClickListener getOnItemClickListener() {
		return onItemClickListener;
	}

	public Boolean shouldLoadMore()
	{
		return true;
	}

	public void setOnItemClickListener(LoadMoreItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public void startLoadMore()
	{
		// The check is repeated inside the lock so two binds cannot each start a task; at most one
		// task runs while loadMoreTask is non-null.
		if (this.loadMoreTask == null)
		{
			synchronized (loadMoreLock)
			{
				if (this.loadMoreTask == null)
				{
					// Status 0 is shown while the request is in flight.
					loadMoreView.setStatus(0);
					loadMoreTask = new LoadMoreTask();
					RequestManager.getInstance().execute(loadMoreTask);
				}
			}
		}
	}



	public void setLoadMoreEnabled(Boolean loadMoreEnabled)
	{
		this.loadMoreEnabled = loadMoreEnabled;
	}

	/**
	 * 后台加载数据，在主线程回调刷新
	 */
	public class LoadMoreTask implements Runnable
	{
		public List<T> loadedItems = null;

		public int loadStatus = 0;

		@Override
		public void run()
		{
			try
			{
				// Runs on the executor thread, not the UI thread.
				loadedItems = BaseLoadMoreAdapter.this.loadNextPage();

				if(loadedItems == null || loadedItems.size() == 0)
				{
					loadStatus = 2;
					ResourceUtils.runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							loadMoreView.setStatus(2);
							loadMoreEnabled = false;
						}
					});
				} else if(loadedItems.size() < 10)
				{
					// A short page still gets appended below, but no further fetch starts
					// afterwards. A page of 7, for example, adds 7 items and sets status 2.
					loadStatus = 2;
					ResourceUtils.runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							loadMoreEnabled = false;
						}
					});
				} else
				{
					loadStatus = 0;
				}
			} catch(Exception e)
			{
				// Status 1 is what triggers the server-error toast in the UI callback below.
				LogUtils.logError(e.getMessage());
				loadStatus = 1;
			}
			// Copied into final locals so the anonymous UI Runnable captures the values as of this
			// point.
			final int loadStatus = this.loadStatus;
			final List loadedItems = this.loadedItems;

			ResourceUtils.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					loadMoreView.setStatus(loadStatus);
					if(loadStatus == 1)
					{
						Toast.makeText(ResourceUtils.getContext(), "服务器异常", Toast.LENGTH_SHORT).show();
					}

					// Null only when nothing was loaded or loadNextPage threw; an empty list still
					// triggers a refresh.
					if (loadedItems != null)
					{
						itemsOf(BaseLoadMoreAdapter.this).addAll(loadedItems);
						onDataLoaded();
						BaseLoadMoreAdapter.this.notifyDataSetChanged();
					}
				}
			});

			// Cleared on the executor thread as soon as the UI work is posted, which lets the next
			// footer bind start another task.
			BaseLoadMoreAdapter.this.loadMoreTask = null;
		}
	}

	/**
	 * 
	 * Item 的点击事件
	 *
	 */
	public interface LoadMoreItemClickListener {
		
		/**
		 * item 被点击
		 * @param view 点击的item view.
		 * @param pos 被点击的 index.
		 */
		void onItemClick(View view, int pos);

	}
	
	public class LoadMoreViewHolder extends RecyclerView.ViewHolder
	{

		public LoadMoreViewHolder(View itemView)
		{
			super(itemView);
		}
	}

	/**
	 * Static raw-typed accessor used by the UI callback to append into the adapter's list.
	 */
	public static List itemsOf(BaseLoadMoreAdapter bla)
	{
		return bla.items;
	}
}
