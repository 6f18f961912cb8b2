/*
 * Shows one question's answer options, lets the user pick once, and then shows whether that pick
 * was right. The question list is loaded with setQuestions or changed with selectQuestionById, and
 * every question change clears the selection state. A tap records selectedOption, shows the
 * spinner and calls the listener. The caller later reports the outcome through setAnswerResult,
 * whose rebind paints the picked row as right or wrong. setExcludeOption restyles one option as
 * excluded and removes its click listener.
 */
package com.zaltevex.corelibrary.QAChallenge.QAChallengePage.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.QAChallenge.widget.IOSLoadingView;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.bean.qachallenge.QACOptionsBean;
import com.zaltevex.corelibrary.bean.qachallenge.QACQuestionsBean;

import java.util.ArrayList;
import java.util.List;

/** 选项的适配器
 * */
public class QAChallengeAnswerOptionsAdapter extends RecyclerView.Adapter<QAChallengeAnswerOptionsAdapter.OptionHolder> {

    public final String TAG = QAChallengeAnswerOptionsAdapter.class.getSimpleName();
    public List<QACQuestionsBean> questions = new ArrayList<>();
    public QACQuestionsBean question;
    /**
     * One-based position of the current question within questions: setQuestions sets it to 1, and
     * selectQuestionById sets it to the matching index plus one.
     */
    public int questionIndex;
    public OptionClickListener onItemClickListener;

    // 含有排除项逻辑
    public QACOptionsBean excludedOption;  // 被排除的选项

    // 增加动画所需的选项
    public int selectedOption = NULL_SELECT;
    private static final int NULL_SELECT = -1;
    /**
     * True between a tap and setAnswerResult; while it is true, the picked row gets no result
     * background.
     */
    public boolean answerPending = false;
    public boolean answerCorrect = false;

    private void resetSelection() {
        selectedOption = NULL_SELECT;
        excludedOption = null;
        answerPending = false;
        answerCorrect = false;
    }

    @Override
    public int getItemCount() {
        // With no question there are zero items, so onBindViewHolder, which dereferences question,
        // is never called.
        if (question == null) {
            return 0;
        }
        return question.getOptions().size();
    }

    public void setQuestion(QACQuestionsBean question) {
        this.question = question;
        resetSelection();
        notifyDataSetChanged();
    }

    public QACQuestionsBean getQuestion() {
        return question;
    }

    public int getQuestionIndex() {
        return questionIndex;
    }

    public boolean hasSelection() {
        return selectedOption != NULL_SELECT;
    }

    public void selectQuestionById(int questionId) {
        // Linear search by id; when no question matches, nothing changes, including the current
        // selection.
        for (int i = 0; i < questions.size(); i++) {
            QACQuestionsBean questionsBean = questions.get(i);
            if (questionsBean.getId() == questionId) {
                questionIndex = i + 1;
                question = questions.get(i);
                resetSelection();
                notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * 让子item去处理逻辑会更好吗？
     */
    @Override
    public void onBindViewHolder(@NonNull OptionHolder holder, int position) {
        final List<QACOptionsBean> options = question.getOptions();
        holder.textView.setText(options.get(position).getValue());
        // Defaults are reset on every bind because a reused holder may still carry the excluded,
        // result or spinner styling of another row.
        holder.textView.setBackgroundColor(Color.parseColor("#FF2A354A"));
        holder.textView.setTextColor(Color.parseColor("#FFE8E8E8"));
        holder.loadingView.setVisibility(View.GONE);

        if (excludedOption != null && options.get(position).getOption().equals(excludedOption.getOption())) {
            // 加上新的选项的样式，否则会利用ViewHolder的复用机制复用到旧的样式
            holder.textView.setBackgroundColor(Color.parseColor("#A52A354A"));
            holder.textView.setTextColor(Color.parseColor("#66E8E8E8"));
            holder.textView.setOnClickListener(null);
        } else {
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the first tap on a question counts: once selectedOption is set, later
                    // taps, including taps after a result, are ignored until resetSelection runs.
                    if (selectedOption != NULL_SELECT) {
                        return;
                    }
                    if (!answerPending) {
                        holder.loadingView.setVisibility(View.VISIBLE);
                        answerPending = true;
                    }
                    // position is the value captured when this row was bound; it stays current
                    // because every data change here calls notifyDataSetChanged, which rebinds all
                    // rows.
                    selectedOption = position;
                    if (onItemClickListener != null) {
                        onItemClickListener.onOptionClick(holder, question, position);
                    }
                }
            });

            // Result styling appears only after setAnswerResult has cleared answerPending, and
            // only on the picked row.
            if (!answerPending && selectedOption == position) {
                if (answerCorrect) {
                    holder.textView.setBackgroundResource(R.drawable.bg_layelist_qa_answer_right);
                } else {
                    holder.textView.setBackgroundResource(R.drawable.bg_layelist_qa_answer_error);
                }
            }
        }
    }

    @NonNull
    @Override
    public OptionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_answer_options, parent, false);
        return new OptionHolder(inflate);
    }

    public void setOnItemClickListener(OptionClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * 设置排除项，并显示
     * @param excludeOption 被排除的问题的
     */
    public void setExcludeOption(QACQuestionsBean excludeOption) {
        if (excludeOption.getId() != this.question.getId()) {
            // 被点击的试题的id不是现在显示的出来的试题，返回，不处理数据
            return;
        }
        // 找出选项中那一项需要改变样式
        for (int i = 0; i < question.getOptions().size(); i++) {
            String option = question.getOptions().get(i).getOption();
            // 排除项列表为空时不标记任何选项
            boolean isFind = excludeOption.getOptions().size() > 0;
            for (int j = 0; j < excludeOption.getOptions().size(); j++) {
                if (option.equals(excludeOption.getOptions().get(j).getOption())) {
                    isFind = false;
                    break;
                }
            }
            // The option marked is the one in the current question that is absent from
            // excludeOption's list. For example, with options A, B, C, D and an excluded list of
            // A, B, D, only C is absent, so C becomes excludedOption. If several are absent, each
            // overwrites the last, so the final absent option wins.
            if (isFind) {
                excludedOption = question.getOptions().get(i);
                notifyDataSetChanged();
            }
        }
    }

    public void setQuestions(List<QACQuestionsBean> questions) {
        this.questions = questions;
        // The list must hold at least one question, since get(0) throws on an empty list.
        this.question = questions.get(0);
        this.questionIndex = 1;
        resetSelection();
        notifyDataSetChanged();
    }

    public class OptionHolder extends RecyclerView.ViewHolder {

        public TextView textView;
        public IOSLoadingView loadingView;

        public OptionHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_option);
            loadingView = itemView.findViewById(R.id.ios_loading);
        }

    }

    public void setAnswerResult(boolean correct) {
        // A result that arrives with no picked option is dropped, so answerCorrect never paints a
        // row on its own.
        if (!hasSelection()) {
            return;
        }
        answerCorrect = correct;
        answerPending = false;
        notifyDataSetChanged();
    }

    public interface OptionClickListener {
        void onOptionClick(OptionHolder holder, QACQuestionsBean question, int position);
    }
}
