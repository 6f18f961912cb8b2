/*
 * Fills the question-header views that both answer row types share. Each id is looked up in the
 * item view and cast to the field's type. Subclass bindings call this constructor before adding
 * their own views and call this unbind after clearing them; the CallSuper mark makes overriding
 * unbind without calling it a lint error. That is how the header fields get released for every row
 * type.
 */
package com.zaltevex.corelibrary.adapter.qa;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.ui.AnswerDetailCustomNestedScrollView;

public class AnswerDetailAdapter$BaseAnswerDetailViewHolder_ViewBinding implements Unbinder {
  public AnswerDetailAdapter.BaseAnswerDetailViewHolder target;

  @UiThread
  public AnswerDetailAdapter$BaseAnswerDetailViewHolder_ViewBinding(
      AnswerDetailAdapter.BaseAnswerDetailViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, quoting the field description, when the id is absent or the
    // view is of another type. Any layout inflated for either holder type must therefore carry
    // every header id below.
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", AnswerDetailCustomNestedScrollView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'tvQuestionTitle'", TextView.class);
    target.tvQuestionAttentionNum = Utils.findRequiredViewAsType(source, R.id.tv_question_attention_num, "field 'tvQuestionAttentionNum'", TextView.class);
    target.tvQuestionAnswerNum = Utils.findRequiredViewAsType(source, R.id.tv_question_answer_num, "field 'tvQuestionAnswerNum'", TextView.class);
    target.ivCheckMore = Utils.findRequiredViewAsType(source, R.id.iv_check_more, "field 'ivCheckMore'", ImageView.class);
    target.tvCheckMore = Utils.findRequiredViewAsType(source, R.id.tv_check_more, "field 'tvCheckMore'", TextView.class);
    target.tvLeftRewardCoin = Utils.findRequiredViewAsType(source, R.id.tv_left_reward_coin, "field 'tvLeftRewardCoin'", TextView.class);
    target.btnInvite = Utils.findRequiredViewAsType(source, R.id.btn_invite, "field 'btnInvite'", ImageView.class);
    target.btnMeAnswer = Utils.findRequiredViewAsType(source, R.id.btn_me_answer, "field 'btnMeAnswer'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerDetailAdapter.BaseAnswerDetailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before the field clears means a second unbind, whether called
    // directly or through a subclass, throws IllegalStateException rather than running twice.
    this.target = null;

    target.nsv = null;
    target.llContent = null;
    target.tvQuestionTitle = null;
    target.tvQuestionAttentionNum = null;
    target.tvQuestionAnswerNum = null;
    target.ivCheckMore = null;
    target.tvCheckMore = null;
    target.tvLeftRewardCoin = null;
    target.btnInvite = null;
    target.btnMeAnswer = null;
  }
}
