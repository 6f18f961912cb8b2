/*
 * Lays out a coin-earning page as a list. Position 1 shows today's coin total with four gift boxes
 * along a progress bar, and position 2 shows the check-in grid and button. Every other position is
 * left to the parent adapter, whose instruction items start at position 3. The beans given to the
 * constructor or to setProgressAndSign feed these rows at bind time. Claiming a box or checking in
 * logs an event, sends a request through RequestManager and updates the row.
 */
package com.zaltevex.corelibrary.adapter.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.R2;
import com.zaltevex.corelibrary.activities.main.MainActivity;
import com.zaltevex.corelibrary.bean.ExtraAddCoinBean;
import com.zaltevex.corelibrary.bean.PersonCoinProgressBean;
import com.zaltevex.corelibrary.bean.SignBeforeBean;
import com.zaltevex.corelibrary.bean.my.CoinInstructionBean;
import com.zaltevex.corelibrary.ui.NodeProgressView;

import java.util.List;

import unnamed.SignInResultCallback;
import unnamed.PopupManager;
import unnamed.RequestResultCallback;
import unnamed.RequestTask;
import unnamed.ExtraCoinRequest;
import unnamed.SignInRequest;
import unnamed.RequestManager;
import unnamed.ResourceUtils;
import unnamed.UserSession;
import unnamed.BadgeManager;
import unnamed.BadgeUtils;
import unnamed.RequestParams;
import unnamed.EventLogger;

/**
 * 我的  如何获得金币  adapter
 */
public class CoinHowToGetAdapter extends CoinInstructionListAdapter {

    /**
     * View types this subclass adds; 4 and 5 stay apart from types 1 and 2, which onBindViewHolder
     * treats as the parent's title and instruction rows.
     */
    public final static int TYPE_SIGN_LIST = 4;
    public final static int TYPE_COIN_PROGRESS = 5;

    /**
     * Row data is read only at bind time, so replacing it through setProgressAndSign shows up on
     * the next bind of the rows.
     */
    public SignBeforeBean signBean;
    public PersonCoinProgressBean progressBean;
    public int todayCoin;

    public CoinHowToGetAdapter(final Context context, String title, List<CoinInstructionBean.InstructionBeans> beans, int todayCoin, PersonCoinProgressBean progressBean, SignBeforeBean beforeBean) {
        super(context, title, beans);
        this.setProgressAndSign(todayCoin, progressBean, beforeBean);
    }

