/*
 * Drives a RecyclerView for a question's detail page. Row 0 always shows the question itself, and
 * the later rows show either one answer per list item or a single placeholder when the list is
 * empty. getItemCount and getItemViewType share the rule that the header takes position 0, so
 * answer rows read the item at position - 1. onCreateViewHolder inflates one layout per view type,
 * and onBindViewHolder fills the header from questionBean and the answer rows from the item list.
 * The header holder also draws the remaining-reward grid and shows the sort control only when
 * answers exist.
 */
package com.zaltevex.corelibrary.adapter.qa;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.bean.qa.AnswerBean;
import com.zaltevex.corelibrary.bean.qa.QAMediaBean;
import com.zaltevex.corelibrary.bean.qa.QuestionDetailBean;
import com.zaltevex.corelibrary.holder.qa.QAMediaHolder;
import com.zaltevex.corelibrary.ui.jzvd.CustomJzvd;

import java.util.List;

import unnamed.ResourceUtils;

/**
 * Description: 提问详情列表的Adapter
 */
public class QuestionDetailListAdapter extends BaseListAdapter<AnswerBean> {
    public static final int VIEW_TYPE_QUESTION_INFO = 32;//提问信息
    public static final int VIEW_TYPE_ANSWER = 33;//回答
    public static final int VIEW_TYPE_NO_ANSWER = 34;//没有回答
    /**
     * Header data. setQuestionBean replaces it without notifying the adapter, so the header shows
     * the new bean only after row 0 is rebound.
     */
    public QuestionDetailBean.QuestionBean questionBean;
    /**
     * Passed to the header on each bind; it may stay null, and sort taps then do nothing.
     */
    public QuestionDetailListAdapter.SortTypeChangeListener sortTypeChangeListener;

    public QuestionDetailListAdapter(Context context, List<AnswerBean> items, QuestionDetailBean.QuestionBean questionBean) {
        super(context, items);
        this.questionBean = questionBean;
    }

    /**
     * With answers the count is one header plus one row per answer, so 3 answers give 4 rows. With
     * none it is 2: the header plus the placeholder row.
     */
    @Override
    public int getItemCount() {
        if (getItems().size() > 0) {
            return getItems().size() + 1;
        } else {
            return 2;
        }
    }

    /**
     * Agrees with getItemCount. Position 0 is the header, and every later position is an answer
     * when items exist, or the single placeholder when they don't.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_QUESTION_INFO;
        } else {
            if (getItems().size() > 0) {
                return VIEW_TYPE_ANSWER;
            } else {
                return VIEW_TYPE_NO_ANSWER;//没有回答
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The placeholder row has no branch here because its layout needs no data.
        if (holder.getItemViewType() == VIEW_TYPE_QUESTION_INFO) {
            ((QuestionDetailListAdapter.QuestionInfoHolder) holder).bindQuestionInfo(getContext(), questionBean, getItems().size() == 0, sortTypeChangeListener);
        } else if (holder.getItemViewType() == VIEW_TYPE_ANSWER) {
            ((AnswerListAdapter.AnswerViewHolder) holder).bind(getContext(), position, getItems().get(position - 1));
            // The listener captures the position at bind time and reports position - 1, the item
            // index, so row 2 reports index 1.
            holder.itemView.setOnClickListener(view -> {
                if (null != onItemClickListener) {
                    onItemClickListener.onClick(view, position - 1);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_QUESTION_INFO) {
            return new QuestionDetailListAdapter.QuestionInfoHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_question_info, parent, false));
        } else if (viewType == VIEW_TYPE_ANSWER) {
            return new AnswerListAdapter.AnswerViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_answer, parent, false));
        } else {//这个显示没有回答
            // An empty anonymous subclass is enough because RecyclerView.ViewHolder is abstract
            // and this row is never bound.
            return new RecyclerView.ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.question_detail_no_answer, parent, false)) {
            };
        }
    }

    public void setQuestionBean(QuestionDetailBean.QuestionBean questionBean) {
        this.questionBean = questionBean;
    }

    public void setOnSortTypeChangeClickListener(QuestionDetailListAdapter.SortTypeChangeListener sortTypeChangeListener) {
        this.sortTypeChangeListener = sortTypeChangeListener;
    }

    /**
     * Callback for taps on the header's sort control; it receives the tapped view.
     */
    public interface SortTypeChangeListener {
        void onSortClick(View view);
    }


