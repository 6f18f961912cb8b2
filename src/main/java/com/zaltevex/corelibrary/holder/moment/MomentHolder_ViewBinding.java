/*
 * Looks up the views of a MomentHolder item layout by resource id, stores them in the holder's
 * public fields, and clears them again in unbind. The constructor runs on the UI thread with the
 * inflated item view as source. After that, target points at the holder until unbind nulls it.
 * Every lookup is required except the more icon, which a layout may leave out.
 */
package com.zaltevex.corelibrary.holder.moment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;

/**
 * Binds one holder to one item view; the instance is used once and then unbound.
 */
public class MomentHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to detect a second call.
   */
  public MomentHolder target;

  @UiThread
  public MomentHolder_ViewBinding(MomentHolder target, View source) {
    this.target = target;

    // Each required lookup throws when source has no view with that id, or the view is not of the
    // stated class; the quoted field name goes into that error message.
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.layout_main_content, "field 'mainContent'", FrameLayout.class);
    // Optional lookup: a layout without iv_more leaves ivMore null, so code that uses it must
    // check for null first.
    target.ivMore = Utils.findOptionalViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.llZan = Utils.findRequiredViewAsType(source, R.id.ll_zan, "field 'llZan'", LinearLayout.class);
    target.ivZanIcon = Utils.findRequiredViewAsType(source, R.id.iv_zan_icon, "field 'ivZanIcon'", ImageView.class);
    target.llZanCoin = Utils.findRequiredViewAsType(source, R.id.ll_zan_coin, "field 'llZanCoin'", LinearLayout.class);
    target.ivZanCoin = Utils.findRequiredViewAsType(source, R.id.iv_zan_coin, "field 'ivZanCoin'", ImageView.class);
    target.tvCoinNum = Utils.findRequiredViewAsType(source, R.id.tv_coin_num, "field 'tvCoinNum'", TextView.class);
    target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", TextView.class);
    target.flZanIconsContent = Utils.findRequiredViewAsType(source, R.id.fl_zan_icons_content, "field 'flZanIconsContent'", FrameLayout.class);
    target.icShare = Utils.findRequiredViewAsType(source, R.id.ic_share, "field 'icShare'", ImageView.class);
    target.momentItemCommentsLl = Utils.findRequiredViewAsType(source, R.id.moment_item_comments_ll, "field 'momentItemCommentsLl'", LinearLayout.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.momentItemComments = Utils.findRequiredViewAsType(source, R.id.moment_item_comments, "field 'momentItemComments'", LinearLayout.class);
    target.edtMomentComment = Utils.findRequiredViewAsType(source, R.id.edt_moment_comment, "field 'edtMomentComment'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MomentHolder target = this.target;
    // target is null only after an earlier unbind, so calling unbind twice fails here rather than
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared so this binding no longer holds the holder; the fields
    // below are nulled through the local copy.
    this.target = null;

    target.mainContent = null;
    target.ivMore = null;
    target.llZan = null;
    target.ivZanIcon = null;
    target.llZanCoin = null;
    target.ivZanCoin = null;
    target.tvCoinNum = null;
    target.tvZan = null;
    target.flZanIconsContent = null;
    target.icShare = null;
    target.momentItemCommentsLl = null;
    target.tvCommentCount = null;
    target.momentItemComments = null;
    target.edtMomentComment = null;
  }
}
