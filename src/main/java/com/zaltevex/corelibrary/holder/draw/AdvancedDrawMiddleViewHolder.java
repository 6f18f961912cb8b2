/*
 * Drives the controls of a draw row that offers single and five-draw buttons. It first shows award
 * images through the base class. While the adapter is not enabled, it writes hint texts, counts
 * and button labels, and wires both buttons. A click checks login, then either reports a shortfall
 * to onSelectListener or starts a draw and sets the adapter enabled. While the adapter is enabled,
 * a bind only updates the award images and keeps both buttons unclickable.
 */
package com.zaltevex.corelibrary.holder.draw;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.login.LoginActivity;
import com.zaltevex.corelibrary.adapter.draw.DrawAdapter;
import com.zaltevex.corelibrary.bean.draw.DrawDescBean;
import com.zaltevex.corelibrary.bean.draw.LotteryItem;

import java.util.List;

import unnamed.UserSession;

public class AdvancedDrawMiddleViewHolder extends BaseDrawMiddleViewHolder {
    public TextView hint1Count;
    public TextView hint2Count;        // 可抽奖次数

    public Button oneTimeButton;   // 单次抽奖
    public Button fiveTimesButton; // 五次连抽

    public AdvancedDrawMiddleViewHolder(View itemView) {
        super(itemView);

        hint1Count = itemView.findViewById(R.id.draw_middle_item_hint1_count);
        hint2Count = itemView.findViewById(R.id.draw_middle_item_hint2_count);
        oneTimeButton = itemView.findViewById(R.id.draw_one_time);
        fiveTimesButton = itemView.findViewById(R.id.draw_five_times);
    }

    /**
     * The adapter is read at bind time and is also captured by the click handlers, which switch it
     * to enabled after a draw.
     */
    public void bindDrawActions(final LotteryItem item, final Context context, List<String> awardImages, DrawDescBean itemInfo, final AdvancedDrawListener advancedDrawListener, final DrawAdapter.OnSelectListener onSelectListener, DrawAdapter adapter) {
        bindAwardImages(context, adapter.isEnabled(), itemInfo, awardImages);
        if (adapter.isEnabled()) {
            oneTimeButton.setClickable(false);
            fiveTimesButton.setClickable(false);
        } else {
            // 更新文本
            ((TextView) itemView.findViewById(R.id.draw_middle_item_hint2)).setText(itemInfo.getHint_2());
            ((TextView) itemView.findViewById(R.id.draw_middle_item_hint3)).setText(itemInfo.getHint_3());

            hint1Count.setText(String.valueOf(item.getDrawInitBean().getDraw_num()));
            hint2Count.setText(String.valueOf(item.getDrawInitBean().getCan_draw_num()));
            // Labels are picked by the count at bind time: for example, 3 draws left gives the
            // normal single label but the not-enough five label.
            if (item.getDrawInitBean().getCan_draw_num() < 1) {
                oneTimeButton.setText(itemInfo.getBtn_text_not_enough_1());
            } else {
                oneTimeButton.setText(itemInfo.getBtn_text_1());
            }

            // The count is read at click time, not at bind. With advancedDrawListener null the
            // click does nothing, even when logged out. With a count of 0 and onSelectListener
            // set, onSelect(1) is called and no draw starts; with onSelectListener null the draw
            // goes ahead.
            oneTimeButton.setOnClickListener(view -> {
                if (advancedDrawListener != null) {
                    if (UserSession.isLoggedIn()) {
                        if (item.getDrawInitBean().getCan_draw_num() == 0 && onSelectListener != null) {
                            onSelectListener.onSelect(1);
                        } else {
                            advancedDrawListener.onDrawOne();
                            // Enabling the adapter and blocking both buttons stops a second tap
                            // from starting another draw; later binds keep them blocked while the
                            // adapter stays enabled.
                            adapter.setEnabled(true);
                            oneTimeButton.setClickable(false);
                            fiveTimesButton.setClickable(false);
                        }
                    } else {
                        // A logged-out user is sent to the login screen and nothing is drawn.
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                }
            });

            if (item.getDrawInitBean().getCan_draw_num() < 5) {
                fiveTimesButton.setText(itemInfo.getBtn_text_not_enough_2());
            } else {
                fiveTimesButton.setText(itemInfo.getBtn_text_2());
            }

            fiveTimesButton.setOnClickListener(view -> {
                if (advancedDrawListener != null) {
                    if (UserSession.isLoggedIn()) {
                        // For example, with 4 draws left and onSelectListener set, this calls
                        // onSelect(5); with 5 or more it draws five.
                        if (item.getDrawInitBean().getCan_draw_num() < 5 && onSelectListener != null) {
                            onSelectListener.onSelect(5);
                        } else {
                            advancedDrawListener.onDrawFive();
                            adapter.setEnabled(true);
                            oneTimeButton.setClickable(false);
                            fiveTimesButton.setClickable(false);
                        }
                    } else {
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                }
            });

            // Restores clickability at the end of this branch, undoing a block left by an earlier
            // enabled bind on this reused holder.
            oneTimeButton.setClickable(true);
            fiveTimesButton.setClickable(true);
        }
    }

    /**
     * Receives the two draw actions, which are called only for logged-in users who pass the count
     * check.
     */
    public interface AdvancedDrawListener {
        void onDrawOne();   // 单次抽奖

        void onDrawFive();  // 五次连抽
    }
}
