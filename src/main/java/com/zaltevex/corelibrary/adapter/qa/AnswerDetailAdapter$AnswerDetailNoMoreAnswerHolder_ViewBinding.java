/*
 * Binds the no-more-answers holder's empty-state picture and hint text. The constructor first lets
 * the base binding fill the shared question-header fields from the same item view, and unbind
 * clears these two fields before handing off to the base unbind.
 */
package com.zaltevex.corelibrary.adapter.qa;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.github.piasy.biv.view.BigImageView;
import com.zaltevex.corelibrary.R;

public class AnswerDetailAdapter$AnswerDetailNoMoreAnswerHolder_ViewBinding extends AnswerDetailAdapter$BaseAnswerDetailViewHolder_ViewBinding {
  public AnswerDetailAdapter.AnswerDetailNoMoreAnswerHolder target;

  @UiThread
  public AnswerDetailAdapter$AnswerDetailNoMoreAnswerHolder_ViewBinding(
      AnswerDetailAdapter.AnswerDetailNoMoreAnswerHolder target, View source) {
    super(target, source);

    this.target = target;

    target.bivEmptyPic = Utils.findRequiredViewAsType(source, R.id.biv_empty_pic, "field 'bivEmptyPic'", BigImageView.class);
    target.tvEmptyHint = Utils.findRequiredViewAsType(source, R.id.tv_empty_hint, "field 'tvEmptyHint'", TextView.class);
  }

  @Override
  public void unbind() {
    AnswerDetailAdapter.AnswerDetailNoMoreAnswerHolder target = this.target;
    // A second unbind throws here because target was already set to null. The subclass fields are
    // cleared before super.unbind clears the header fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bivEmptyPic = null;
    target.tvEmptyHint = null;

    super.unbind();
  }
}
