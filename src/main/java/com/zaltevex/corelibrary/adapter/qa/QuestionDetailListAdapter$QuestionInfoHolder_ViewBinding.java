/*
 * Looks up each view of the question header row by its resource id and assigns it to the matching
 * public field of QuestionInfoHolder, then releases those references on unbind. The holder's
 * constructor starts this binding through ButterKnife.bind, so every field is set before
 * bindQuestionInfo runs. The binding keeps a reference to the holder until unbind, which can
 * succeed only once.
 */
package com.zaltevex.corelibrary.adapter.qa;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.ui.jzvd.CustomJzvd;

public class QuestionDetailListAdapter$QuestionInfoHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder; null marks that unbind has already run.
   */
  public QuestionDetailListAdapter.QuestionInfoHolder holder;

  /**
   * Every lookup is required, and the quoted field name is the label ButterKnife puts in its
   * exception when the id is missing from source or the view has another type. A layout edit that
   * drops or retypes one of these ids therefore fails here rather than later in bindQuestionInfo.
   */
  @UiThread
  public QuestionDetailListAdapter$QuestionInfoHolder_ViewBinding(
      QuestionDetailListAdapter.QuestionInfoHolder holder, View source) {
    this.holder = holder;

    holder.tvProblemTitle = Utils.findRequiredViewAsType(source, R.id.tv_problem_title, "field 'tvProblemTitle'", TextView.class);
    holder.flPics = Utils.findRequiredViewAsType(source, R.id.fl_pics, "field 'flPics'", FrameLayout.class);
    holder.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", CustomJzvd.class);
    holder.flPicsOrVideo = Utils.findRequiredViewAsType(source, R.id.fl_pics_or_video, "field 'flPicsOrVideo'", FrameLayout.class);
    holder.tvProblemDescription = Utils.findRequiredViewAsType(source, R.id.tv_problem_description, "field 'tvProblemDescription'", TextView.class);
    holder.tvQuestionAttentionNum = Utils.findRequiredViewAsType(source, R.id.tv_question_attention_num, "field 'tvQuestionAttentionNum'", TextView.class);
    holder.tvQuestionAnswerNum = Utils.findRequiredViewAsType(source, R.id.tv_question_answer_num, "field 'tvQuestionAnswerNum'", TextView.class);
    holder.tvQuestionVisitNum = Utils.findRequiredViewAsType(source, R.id.tv_question_visit_num, "field 'tvQuestionVisitNum'", TextView.class);
    holder.tvRewardTxt = Utils.findRequiredViewAsType(source, R.id.tv_reward_txt, "field 'tvRewardTxt'", TextView.class);
    holder.ivRewardNum = Utils.findRequiredViewAsType(source, R.id.iv_reward_num, "field 'ivRewardNum'", TextView.class);
    holder.rvCoinLeftProgressBar = Utils.findRequiredViewAsType(source, R.id.rv_coin_left_progress_bar, "field 'rvCoinLeftProgressBar'", RecyclerView.class);
    holder.tvRemainCoinNum = Utils.findRequiredViewAsType(source, R.id.tv_remain_coin_num, "field 'tvRemainCoinNum'", TextView.class);
    holder.flSortAnswer = Utils.findRequiredViewAsType(source, R.id.fl_sort_answers, "field 'flSortAnswer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionDetailListAdapter.QuestionInfoHolder holder = this.holder;
    // A second unbind finds the holder already cleared and throws instead of quietly doing
    // nothing.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer points at
    // the holder.
    this.holder = null;

    // Nulling each field lets the views be collected, and any later use of them through the holder
    // throws a NullPointerException.
    holder.tvProblemTitle = null;
    holder.flPics = null;
    holder.videoPlayer = null;
    holder.flPicsOrVideo = null;
    holder.tvProblemDescription = null;
    holder.tvQuestionAttentionNum = null;
    holder.tvQuestionAnswerNum = null;
    holder.tvQuestionVisitNum = null;
    holder.tvRewardTxt = null;
    holder.ivRewardNum = null;
    holder.rvCoinLeftProgressBar = null;
    holder.tvRemainCoinNum = null;
    holder.flSortAnswer = null;
  }
}
