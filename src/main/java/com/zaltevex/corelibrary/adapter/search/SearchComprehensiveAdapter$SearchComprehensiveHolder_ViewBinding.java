/*
 * Connects a SearchComprehensiveHolder to its row views. The constructor looks up the title, the
 * more icon, the check-more text and the nested list by id in the source view and stores them in
 * the holder's fields. unbind later clears those fields. Each binding object serves one holder and
 * can be unbound only once.
 */
package com.zaltevex.corelibrary.adapter.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;

public class SearchComprehensiveAdapter$SearchComprehensiveHolder_ViewBinding implements Unbinder {
  public SearchComprehensiveAdapter.SearchComprehensiveHolder target;

  @UiThread
  public SearchComprehensiveAdapter$SearchComprehensiveHolder_ViewBinding(SearchComprehensiveAdapter.SearchComprehensiveHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name goes into that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.tvCheckMore = Utils.findRequiredViewAsType(source, R.id.tv_check_more, "field 'tvCheckMore'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchComprehensiveAdapter.SearchComprehensiveHolder target = this.target;
    // A second unbind call fails here, because the first call has already dropped the target
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivMore = null;
    target.tvCheckMore = null;
    target.rvList = null;
  }
}
