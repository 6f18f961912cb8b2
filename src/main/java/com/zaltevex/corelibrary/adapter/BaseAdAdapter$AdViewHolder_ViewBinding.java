/*
 * Connects an AdViewHolder to its layout. The constructor looks up the express-ad FrameLayout in
 * the item view and stores it on the holder, and unbind clears that field again.
 */
package com.zaltevex.corelibrary.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;

public class BaseAdAdapter$AdViewHolder_ViewBinding implements Unbinder
{
	public BaseAdAdapter.AdViewHolder target;

	@UiThread
	public BaseAdAdapter$AdViewHolder_ViewBinding(BaseAdAdapter.AdViewHolder target, View source)
	{
		this.target = target;

		// findRequiredViewAsType fails with an error naming the field if the id is absent or the
		// view is not a FrameLayout.
		target.ivListitemExpress = Utils.findRequiredViewAsType(source, R.id.iv_listitem_express, "field 'ivListitemExpress'", FrameLayout.class);
	}

	@Override
	@CallSuper
	public void unbind()
	{
		BaseAdAdapter.AdViewHolder target = this.target;
		// Clearing target makes unbind single-use: a second call finds null and throws.
		if(target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivListitemExpress = null;
	}
}
