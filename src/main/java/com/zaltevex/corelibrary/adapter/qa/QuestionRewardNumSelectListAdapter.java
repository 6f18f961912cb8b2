/*
 * Shows a question's reward coin amounts as buttons, where the last item is a custom entry that
 * asks the user for an amount in a dialog. The adapter keeps selectedPosition so that only one
 * button stays highlighted. Each holder reports clicks through RewardNumSelectListener. The
 * adapter then updates selectedPosition, rebinds the previously selected row, and passes the
 * chosen amount, or an empty string on deselect, to RewardCoinNumChangeListener. Each button's
 * view tag mirrors its own selected state between clicks.
 */
package com.zaltevex.corelibrary.adapter.qa;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;

import java.util.List;

import unnamed.DialogHelper;
import unnamed.ResourceUtils;
import unnamed.UserSession;
import unnamed.EventLogger;

/**
 * Description: 提问的悬赏金币选择的列表的Adapter
 */
public class QuestionRewardNumSelectListAdapter extends BaseListAdapter<String> {

    public static final int VIEW_TYPE_REWARD_NUM = 33;//悬赏数量
    public static final int VIEW_TYPE_CUSTOM = 34;//自定义
    /**
     * Receives the chosen amount string after every select or deselect; it may be null.
     */
    public RewardCoinNumChangeListener rewardCoinNumChangeListener;

    /**
     * -1 means nothing is selected. onBindViewHolder compares this value with each position to
     * decide which button to highlight.
     */
    public int selectedPosition = -1;//用于记录上一次用户选择的值

    public QuestionRewardNumSelectListAdapter(Context context, List<String> items) {
        super(context, items);
    }


    /**
     * Only the last position is the custom entry: with 4 items, positions 0 to 2 are fixed amounts
     * and 3 is custom. With an empty list no position reaches here.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == getItems().size() - 1) {
            return VIEW_TYPE_CUSTOM;
        } else {
            return VIEW_TYPE_REWARD_NUM;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((QuestionRewardNumSelectHolder) holder).bindReward(getContext(), getItems().get(position), position, selectedPosition == position, (position1, isSelected, rewardCoinNum) -> {
            // The clicked holder has already updated its own look, so only the previously selected
            // row needs notifyItemChanged to redraw as unselected.
            if (isSelected) {
                int preTemp = selectedPosition;
                selectedPosition = position1;
                //刷新上一次被点击过的View
                if (preTemp != -1) {
                    notifyItemChanged(preTemp);
                }
            } else {
                // Deselecting clears the selection without a refresh, since the clicked button has
                // already turned itself off.
                selectedPosition = -1;
            }
            if (null != rewardCoinNumChangeListener) {
                rewardCoinNumChangeListener.onRewardCoinNumSelected(rewardCoinNum);
            }

        });
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both view types share one layout; only the holder class, and so the click behavior,
        // differs.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_reward_coin_num_select, parent, false);
        if (viewType == VIEW_TYPE_REWARD_NUM) {
            return new QuestionRewardNumSelectHolder(itemView);
        } else {
            return new CustomRewardNumSelectHolder(itemView);
        }
    }

    public void setOnRewardCoinNumChangeListener(RewardCoinNumChangeListener listener) {
        this.rewardCoinNumChangeListener = listener;
    }

    public static class QuestionRewardNumSelectHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_reward_one_hundred)
        public TextView btnRewardOneHundred;

        public QuestionRewardNumSelectHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Selected buttons get the highlight drawable and white text; unselected ones get the
         * plain background and colored text.
         */
        private void setButtonSelected(boolean isSelected) {
            if (isSelected) {
                btnRewardOneHundred.setBackgroundResource(R.drawable.select_question_reward_coin_bg);
                btnRewardOneHundred.setTextColor(ResourceUtils.getColor(R.color.normal_white_text));
            } else {
                btnRewardOneHundred.setBackgroundResource(R.color.color_121a29);
                btnRewardOneHundred.setTextColor(ResourceUtils.getColor(R.color.color_e8d587));
            }
        }

