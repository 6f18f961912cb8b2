/*
 * Binds one question card in a list that shows no answer preview. The title is drawn with a
 * coin-amount icon at its end, the dislike button opens a popup, a tap on the card opens the
 * question detail screen, and a sticky label appears for pinned questions. Laying out the title
 * needs the measured widths of the title view and the dislike button, so it runs in a post
 * callback; getReservedWidth gives the space the icon needs. Views are bound once in the
 * constructor, so bindData can run again when the holder is reused, and each run replaces the text
 * and listeners.
 */
package com.zaltevex.corelibrary.holder.qa;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.R2;
import com.zaltevex.corelibrary.activities.qa.QuestionDetailActivity;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.bean.qa.QuestionListBean;

import unnamed.EventLogger;
import unnamed.IconSpan;
import unnamed.LogUtils;
import unnamed.PopupManager;
import unnamed.ResourceUtils;

public class BaseQAndAListNoAHolder extends RecyclerView.ViewHolder {

    /**
     * Characters that the icon span covers at the end of the title; their length sets where the
     * span starts.
     */
    public static final String iconPlaceholder = "[icon]";
    /**
     * Two spaces that separate the title from the icon.
     */
    public static final String titleSeparator = "  ";

    @BindView(R2.id.ll_sticky_txt)
    public LinearLayout llStickyTxt;
    @BindView(R2.id.iv_dislike_btn)
    public ImageView ivDislikeBtn;
    @BindView(R2.id.tv_problem_title)
    public TextView tvProblemTitle;

    public BaseQAndAListNoAHolder(@NonNull View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);

    }

    public void bindData(Context context, QuestionListBean questionBean, BaseListAdapter baseListAdapter) {
        StringBuilder builder = new StringBuilder();
        builder.append(questionBean.getTitle());
        builder.append(titleSeparator);

        // The icon shows the question's total_progress value as text beside the coin drawable.
        IconSpan iconSpan = new IconSpan(ResourceUtils.getDrawable(R.drawable.amount_bounty_coins), String.valueOf(questionBean.getTotal_progress()), ResourceUtils.getResources().getDimensionPixelSize(R.dimen.x8));
        // Width in pixels that the title plus the separator would take on one line, measured with
        // the title view's paint.
        float txtWidth = tvProblemTitle.getPaint().measureText(builder.toString());
        tvProblemTitle.post(() -> {
            // Move the coin icon to a new line when the last line has no room left for it
            if (tvProblemTitle.getWidth() - txtWidth % tvProblemTitle.getWidth() < getReservedWidth()) {
                builder.append('\n');
                builder.append(" ");
            }
            builder.append(iconPlaceholder);
            SpannableString spanText = new SpannableString(builder);
            // The span covers only the placeholder at the end, and SPAN_EXCLUSIVE_INCLUSIVE lets
            // text appended at the end join the span.
            spanText.setSpan(iconSpan, spanText.length() - iconPlaceholder.length(), spanText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            tvProblemTitle.setText(spanText);
            // Logs the item height only when the title contains this exact text; a further post
            // lets layout finish before the height is read.
            if (questionBean.getTitle().contains("Q币礼包领取过了")) {
                itemView.post(() -> {
                    LogUtils.debug("itemView.getMeasuredHeight" + itemView.getMeasuredHeight());
                });
            }
        });

        // The listeners capture this call's questionBean and adapter, so a later bind replaces
        // them with the new item's values.
        ivDislikeBtn.setOnClickListener((v) -> {
            EventLogger.logEvent(context, "question_list_more", "问题列表页-更多按钮");
            PopupManager.showDislikeQa(context, ivDislikeBtn, questionBean.getDislike_reason(), "1", 1, baseListAdapter,1);
        });

        itemView.setOnClickListener((v) -> {
            EventLogger.logEvent(context, "question_list_item", "问题列表页-卡片");
            QuestionDetailActivity.start(context, questionBean.getId());
        });

        // Only a positive top value shows the sticky label; zero or below removes it from the
        // layout.
        llStickyTxt.setVisibility(questionBean.getTop() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Space kept clear at the end of the last title line: the coin tag dimension plus the dislike
     * button's current width, which is 0 until that button has been laid out.
     */
    public int getReservedWidth() {
        return ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.coin_tag_width) + ivDislikeBtn.getWidth();
    }
}