    @Override
    public int getItemCount() {
        // Two extra rows, progress and sign, on top of the parent's count.
        return (super.getItemCount() + 2);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 1) {
            return TYPE_COIN_PROGRESS;
        } else if (position == 2) {
            return TYPE_SIGN_LIST;
        } else {
            return super.getItemViewType(position);
        }
    }

    public void setProgressAndSign(int todayCoin, PersonCoinProgressBean progressBean, SignBeforeBean beforeBean) {
        this.progressBean = progressBean;
        this.signBean = beforeBean;
        this.todayCoin = todayCoin;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Switches on the view type, not the position; types 1 and 2 can only come from the
        // parent's getItemViewType.
        switch (getItemViewType(i)) {
            case 1:
                ((CoinInstructionListAdapter.TitleViewHolder) viewHolder).bindTitle(title);
                break;
            case 2:
                CoinInstructionItemViewHolder itemViewHolder = (CoinInstructionItemViewHolder) viewHolder;
                // Parent items are offset by three rows, so position 3 reads beans index 0 and
                // position 10 reads index 7.
                int itemPosition = i - 3;
                // Index 7 is hidden only when loadSwitchBean returns a bean whose zan_moment
                // status is false; a null switch bean leaves it shown.
                if (itemPosition == 7 && (MainActivity.loadSwitchBean() != null ) && !MainActivity.loadSwitchBean().getFunction().getZan_moment().isStatus()) {
                    itemViewHolder.itemView.setVisibility(View.GONE);
                    itemViewHolder.itemView.getLayoutParams().height = 0;
                } else {
                    // Holders are recycled, so this branch restores the visibility and
                    // WRAP_CONTENT height that a hidden item may have left behind.
                    itemViewHolder.itemView.setVisibility(View.VISIBLE);
                    itemViewHolder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    itemViewHolder.bindDetail(this.beans.get(itemPosition), this.todayCoin, 2);
                }
                break;
            case TYPE_SIGN_LIST:
                ((CoinHowToGetAdapter.SignListViewHolder) viewHolder).bindSignData(context, signBean);
                break;
            case TYPE_COIN_PROGRESS:
                ((CoinHowToGetAdapter.CoinProgressBarHolder) viewHolder).bindCoinProgress(context, progressBean);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == TYPE_COIN_PROGRESS) {
            return new CoinProgressBarHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.coin_progress_list, viewGroup, false));
        } else if (i == TYPE_SIGN_LIST) {
            return new CoinHowToGetAdapter.SignListViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.coin_get_sign_list, viewGroup, false));
        }
        return super.onCreateViewHolder(viewGroup, i);
    }

    /**
     * Progress row: a today-coin label, a node progress bar, and for each of four thresholds a
     * static gift icon paired with a tappable Lottie animation.
     */
    public static class CoinProgressBarHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.txt_today_get_coin)
        public TextView txtTodayGetCoin;

        @BindView(R2.id.node_progress)
        public NodeProgressView nodeProgress;

        @BindView(R2.id.two_un_achieve_coin)
        public ImageView twoUnAchieveCoin;

        @BindView(R2.id.three_un_achieve_coin)
        public ImageView threeUnAchieveCoin;

        @BindView(R2.id.four_un_achieve_coin)
        public ImageView fourUnAchieveCoin;

        @BindView(R2.id.five_un_achieve_coin)
        public ImageView fiveUnAchieveCoin;

        @BindView(R2.id.two_achieve_coin_gif)
        public LottieAnimationView twoAchieveCoinGif;

        @BindView(R2.id.three_achieve_coin_gif)
        public LottieAnimationView threeAchieveCoinGif;

        @BindView(R2.id.four_achieve_coin_gif)
        public LottieAnimationView fourAchieveCoinGif;

        @BindView(R2.id.five_achieve_coin_gif)
        public LottieAnimationView fiveAchieveCoinGif;

        /**
         * Running total read by the claim handlers at click time, so each claim builds on the
         * total left by the one before.
         */
        private int currentCoin;

        public CoinProgressBarHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

        /**
         * 设置金币进度
         *
         * @param context                上下文
         * @param personCoinProgressBean 金币进度
         */
        public void bindCoinProgress(Context context, PersonCoinProgressBean personCoinProgressBean) {
            // With no progress data the row shows 0 and no click handlers are set; the null bean
            // is never read, because at 0 no threshold branch in updateGiftStates runs.
            if (personCoinProgressBean.getCoin_progress() == null) {
                showCoinProgress(0, null);
            } else {
                int coin = personCoinProgressBean.getCoin_progress().getCoin();
                currentCoin = coin;

                showCoinProgress(coin, personCoinProgressBean);
                // Each animation claims its own box: index 1 to 4 becomes the request type, and
                // the reward value comes from the matching progress_detail entry, one_hundred
                // through five_thousand.
                twoAchieveCoinGif.setOnClickListener(view -> claimGiftBox(context, twoUnAchieveCoin, twoAchieveCoinGif, personCoinProgressBean.getCoin_progress().getProgress_detail().getOne_hundred(), currentCoin, 1, personCoinProgressBean));
                threeAchieveCoinGif.setOnClickListener(view -> {
                    claimGiftBox(context, threeUnAchieveCoin, threeAchieveCoinGif, personCoinProgressBean.getCoin_progress().getProgress_detail().getFive_hundred(), currentCoin, 2, personCoinProgressBean);
                });
                fourAchieveCoinGif.setOnClickListener(view -> {
                    claimGiftBox(context, fourUnAchieveCoin, fourAchieveCoinGif, personCoinProgressBean.getCoin_progress().getProgress_detail().getOne_thousand_five(), currentCoin, 3, personCoinProgressBean);
                });
                fiveAchieveCoinGif.setOnClickListener(view -> {
                    claimGiftBox(context, fiveUnAchieveCoin, fiveAchieveCoinGif, personCoinProgressBean.getCoin_progress().getProgress_detail().getFive_thousand(), currentCoin, 4, personCoinProgressBean);
                });


            }
        }

        private void showCoinProgress(int coin, PersonCoinProgressBean personCoinProgressBean) {
            // The first draw passes 0 as the previous total, so every threshold at or below coin
            // counts as newly reached; for example, coin 600 lights the 100 and 500 boxes.
            updateGiftStates(coin, personCoinProgressBean, 0);
        }

        /**
         * Claims one box: logs the tap, queues the extra-coin request, swaps the animation back to
         * the static icon and advances the total by the box's value.
         */
        private void claimGiftBox(Context context, ImageView unAchieveCoin,
                                  LottieAnimationView achieveCoin,
                                  int value, int coin, int index,
                                  PersonCoinProgressBean personCoinProgressBean) {
            EventLogger.logEvent(context, "jinbizhongxin_baoxiang", "金币中心-宝箱按钮");
            RequestManager.getInstance().execute(new RequestTask<>(new ExtraCoinRequest() {

                @Override
                public RequestParams getParams() {
                    RequestParams requestParams = super.getParams();
                    requestParams.put("type", String.valueOf(index));
                    return requestParams;
                }
            }, new RequestResultCallback<ExtraAddCoinBean>() {
                @Override
                public void onData(ExtraAddCoinBean extraAddCoinBean) {
                    // On success the dialog shows the local value, the stored balance is replaced
                    // with the server's currency coin, and the ExtraReward badge count drops by
                    // one.
                    super.onData(extraAddCoinBean);
                    PopupManager.showRewardCoinDialog(context, value);
                    UserSession.setCoin(context, extraAddCoinBean.getCurrency().getCoin());
                    BadgeManager.getInstance().decrement(BadgeUtils.BADGE_SLOTS.get("ExtraReward"), 1);


                }
            }));
            // These view and total updates follow execute directly rather than waiting in onData.
            achieveCoin.setVisibility(View.GONE);
            unAchieveCoin.setVisibility(View.VISIBLE);
            // For example, a total of 450 and a 100-coin box give 550; with 450 passed as the
            // previous total, only the 500 threshold is crossed.
            currentCoin = value + coin;
            updateGiftStates(value + coin, personCoinProgressBean, coin);

        }

        /**
         * A threshold T among 100, 500, 1500 and 5000 is handled only when beforCoin < T <= coin.
         * Each crossed threshold sets the icon to gift_has_select. If that box's extra_box flag
         * (first, second, third or forth) is false, the icon is also hidden and the claim
         * animation is shown in its place.
         */
        private void updateGiftStates(int coin, PersonCoinProgressBean personCoinProgressBean, int beforCoin) {

            txtTodayGetCoin.setText(String.valueOf(coin));
            nodeProgress.setCurrentValue(coin);
            if (coin >= 100 && 100 > beforCoin) {
                if (!personCoinProgressBean.getCoin_progress().getExtra_box().isFirst()) {
                    twoUnAchieveCoin.setVisibility(View.GONE);
                    twoAchieveCoinGif.setVisibility(View.VISIBLE);
                }
                twoUnAchieveCoin.setImageResource(R.drawable.gift_has_select);
            }
            if (coin >= 500 && 500 > beforCoin) {
                if (!personCoinProgressBean.getCoin_progress().getExtra_box().isSecond()) {
                    threeUnAchieveCoin.setVisibility(View.GONE);
                    threeAchieveCoinGif.setVisibility(View.VISIBLE);
                }
                threeUnAchieveCoin.setImageResource(R.drawable.gift_has_select);
            }
            if (coin >= 1500 && 1500 > beforCoin) {
                if (!personCoinProgressBean.getCoin_progress().getExtra_box().isThird()) {
                    fourUnAchieveCoin.setVisibility(View.GONE);
                    fourAchieveCoinGif.setVisibility(View.VISIBLE);
                }
                fourUnAchieveCoin.setImageResource(R.drawable.gift_has_select);
            }
            if (coin >= 5000 && 5000 > beforCoin) {
                if (!personCoinProgressBean.getCoin_progress().getExtra_box().isForth()) {
                    fiveUnAchieveCoin.setVisibility(View.GONE);
                    fiveAchieveCoinGif.setVisibility(View.VISIBLE);
                }
                fiveUnAchieveCoin.setImageResource(R.drawable.gift_has_select);
            }
        }


    }

    /**
     * Check-in row: a signed-day label, the check-in button, a seven-column grid of days and two
     * lines describing the rewards.
     */
    public static class SignListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.sign_day)
        public TextView signDay;

        @BindView(R2.id.coin_instruction_btn)
        public Button coinInstructionBtn;

        @BindView(R2.id.coin_sign_list)
        public RecyclerView coinSignList;

        @BindView(R2.id.coin_method)
        public TextView coinMethod;

        @BindView(R2.id.coin_method_2)
        public TextView coinMethod2;

        public SignListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Static forwarders to the private setupSignList and to markAlreadySigned, usable with any
         * holder instance.
         */
        public static void bindSignDays(SignListViewHolder holder, Context context, int signDay) {
            holder.setupSignList(context, signDay);
        }

        public static void markSignedFor(SignListViewHolder holder) {
            holder.markAlreadySigned();
        }

        /**
         * Creates the grid adapter only on the first bind. Later binds reuse it, set its
         * signed-day count and refresh the whole grid, so recycling the holder never stacks
         * adapters.
         */
        private void setupSignList(Context context, int signDay) {
            if (coinSignList.getAdapter() == null) {
                coinSignList.setHasFixedSize(true);
                coinSignList.setLayoutManager(new GridLayoutManager(ResourceUtils.getContext(), 7));
                coinSignList.setAdapter(new SignListAdapter(signDay));
            } else {
                ((SignListAdapter) coinSignList.getAdapter()).setSignedDays(signDay);
                coinSignList.getAdapter().notifyDataSetChanged();
            }


        }

        /**
         * Puts the button in its signed state: check_in_cover text, inactive background, fixed
         * text color and clicks disabled.
         */
        public void markAlreadySigned() {
            coinInstructionBtn.setText(R.string.check_in_cover);
            coinInstructionBtn.setBackgroundResource(R.drawable.bg_btn_no_operation);
            coinInstructionBtn.setTextColor(ResourceUtils.getColor(R.color.colorfffffe));
            coinInstructionBtn.setClickable(false);
        }

        /**
         * 设置签到信息
         *
         * @param context     上下文
         * @param signBeforeBean 签到信息
         */
        public void bindSignData(Context context, SignBeforeBean signBeforeBean) {
            // One-element array: the lambda below can capture only an effectively final local, yet
            // the slot handed to SignInResultCallback stays mutable.
            final int[] signDay = {signBeforeBean.getSigned()};

            setupSignList(context, signDay[0]);


            List<SignBeforeBean.SignRecordBean> sign_record = signBeforeBean.getSign_record();
            int totalCoin = 0;
            StringBuilder buffer = new StringBuilder();
            buffer.append("每日签到可依次获得");
            // Joins each record's coin with "/" and sums them; records of 5, 10 and 15 give
            // "每日签到可依次获得5/10/15金币" and a total of 30.
            for (SignBeforeBean.SignRecordBean signRecordBean : sign_record) {
                buffer.append(signRecordBean.getCoin() + "/");
                totalCoin = totalCoin + signRecordBean.getCoin();
            }
            // Drops the "/" left after the last record, before the unit is appended.
            buffer.replace(buffer.length() - 1, buffer.length(), "");
            buffer.append("金币");
            coinMethod.setText(buffer.toString());
            coinMethod2.setText("累计签到" + sign_record.size() + "天共可获得" + totalCoin + "金币");

            // Both branches set the text, background, color and clickability, so a recycled holder
            // never keeps the other state.
            if (signBeforeBean.isAlready_sign()) {
                markAlreadySigned();
            } else {
                coinInstructionBtn.setText(R.string.un_check_in);
                coinInstructionBtn.setBackgroundResource(R.drawable.btn_libao_detail);
                coinInstructionBtn.setTextColor(ResourceUtils.getColor(R.color.color_e8e8e8));
                coinInstructionBtn.setClickable(true);
                // A tap logs the event and sends a check-in request; SignInResultCallback receives
                // this holder, the context and the shared day slot.
                coinInstructionBtn.setOnClickListener(view -> {
                    //签到
                    EventLogger.logEvent(context, "jinbizhongxin_qiandao", "金币中心-签到按钮");
                    RequestManager.getInstance().execute(new RequestTask<>(new SignInRequest(), new SignInResultCallback(this, context, signDay)));
                });
            }

        }


    }

}