    /**
     * Holds the question header row; ButterKnife fills its fields in the constructor through the
     * generated binding.
     */
    public static class QuestionInfoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_problem_title)
        public TextView tvProblemTitle;

        @BindView(R.id.fl_pics)
        public FrameLayout flPics;
        @BindView(R.id.video_player)
        public CustomJzvd videoPlayer;
        @BindView(R.id.fl_pics_or_video)
        public FrameLayout flPicsOrVideo;

        @BindView(R.id.tv_problem_description)
        public TextView tvProblemDescription;
        @BindView(R.id.tv_question_attention_num)
        public TextView tvQuestionAttentionNum;//关注人数
        @BindView(R.id.tv_question_answer_num)
        public TextView tvQuestionAnswerNum;//回答人数
        @BindView(R.id.tv_question_visit_num)
        public TextView tvQuestionVisitNum;//浏览量
        @BindView(R.id.tv_reward_txt)
        public TextView tvRewardTxt;
        @BindView(R.id.iv_reward_num)
        public TextView ivRewardNum;//悬赏金额

        @BindView(R.id.rv_coin_left_progress_bar)
        public RecyclerView rvCoinLeftProgressBar;//悬赏剩余金币的进度动态图
        @BindView(R.id.tv_remain_coin_num)
        public TextView tvRemainCoinNum;//剩余金币数量
        @BindView(R.id.fl_sort_answers)
        public FrameLayout flSortAnswer;

        public QuestionInfoHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Rewrites every header view from questionBean on each call; hasNoAnswer is true when the
         * adapter's item list is empty.
         */
        public void bindQuestionInfo(Context context, QuestionDetailBean.QuestionBean questionBean, boolean hasNoAnswer,
                                     QuestionDetailListAdapter.SortTypeChangeListener sortTypeChangeListener) {
            tvProblemTitle.setText(questionBean.getTitle());
            // A new media holder is made on every bind and given flPicsOrVideo as its container,
            // so the question's images and videos are drawn into that frame.
            QAMediaHolder qaMediaHolder = new QAMediaHolder(context) {
                @Override
                public View getContainerView() {
                    return flPicsOrVideo;
                }
            };
            qaMediaHolder.setData(new QAMediaBean(questionBean.getImages_url(), questionBean.getVideos_url()));
            tvProblemDescription.setText(questionBean.getDescription());
            tvQuestionAttentionNum.setText(ResourceUtils.getString(R.string.question_attention_num, questionBean.getFollow_cnt()));
            tvQuestionAnswerNum.setText(ResourceUtils.getString(R.string.question_answer_num, questionBean.getAnswer_cnt()));
            tvQuestionVisitNum.setText(ResourceUtils.getString(R.string.question_visit_num, questionBean.getBrowse_cnt()));

            // The reward amount shown is total_progress, the same value used as the denominator of
            // the remaining-coin ratio below.
            ivRewardNum.setText(String.valueOf(questionBean.getTotal_progress()));

            tvRemainCoinNum.setText(ResourceUtils.getString(R.string.remain_num, questionBean.getRemnant()));
            //初始化Coin Left 进度条
            rvCoinLeftProgressBar.setLayoutManager(new GridLayoutManager(context, 18));
            CoinRewardLeftPbAdapter coinRewardLeftPbAdapter = new CoinRewardLeftPbAdapter();
            // The progress grid is 18 columns wide. The ratio is computed in double so it is not
            // truncated: 30 remaining of 120 gives 0.25 rather than 0.
            coinRewardLeftPbAdapter.setNowProgress(questionBean.getRemnant() / (double) questionBean.getTotal_progress());
            rvCoinLeftProgressBar.setAdapter(coinRewardLeftPbAdapter);
            // Sorting is hidden when there are no answers. Otherwise it is shown, and a tap is
            // forwarded to the listener, which may be null.
            if (hasNoAnswer) {//如果没有回答或者更上面一级的NoAnswer状态，排序不应该显示出来
                flSortAnswer.setVisibility(View.GONE);
            } else {
                flSortAnswer.setVisibility(View.VISIBLE);
                flSortAnswer.setOnClickListener(view -> {
                    if (null != sortTypeChangeListener) {
                        sortTypeChangeListener.onSortClick(view);
                    }
                });


            }

        }

    }
}
