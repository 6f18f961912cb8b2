/*
 * Supplies ViewPager pages for a photo preview, one inflated zoomable-image page per PhotoInfo.
 * Each page is its own key object and is tagged with its position when created. Its image view is
 * released when the page is destroyed. Whenever a page becomes primary, its position is reported
 * back to the preview activity.
 */
package com.zaltevex.corelibrary.adapter.im.jmessage;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.im.jmessage.PickerAlbumPreviewActivity;
import com.zaltevex.corelibrary.activities.im.jmessage.UIView;
import com.zaltevex.corelibrary.bean.im.jmessage.PhotoInfo;
import com.zaltevex.corelibrary.ui.im.jmessage.BaseZoomableImageView;

import java.util.List;

import unnamed.DensityUtils;

public class PickerPreviewPagerAdapter extends PagerAdapter {

	public Context context;
	public LayoutInflater inflater;
	public List<PhotoInfo> photos;
	public int width;
	public int height;

	public UIView previewView;

	public PickerPreviewPagerAdapter(Context context, List<PhotoInfo> photos, LayoutInflater inflater, int width,
									 int height, UIView previewView) {
		this.context = context;
		this.photos = photos;
		this.inflater = inflater;
		this.height = height;
		this.width = width;
		this.previewView = previewView;
	}

	@Override
	public int getCount() {
		return photos == null ? 0 : photos.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// Reporting every page as gone makes the pager rebuild all pages after each
		// notifyDataSetChanged.
		return POSITION_NONE;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View view = (View) object;
		// Both layouts must contain a BaseZoomableImageView with id imageView, or this cast or the
		// release call fails.
		BaseZoomableImageView iv = ((BaseZoomableImageView) view.findViewById(R.id.imageView));
		iv.release();
		container.removeView(view);
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		View view = null;
		// FROYO is API level 8, so any newer device gets the multi-touch layout.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			view = inflater.inflate(R.layout.preview_image_layout_multi_touch, null);
		} else {
			view = inflater.inflate(R.layout.preview_image_layout_zoom_control, null);
		}
		// 添加新视图
		container.addView(view);

		view.setTag(position);

		// The screen size from DensityUtils replaces the sizes passed to the constructor.
		width = DensityUtils.screenWidth;
		height = DensityUtils.screenHeight;

		return view;
	}

	/**
	 * previewView must actually be a PickerAlbumPreviewActivity, since it is cast before each
	 * call.
	 */
	@Override
	public void setPrimaryItem(View v, int position, Object object) {
		((PickerAlbumPreviewActivity) previewView).updateCurrentPosition(position);
	}

	private void resetState() {
	}
}
