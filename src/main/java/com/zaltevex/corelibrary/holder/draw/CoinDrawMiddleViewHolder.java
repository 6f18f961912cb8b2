/*
 * Drives the controls of a coin draw row with single, five-draw and watch-ad buttons. Award images
 * go through the base class first. While the adapter is not enabled, it sets hint texts, counts
 * and labels and wires all three buttons. Single and five clicks check login, then either report a
 * shortfall to onSelectListener or start a draw and set the adapter enabled. The ad button only
 * checks login and calls onWatchAdFree. While the adapter is enabled, all three buttons stay
 * unclickable and only award images change.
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

public class CoinDrawMiddleViewHolder extends BaseDrawMiddleViewHolder {
    public TextView hint1Count;
    public TextView hint2Count;        // 可抽奖次数
    public Button oneTimeButton;   // 单次抽奖
    public Button fiveTimesButton; // 五次连抽
    public Button freeDrawButton;  // 观看广告免费抽奖

    public CoinDrawMiddleViewHolder(View itemView) {
        super(itemView);

        hint1Count = itemView.findViewById(R.id.draw_middle_item_hint1_count);
        hint2Count = itemView.findViewById(R.id.draw_middle_item_hint2_count);
        oneTimeButton = itemView.findViewById(R.id.draw_one_time);
        fiveTimesButton = itemView.findViewById(R.id.draw_five_times);
        freeDrawButton = itemView.findViewById(R.id.watch_ad_free_draw);
    }

    /**
     * The adapter's enabled flag chooses between the two modes at bind time, and the click
     * handlers set it after a draw.
     */
    public void bindDrawActions(final LotteryItem item, final Context context, List<String> awardImages, DrawDescBean itemInfo, final CoinDrawListener coinDrawListener, final DrawAdapter.OnSelectListener onSelectListener, DrawAdapter adapter) {
        bindAwardImages(context, adapter.isEnabled(), itemInfo, awardImages);
        if (adapter.isEnabled()) {
            oneTimeButton.setClickable(false);
            fiveTimesButton.setClickable(false);
            freeDrawButton.setClickable(false);
        } else {
            // 更新文本
            ((TextView) itemView.findViewById(R.id.draw_middle_item_hint2)).setText(itemInfo.getHint_2());
            ((TextView) itemView.findViewById(R.id.draw_middle_item_hint3)).setText(itemInfo.getHint_3());

            hint1Count.setText(String.valueOf(item.getDrawInitBean().getDraw_num()));
            hint2Count.setText(String.valueOf(item.getDrawInitBean().getCan_draw_num()));
            // Labels use the count at bind time: for example, 0 left gives both not-enough labels,
            // and 5 or more gives both normal ones.
            if (item.getDrawInitBean().getCan_draw_num() < 1) {
                oneTimeButton.setText(itemInfo.getBtn_text_not_enough_1());
            } else {
                oneTimeButton.setText(itemInfo.getBtn_text_1());
            }

            // The count is read when tapped. With coinDrawListener null nothing happens, even when
            // logged out. A count of 0 with onSelectListener set calls onSelect(1) instead of
            // drawing.
            oneTimeButton.setOnClickListener(view -> {
                if (coinDrawListener != null) {
                    if (UserSession.isLoggedIn()) {
                        if (item.getDrawInitBean().getCan_draw_num() == 0 && onSelectListener != null) {
                            onSelectListener.onSelect(1);
                        } else {
                            coinDrawListener.onDrawOne();
                            // After a draw starts, the adapter is enabled and both draw buttons
                            // are blocked, so a second tap cannot start another draw before the
                            // next bind.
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
                if (coinDrawListener != null) {
                    if (UserSession.isLoggedIn()) {
                        // For example, 4 left with onSelectListener set calls onSelect(5); 5 or
                        // more draws five.
                        if (item.getDrawInitBean().getCan_draw_num() < 5 && onSelectListener != null) {
                            onSelectListener.onSelect(5);
                        } else {
                            coinDrawListener.onDrawFive();
                            adapter.setEnabled(true);
                            oneTimeButton.setClickable(false);
                            fiveTimesButton.setClickable(false);
                        }
                    } else {
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                }
            });

            // Login is checked before the listener here, so a logged-out user reaches the login
            // screen even when coinDrawListener is null. This handler neither enables the adapter
            // nor blocks any button.
            freeDrawButton.setOnClickListener(view -> {
                if (UserSession.isLoggedIn()) {
                    if (coinDrawListener != null) {
                        coinDrawListener.onWatchAdFree();
                    }
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
            });

            // Re-enables the buttons that an earlier enabled bind blocked on this reused holder.
            oneTimeButton.setClickable(true);
            fiveTimesButton.setClickable(true);
            freeDrawButton.setClickable(true);
        }
    }

    /**
     * Receives the three actions; each one is called only for logged-in users.
     */
    public interface CoinDrawListener {
        void onDrawOne();   // 单次抽奖

        void onDrawFive();  // 五次连抽

        void onWatchAdFree(); // 观看广告免费抽奖
    }
}