        public void bindReward(Context context, String rewardCoinNum, int position, boolean isSelected, RewardNumSelectListener rewardNumSelectListener) {
            btnRewardOneHundred.setText(rewardCoinNum);
            setButtonSelected(isSelected);
            // The tag stores the selected state, so the click handler can toggle without asking
            // the adapter.
            btnRewardOneHundred.setTag(isSelected);
            btnRewardOneHundred.setOnClickListener(view -> {
                EventLogger.logEvent(context, "ask_coinprize_" + rewardCoinNum, "提问页面-悬赏金币弹窗-" + rewardCoinNum + "金币按钮");
                // Integer.valueOf needs the button text to be a decimal integer, or it throws
                // NumberFormatException. When the user's coin balance is below the amount, the
                // click is logged but changes nothing.
                if (UserSession.getCoin(context) >= Integer.valueOf(btnRewardOneHundred.getText().toString())) {
                    // A selected button is turned off and reports an empty amount.
                    if ((boolean) btnRewardOneHundred.getTag()) {//这说明用户取消不悬赏金币
                        setButtonSelected(false);
                        rewardNumSelectListener.onRewardNumSelected(position, false, "");
                        btnRewardOneHundred.setTag(false);
                    } else {//用户选择了悬赏金币数量
                        if (Integer.valueOf(rewardCoinNum) <= UserSession.getCoin(context)) {
                            setButtonSelected(true);
                        }
                        // Reporting true makes the adapter record this position and refresh the
                        // row that was selected before it.
                        rewardNumSelectListener.onRewardNumSelected(position, true, rewardCoinNum);
                        btnRewardOneHundred.setTag(true);
                    }
                }

            });
        }


        public interface RewardNumSelectListener {
            void onRewardNumSelected(int position, boolean isSelected, String rewardCoinNum);
        }
    }


    /**
     * Custom entry row: it reuses the bound button, skips the coin-balance check and takes its
     * amount from a dialog.
     */
    public static class CustomRewardNumSelectHolder extends QuestionRewardNumSelectHolder {
        public CustomRewardNumSelectHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * This method is private, so it hides rather than overrides the parent's method, and the
         * calls in this class's bindReward use these colors.
         */
        private void setButtonSelected(boolean isSelected) {
            if (isSelected) {
                btnRewardOneHundred.setBackgroundResource(R.drawable.select_question_reward_coin_bg);
                btnRewardOneHundred.setTextColor(ResourceUtils.getColor(R.color.colorF7F7F7));
            } else {
                btnRewardOneHundred.setBackgroundResource(R.color.color_121a29);
                btnRewardOneHundred.setTextColor(ResourceUtils.getColor(R.color.color_B3E8E8E8));
            }
        }

        @Override
        public void bindReward(Context context, String rewardCoinNum, int position, boolean isSelected, RewardNumSelectListener rewardNumSelectListener) {
            btnRewardOneHundred.setText(rewardCoinNum);
            setButtonSelected(isSelected);
            btnRewardOneHundred.setTag(isSelected);
            btnRewardOneHundred.setOnClickListener(view -> {
                EventLogger.logEvent(context, "ask_coinprize_define", "提问页面-悬赏金币弹窗-自定义按钮");

                // When the button is selected, a tap restores the custom label and reports an
                // empty amount. When it is not, the tap opens the dialog, which casts context to
                // Activity, so the adapter must be built with an Activity context.
                if ((boolean) btnRewardOneHundred.getTag()) {//这说明用户取消不悬赏金币
                    setButtonSelected(false);
                    btnRewardOneHundred.setText("自定义");
                    rewardNumSelectListener.onRewardNumSelected(position, false, "");
                    btnRewardOneHundred.setTag(false);
                } else {//用户选择了悬赏金币数量
                    //弹窗让用户输入金币数量
                    DialogHelper.showCustomRewardCoinDialog((Activity) context, inputCoinNum -> {
                        // Selection, the shown amount and the report to the adapter happen only
                        // when the dialog returns a value through this callback.
                        setButtonSelected(true);
                        btnRewardOneHundred.setText(inputCoinNum);
                        rewardNumSelectListener.onRewardNumSelected(position, true, inputCoinNum);
                        btnRewardOneHundred.setTag(true);
                    });
                }
            });
        }
    }


    /**
     * Implemented by the adapter's user to receive the chosen amount; an empty string means no
     * reward is selected.
     */
    public interface RewardCoinNumChangeListener {
        void onRewardCoinNumSelected(String rewardCoinNum);
    }
}
