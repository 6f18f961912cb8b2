/*
 * Single-layout RecyclerView adapter. Every row inflates the layout from getLayoutId and is filled
 * by the subclass's convert with the item at its position. VH caches child views by id and offers
 * setters that return the holder, so calls can be chained.
 */
package com.zaltevex.corelibrary.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 基础适配器
 */

public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseQuickAdapter.VH>
{
	public List<T> data;

	public BaseQuickAdapter(@NonNull List<T> data) {
		this.data = data;
	}

	@Override
	public int getItemCount() {
		return data.size();
	}

	@Override
	public void onBindViewHolder(@NonNull VH holder, int position) {
		// data.get throws for a position beyond the list, so data must not shrink without
		// notifying the adapter.
		convert(holder,data.get(position),position);
	}

	@NonNull
	@Override
	public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// viewType is ignored; every row uses the same layout.
		return VH.create(parent,getLayoutId());
	}

	public abstract void convert(@NonNull VH holder, @NonNull T item, int position);

	@LayoutRes
	public abstract int getLayoutId();

	public static class VH extends RecyclerView.ViewHolder{

		/**
		 * Id-to-view cache filled lazily by getView, so findViewById runs once per id per holder.
		 */
		public SparseArray<View> views;

		public VH(@NonNull View itemView) {
			super(itemView);
			views = new SparseArray<>();
		}

		public static VH create(@NonNull ViewGroup viewGroup, @LayoutRes int id){
			View itemView = LayoutInflater.from(viewGroup.getContext())
					.inflate(id, viewGroup, false);

			return new VH(itemView);
		}

		public VH setAlpha2(@IdRes int id,float value){
			View view = getView(id);
			view.setAlpha(value);
			return this;
		}

		public VH setBackgroundColor2(@IdRes int id,@ColorInt int color){
			View view = getView(id);
			view.setBackgroundColor(color);
			return this;
		}

		public VH setBackgroundRes(@IdRes int id,@DrawableRes int res){
			View view = getView(id);
			view.setBackgroundResource(res);
			return this;
		}

		public VH setImageBitmap2(@IdRes int id,@NonNull Bitmap bitmap){
			ImageView view = (ImageView) getView(id);
			view.setImageBitmap(bitmap);
			return this;
		}

		public VH setImageDrawable2(@IdRes int id, @NonNull Drawable drawable){
			ImageView view = (ImageView) getView(id);
			view.setImageDrawable(drawable);
			return this;
		}

		public VH setImageResource2(@IdRes int id, @DrawableRes int res){
			ImageView imageView = (ImageView) getView(id);
			imageView.setImageResource(res);
			return this;
		}

		@SuppressWarnings("unchecked")
		public <T extends View> T getView(@IdRes int id){
			// If findViewById returns null, the null is stored and the lookup is simply repeated
			// on the next call.
			View view = views.get(id);
			if (view == null){
				view = itemView.findViewById(id);
				views.put(id,view);
			}

			// The cast is unchecked, so a wrong expected type fails with ClassCastException at the
			// caller.
			return (T) view;
		}

		public VH setOnClickListener2(@IdRes int id, @NonNull View.OnClickListener listener){
			View view = getView(id);
			view.setOnClickListener(listener);
			return this;
		}

		public VH setOnLongClickListener2(@IdRes int id, @NonNull View.OnLongClickListener listener){
			View view = getView(id);
			view.setOnLongClickListener(listener);
			return this;
		}

		public VH setOnTouchListener2(@IdRes int id, @NonNull View.OnTouchListener listener){
			View view = getView(id);
			view.setOnTouchListener(listener);
			return this;
		}

		public VH setTagWithKey(int id,int key, @NonNull Object tag){
			View view = getView(id);
			view.setTag(key,tag);
			return this;
		}

		public VH setTag2(int id, @NonNull Object tag){
			View view = getView(id);
			view.setTag(tag);
			return this;
		}

		public VH setText2(@IdRes int id, @NonNull CharSequence value){
			TextView textView = (TextView) getView(id);
			textView.setText(value);
			return this;
		}

		public VH setTextColor2(@IdRes int id, @ColorInt int color){
			TextView textView = (TextView) getView(id);
			textView.setTextColor(color);
			return this;
		}

		public VH setTextColorRes(@IdRes int id, @ColorRes int color){
			TextView textView = (TextView) getView(id);
			// The color resource is resolved through the resources of the item view's context.
			textView.setTextColor(itemView.getContext().getResources().getColor(color));
			return this;
		}

		public VH setTextSize2(@IdRes int id,int pixel){
			TextView textView = (TextView) getView(id);
			// TextView.setTextSize(float) reads the number as scaled pixels (sp).
			textView.setTextSize(pixel);
			return this;
		}

		public VH setVisible(int id, boolean show){
			View view = getView(id);
			// GONE removes the view from layout, so it takes no space when hidden.
			view.setVisibility(show ? View.VISIBLE : View.GONE);

			return this;
		}
	}
}
