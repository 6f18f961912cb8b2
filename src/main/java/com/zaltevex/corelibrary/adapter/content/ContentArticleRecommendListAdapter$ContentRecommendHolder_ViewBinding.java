/*
 * Fills the three view fields of a recommendation row holder from its item view and later clears
 * them. The constructor looks each view up by id and type, and unbind drops the holder reference
 * before nulling the fields, so the bindings can be cleared only once.
 */
package com.zaltevex.corelibrary.adapter.content;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaltevex.corelibrary.R;

public class ContentArticleRecommendListAdapter$ContentRecommendHolder_ViewBinding implements Unbinder {
  public ContentArticleRecommendListAdapter.ContentRecommendHolder holder;

  @UiThread
  public ContentArticleRecommendListAdapter$ContentRecommendHolder_ViewBinding(ContentArticleRecommendListAdapter.ContentRecommendHolder holder, View source) {
    this.holder = holder;

    // Each lookup fails at once if the layout lacks the id or the view has another type, so the
    // layout and the holder fields must stay in step.
    holder.icContentPic = Utils.findRequiredViewAsType(source, R.id.ic_content_pic, "field 'icContentPic'", SimpleDraweeView.class);
    holder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    holder.tvRecommendSource = Utils.findRequiredViewAsType(source, R.id.tv_recommend_source, "field 'tvRecommendSource'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentArticleRecommendListAdapter.ContentRecommendHolder holder = this.holder;
    // A second unbind reaches this point with a null holder and throws instead of doing nothing.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.icContentPic = null;
    holder.tvTitle = null;
    holder.tvRecommendSource = null;
  }
}
