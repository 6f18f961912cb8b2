/*
 * Binds the seven answer-related view fields of BaseQAndAListAdapter.BaseQAanAListHolder on top of
 * the bindings of its parent class. The constructor lets the parent binding fill the inherited
 * fields first, then looks up its own views. unbind reverses that order: it clears its own fields
 * and then calls super.unbind. Calling unbind twice throws, because target2 is already null.
 */
package com.zaltevex.corelibrary.adapter.qa;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.holder.qa.BaseQAndAListNoAHolder_ViewBinding;
import com.zaltevex.corelibrary.ui.UserIconView;

public class BaseQAndAListAdapter$BaseQAanAListHolder_ViewBinding extends
    BaseQAndAListNoAHolder_ViewBinding {
  /**
   * This class's own reference to the holder. unbind clears it separately from anything the parent
   * binding keeps.
   */
  public BaseQAndAListAdapter.BaseQAanAListHolder target2;

  @UiThread
  public BaseQAndAListAdapter$BaseQAanAListHolder_ViewBinding(BaseQAndAListAdapter.BaseQAanAListHolder target2, View source) {
    // The parent binding runs first, so the views inherited from BaseQAndAListNoAHolder are set
    // before this class's lookups.
    super(target2, source);

    this.target2 = target2;

    // Each lookup fails if the answered-question layout lacks the id, with the quoted field name
    // in the error.
    target2.icUserIcon = Utils.findRequiredViewAsType(source, R.id.ic_user_icon, "field 'icUserIcon'", UserIconView.class);
    target2.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target2.flQaMedia = Utils.findRequiredViewAsType(source, R.id.fl_qa_media, "field 'flQaMedia'", FrameLayout.class);
    target2.tvAnswerQuestionDescription = Utils.findRequiredViewAsType(source, R.id.tv_answer_question_description, "field 'tvAnswerQuestionDescription'", TextView.class);
    target2.tvAnswerQuestionLike = Utils.findRequiredViewAsType(source, R.id.tv_answer_question_like, "field 'tvAnswerQuestionLike'", TextView.class);
    target2.answerQuestionSupport = Utils.findRequiredViewAsType(source, R.id.answer_question_support, "field 'answerQuestionSupport'", TextView.class);
    target2.answerQuestionComment = Utils.findRequiredViewAsType(source, R.id.answer_question_comment, "field 'answerQuestionComment'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseQAndAListAdapter.BaseQAanAListHolder target2 = this.target2;
    if (target2 == null) throw new IllegalStateException("Bindings already cleared.");
    this.target2 = null;

    target2.icUserIcon = null;
    target2.tvUserName = null;
    target2.flQaMedia = null;
    target2.tvAnswerQuestionDescription = null;
    target2.tvAnswerQuestionLike = null;
    target2.answerQuestionSupport = null;
    target2.answerQuestionComment = null;

    // The parent's unbind runs last, after this class's fields are cleared, which reverses the
    // constructor's order.
    super.unbind();
  }
}
