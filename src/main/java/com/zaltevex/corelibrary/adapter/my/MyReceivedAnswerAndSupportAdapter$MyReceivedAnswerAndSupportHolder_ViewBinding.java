/*
 * Wires the eight views of a received answer-or-support row into
 * MyReceivedAnswerAndSupportHolder's fields by id, and nulls them on unbind. The constructor looks
 * each view up once. unbind releases the references so the holder stops pointing at the row's
 * views.
 */
package com.zaltevex.corelibrary.adapter.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.ui.UserIconView;

public class MyReceivedAnswerAndSupportAdapter$MyReceivedAnswerAndSupportHolder_ViewBinding implements Unbinder {
  public MyReceivedAnswerAndSupportAdapter.MyReceivedAnswerAndSupportHolder target;

  @UiThread
  public MyReceivedAnswerAndSupportAdapter$MyReceivedAnswerAndSupportHolder_ViewBinding(MyReceivedAnswerAndSupportAdapter.MyReceivedAnswerAndSupportHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view is not of the field's type;
    // the quoted field name goes into that error.
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", UserIconView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvActionType = Utils.findRequiredViewAsType(source, R.id.tv_action_type, "field 'tvActionType'", TextView.class);
    target.tvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'tvQuestionTitle'", TextView.class);
    target.ivCoverImage = Utils.findRequiredViewAsType(source, R.id.iv_cover_image, "field 'ivCoverImage'", SimpleDraweeView.class);
    target.tvTargetContent = Utils.findRequiredViewAsType(source, R.id.tv_target_content, "field 'tvTargetContent'", TextView.class);
    // This lookup has no type check because the field is a plain View.
    target.viewAnswerContent = Utils.findRequiredView(source, R.id.view_answer_content, "field 'viewAnswerContent'");
  }

  @CallSuper
  @Override
  public void unbind() {
    MyReceivedAnswerAndSupportAdapter.MyReceivedAnswerAndSupportHolder target = this.target;
    // A second unbind throws IllegalStateException because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserIcon = null;
    target.tvUserName = null;
    target.tvCreateTime = null;
    target.tvActionType = null;
    target.tvQuestionTitle = null;
    target.ivCoverImage = null;
    target.tvTargetContent = null;
    target.viewAnswerContent = null;
  }
}
