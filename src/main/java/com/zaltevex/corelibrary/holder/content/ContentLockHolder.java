/*
 * Shows the lock panel on a content detail page: a label naming the content kind, the price in
 * coins or diamonds, and a lock icon that starts the unlock flow. createView inflates and binds
 * the layout and must run before bindData, which fills the texts and installs the lock click
 * handler. Unlocking goes through a confirm dialog for logged-in users; a logged-out user is sent
 * to the login screen instead.
 */
package com.zaltevex.corelibrary.holder.content;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.R2;
import com.zaltevex.corelibrary.activities.login.LoginActivity;
import com.zaltevex.corelibrary.bean.content.ContentDetailBean;

import unnamed.ContentHolder;
import unnamed.CoinUnlockCallback;
import unnamed.DiamondUnlockCallback;
import unnamed.DialogHelper;
import unnamed.EventLogger;
import unnamed.ResourceUtils;
import unnamed.UserSession;

public class ContentLockHolder extends ContentHolder<ContentDetailBean> implements View.OnClickListener {

    @BindView(R2.id.iv_lock)
    public ImageView ivLock;

    @BindView(R2.id.tv_lock)
    public TextView tvLock;

    @BindView(R2.id.iv_coin)
    public ImageView ivCoin;

    @BindView(R2.id.tv_coin_num)
    public TextView tvCoinNum;

    public ContentLockHolder(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        View view = View.inflate(getContext(), R.layout.holder_content_lock, null);
        ButterKnife.bind(this, view);
        ivLock = view.findViewById(R.id.iv_lock);
        // Clicks on the whole panel go to onClick; the unlock action itself is attached only to
        // ivLock in bindData.
        view.setOnClickListener(this);
        return view;
    }

    @Override
    public void bindData(ContentDetailBean bean) {
        String type;
        // News type 3 gives the gallery label, type 2 the video label, and any other value the
        // news label; the chosen label fills the unlock_content string.
        if (bean.getNews().getType() == 3) {
            type = "图集";
        } else

        if (bean.getNews().getType() == 2) {
            type = "视频";
        } else {
            type = "资讯";
        }
        tvLock.setText(ResourceUtils.getString(R.string.unlock_content, type));
        // Unlock condition type 1 means coins: the consume amount goes into the reduce_coin text
        // and the coin icon is left as it is. Type 2 means diamonds: the coin icon is hidden and
        // the amount is shown in red. Any other type leaves the price views untouched.
        if (bean.getNews().getUnlock_condition().getType() == 1) {
            tvCoinNum.setText(ResourceUtils.getString(R.string.reduce_coin, bean.getNews().getUnlock_condition().getConsume()));
        } else if (bean.getNews().getUnlock_condition().getType() == 2) {
            ivCoin.setVisibility(View.GONE);
            tvCoinNum.setText(ResourceUtils.getString(R.string.diamond_num, bean.getNews().getUnlock_condition().getConsume()));
            tvCoinNum.setTextColor(ResourceUtils.getColor(R.color.red_btn_normal));
        }
        // The click lambda captures this label and passes it to the unlock callbacks.
        final String finalType = type;
        ivLock.setOnClickListener(view -> {
            // 解锁
            // 判断登录状态
            if (UserSession.isLoggedIn(getContext())) {
                // Every logged-in click is logged before the condition type is checked. Diamond
                // unlocks open the confirm dialog with no balance check here, and a type other
                // than 1 or 2 does nothing further.
                EventLogger.logEvent(getContext(), "jiesuo", "解锁按钮");

                // 金币解锁
                if (bean.getNews().getUnlock_condition().getType() == 1) {
                    // Coin unlocks compare the stored balance with consume, which must parse as an
                    // int or parseInt throws NumberFormatException. Example: a balance of 50 and
                    // consume "30" open the confirm dialog, while a balance of 20 opens the
                    // not-enough dialog.
                    if (UserSession.getCoin(getContext()) >= Integer.parseInt(bean.getNews().getUnlock_condition().getConsume())) {
                        DialogHelper.showTwoButtonDialog(
                                getContext(),
                                "解锁内容",
                                new CoinUnlockCallback(bean, finalType, getContext()));
                    } else {
                        DialogHelper.showCoinNotEnoughDialog(getContext());
                    }
                } else if (bean.getNews().getUnlock_condition().getType() == 2) {

                    // 钻石解锁
                    DialogHelper.showTwoButtonDialog(getContext(),
                            "解锁内容",
                            new DiamondUnlockCallback(this, bean, finalType, getContext(), bean));

                }
            } else {
                // Logged-out users are only sent to login; nothing is logged or unlocked on this
                // path.
                LoginActivity.start(getContext());
            }

        });
    }

    @Override
    public void onClick(View view) {
        // No view id is handled, so a click on the panel root has no effect.
        switch (view.getId()) {
        }
    }
}
