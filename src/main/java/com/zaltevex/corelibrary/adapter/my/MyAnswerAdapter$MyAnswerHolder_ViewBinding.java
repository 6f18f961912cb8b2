/*
 * Connects the five view fields of MyAnswerAdapter.MyAnswerHolder to views inside an item layout,
 * and clears them again. The constructor looks each view up by id under the given root and stores
 * it directly in the holder's public fields; unbind nulls those fields and can succeed only once
 * per binding.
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

public class MyAnswerAdapter$MyAnswerHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, which is how a second unbind call is detected
   * and rejected.
   */
  public MyAnswerAdapter.MyAnswerHolder target;

  @UiThread
  public MyAnswerAdapter$MyAnswerHolder_ViewBinding(MyAnswerAdapter.MyAnswerHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has another type, and the message names
    // the field, so a layout change fails here instead of later at bind time.
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvActionType = Utils.findRequiredViewAsType(source, R.id.tv_action_type, "field 'tvActionType'", TextView.class);
    target.tvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'tvQuestionTitle'", TextView.class);
    target.ivCoverImage = Utils.findRequiredViewAsType(source, R.id.iv_cover_image, "field 'ivCoverImage'", SimpleDraweeView.class);
    target.tvTargetContent = Utils.findRequiredViewAsType(source, R.id.tv_target_content, "field 'tvTargetContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAnswerAdapter.MyAnswerHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvCreateTime = null;
    target.tvActionType = null;
    target.tvQuestionTitle = null;
    target.ivCoverImage = null;
    target.tvTargetContent = null;
  }
}
