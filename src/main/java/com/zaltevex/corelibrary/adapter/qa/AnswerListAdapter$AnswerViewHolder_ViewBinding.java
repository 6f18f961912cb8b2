/*
 * Binds the ten view fields of an AnswerListAdapter.AnswerViewHolder to views found by id inside
 * the row, and clears them again. The constructor does every lookup in one pass against the given
 * source view. unbind nulls the stored target before touching any field, so it works once and a
 * second call throws. Each field the constructor sets is nulled again in unbind, so the two lists
 * must change together when a view is added to or removed from the holder.
 */
package com.zaltevex.corelibrary.adapter.qa;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.ui.UserIconView;
import com.zaltevex.corelibrary.ui.jzvd.CustomJzvd;

public class AnswerListAdapter$AnswerViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is null after unbind, and that null is how a repeated unbind is
   * detected.
   */
  public AnswerListAdapter.AnswerViewHolder target;

  @UiThread
  public AnswerListAdapter$AnswerViewHolder_ViewBinding(AnswerListAdapter.AnswerViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class. A missing view
    // fails here, and the quoted field name goes into the error text.
    target.icUserIcon = Utils.findRequiredViewAsType(source, R.id.ic_user_icon, "field 'icUserIcon'", UserIconView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.flPicsOrVideo = Utils.findRequiredViewAsType(source, R.id.fl_pics_or_video, "field 'flPicsOrVideo'", FrameLayout.class);
    target.flPics = Utils.findRequiredViewAsType(source, R.id.fl_pics, "field 'flPics'", FrameLayout.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", CustomJzvd.class);
    target.tvAnswerQuestionDescription = Utils.findRequiredViewAsType(source, R.id.tv_answer_question_description, "field 'tvAnswerQuestionDescription'", TextView.class);
    target.tvAnswerQuestionLike = Utils.findRequiredViewAsType(source, R.id.tv_answer_question_like, "field 'tvAnswerQuestionLike'", TextView.class);
    target.answerQuestionSupport = Utils.findRequiredViewAsType(source, R.id.answer_question_support, "field 'answerQuestionSupport'", TextView.class);
    target.answerQuestionComment = Utils.findRequiredViewAsType(source, R.id.answer_question_comment, "field 'answerQuestionComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerListAdapter.AnswerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind on this object throws instead of
    // touching the holder again.
    this.target = null;

    target.icUserIcon = null;
    target.tvUserName = null;
    target.tvTime = null;
    target.flPicsOrVideo = null;
    target.flPics = null;
    target.videoPlayer = null;
    target.tvAnswerQuestionDescription = null;
    target.tvAnswerQuestionLike = null;
    target.answerQuestionSupport = null;
    target.answerQuestionComment = null;
  }
}
