/*
 * Attaches the answer row's author, content and support views to an AnswerDetailViewHolder from
 * its inflated item view. The super constructor runs first and fills the question-header fields
 * shared with the no-more-answers row, then this constructor adds the ten answer-specific views.
 * unbind reverses the layering: it nulls these ten fields, then delegates to the base unbind,
 * which runs its own single-use check on its own target reference.
 */
package com.zaltevex.corelibrary.adapter.qa;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.ui.UserIconView;
import com.zaltevex.corelibrary.ui.richtext.RichTextView;

public class AnswerDetailAdapter$AnswerDetailViewHolder_ViewBinding extends AnswerDetailAdapter$BaseAnswerDetailViewHolder_ViewBinding {
  public AnswerDetailAdapter.AnswerDetailViewHolder target;

  @UiThread
  public AnswerDetailAdapter$AnswerDetailViewHolder_ViewBinding(
      AnswerDetailAdapter.AnswerDetailViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing from the item view or the
    // view there has a different type. The item_answer_detail layout that the adapter inflates for
    // this holder must therefore contain every one of these ids.
    target.icUserIcon = Utils.findRequiredViewAsType(source, R.id.ic_user_icon, "field 'icUserIcon'", UserIconView.class);
    target.tvFavorite = Utils.findRequiredViewAsType(source, R.id.tv_favorite, "field 'tvFavorite'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rtvContent = Utils.findRequiredViewAsType(source, R.id.rtv_content, "field 'rtvContent'", RichTextView.class);
    target.icSupportUserIcon = Utils.findRequiredViewAsType(source, R.id.ic_support_user_icon, "field 'icSupportUserIcon'", UserIconView.class);
    target.tvSupportUserName = Utils.findRequiredViewAsType(source, R.id.tv_support_user_name, "field 'tvSupportUserName'", TextView.class);
    target.btnSupport = Utils.findRequiredViewAsType(source, R.id.btn_support, "field 'btnSupport'", ImageView.class);
    target.tvSupportCnt = Utils.findRequiredViewAsType(source, R.id.tv_support_cnt, "field 'tvSupportCnt'", TextView.class);
    target.rvSupportIconList = Utils.findRequiredViewAsType(source, R.id.rv_support_icon_list, "field 'rvSupportIconList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AnswerDetailAdapter.AnswerDetailViewHolder target = this.target;
    // Clearing this.target before touching any field means a repeated unbind on this binding
    // throws instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the answer-specific fields are nulled here; the header fields are left to super.unbind,
    // which holds its own reference to the same holder.
    target.icUserIcon = null;
    target.tvFavorite = null;
    target.tvUserName = null;
    target.tvTime = null;
    target.rtvContent = null;
    target.icSupportUserIcon = null;
    target.tvSupportUserName = null;
    target.btnSupport = null;
    target.tvSupportCnt = null;
    target.rvSupportIconList = null;

    super.unbind();
  }
}
