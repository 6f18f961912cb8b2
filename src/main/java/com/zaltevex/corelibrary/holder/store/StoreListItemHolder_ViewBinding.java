/*
 * Binds StoreListItemHolder's views in the ButterKnife style. The constructor first lets the base
 * binding fill the parent's fields, then looks up each view by id in the source view and assigns
 * it to the holder. Optional lookups leave a field null when the id is missing; the close icon
 * uses a required lookup. unbind clears these fields and then the parent's, and works only once
 * per binding.
 */
package com.zaltevex.corelibrary.holder.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.holder.content.BaseContentListHolder_ViewBinding;

public class StoreListItemHolder_ViewBinding extends BaseContentListHolder_ViewBinding {
  /**
   * Nulled by unbind, so it also marks whether the bindings were already cleared.
   */
  public StoreListItemHolder target;

  @UiThread
  public StoreListItemHolder_ViewBinding(StoreListItemHolder target, View source) {
    super(target, source);

    this.target = target;

    target.nowMoney = Utils.findOptionalViewAsType(source, R.id.txt_now_money, "field 'nowMoney'", TextView.class);
    target.originalMoney = Utils.findOptionalViewAsType(source, R.id.txt_old_money, "field 'originalMoney'", TextView.class);
    target.buyLook = Utils.findOptionalViewAsType(source, R.id.txt_buy_look, "field 'buyLook'", TextView.class);
    target.coinNum = Utils.findOptionalViewAsType(source, R.id.coin_num, "field 'coinNum'", TextView.class);
    target.ivDislike = Utils.findOptionalViewAsType(source, R.id.iv_dislike, "field 'ivDislike'", ImageView.class);
    // A required lookup throws if iv_delete is absent, which is why the holder field has no
    // @Nullable.
    target.ivStoreItemClose = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivStoreItemClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    StoreListItemHolder target = this.target;
    // A second unbind call fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nowMoney = null;
    target.originalMoney = null;
    target.buyLook = null;
    target.coinNum = null;
    target.ivDislike = null;
    target.ivStoreItemClose = null;

    // The subclass fields are cleared first and the base ones last, the reverse of the
    // constructor's order.
    super.unbind();
  }
}
