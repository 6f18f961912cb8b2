/*
 * Shows coin-earning instructions in a RecyclerView as one title row at position 0, followed by
 * one row per bean, so adapter position p reads beans index p - 1. getItemViewType chooses the row
 * kind from the position, onCreateViewHolder inflates the matching layout and onBindViewHolder
 * fills it. Item rows get their texts, a click action that opens a section by the bean's id, and a
 * button look chosen from the id, the progress values and autoType.
 */
package com.zaltevex.corelibrary.adapter.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.R2;
import com.zaltevex.corelibrary.activities.main.MainActivity;
import com.zaltevex.corelibrary.bean.my.CoinInstructionBean;

import java.util.List;

import unnamed.PageNavigator;
import unnamed.ResourceUtils;

public class CoinInstructionListAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * The list is held by reference, not copied. getItemCount calls beans.size(), so the list must
     * be non-null before the adapter is queried.
     */
    public List<CoinInstructionBean.InstructionBeans> beans;
    public String title;

    /**
     * Position 0 always gets TYPE_TITLE and every other position gets TYPE_ITEM.
     */
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_ITEM = 2;
    public static final int TYPE_ITEM_EXTRA = 2;

    public CoinInstructionListAdapter(Context context, String title, List<CoinInstructionBean.InstructionBeans> beans) {
        this.context = context;
        this.title = title;
        // setData only stores the reference and calls no notify method, so a later setData shows
        // up only after the caller refreshes the adapter.
        setData(beans);
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_TITLE : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // One extra slot is added for the title: three beans give a count of 4, with items at
        // positions 1 to 3.
        return beans.size() + 1;
    }

    public void setData(List<CoinInstructionBean.InstructionBeans> beans) {
        this.beans = beans;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_ITEM:
                CoinInstructionItemViewHolder coinInstructionItemViewHolder = (CoinInstructionItemViewHolder) holder;
                int realPosition = position - 1;
                // the sixth entry is hidden while the zan_moment function is switched off
                if (realPosition == 5 && MainActivity.loadSwitchBean() != null && !MainActivity.loadSwitchBean().getFunction().getZan_moment().isStatus()) {
                    // Setting GONE plus a zero height collapses the row; the bean is not bound in
                    // this case.
                    coinInstructionItemViewHolder.itemView.setVisibility(View.GONE);
                    coinInstructionItemViewHolder.itemView.getLayoutParams().height = 0;
                } else {
                    // A recycled holder may have been collapsed earlier, so every other row
                    // restores visibility and WRAP_CONTENT size before binding.
                    coinInstructionItemViewHolder.itemView.setVisibility(View.VISIBLE);
                    coinInstructionItemViewHolder.itemView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    coinInstructionItemViewHolder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    coinInstructionItemViewHolder.bind(beans.get(realPosition));
                }
                break;
            case TYPE_TITLE:
                ((TitleViewHolder) holder).bindTitle(title);
                break;

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        switch (viewType) {
            case TYPE_ITEM:
                view = LayoutInflater.from(context).inflate(R.layout.coin_instruction_item, parent, false);
                holder = new CoinInstructionItemViewHolder(view);
                break;
            case TYPE_TITLE:
                view = LayoutInflater.from(context).inflate(R.layout.coin_instruction_title, parent, false);
                holder = new TitleViewHolder(view);
                break;

            default:
                holder = null;
                break;
        }
        return holder;
    }

    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.coin_instruction_title)
        public TextView coinInstructionTitle;

        @BindView(R2.id.coin_instruction_title_icon)
        public ImageView coinInstructionTitleIcon;

        public TitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        /**
         * The icon depends on whether the title equals the localized how-to-get-coin string; any
         * other title, including null, gets the other drawable.
         */
        public void bindTitle(String title) {
            coinInstructionTitle.setText(title);

            if (ResourceUtils.getString(R.string.person_info_how_to_get_coin).equals(title)) {
                coinInstructionTitleIcon.setImageResource(R.drawable.my_level_entry_icon);
            } else {
                coinInstructionTitleIcon.setImageResource(R.drawable.coin_cost_coin_new);
            }
        }
    }


    public static class CoinInstructionItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.coin_method)
        public TextView coinMethod;//金币获取方式

        @BindView(R2.id.tv_coin_num)
        public TextView tvCoinNum;//金币数

        @BindView(R2.id.coin_desc)
        public TextView coinDesc;//金币描述

        @BindView(R2.id.coin_instruction_btn)
        public Button coinInstructionBtn;//去完成

        @BindView(R2.id.coin_progress_bar)
        public ProgressBar coinProgressBar;//进度条

        @BindView(R2.id.get_coin_number)
        public TextView getCoinNumber;//当前完成度

        @BindView(R2.id.total_coin_number)
        public TextView totalCoinNumber;//总任务数


        /**
         * This field is not annotated, so it is found with findViewById after ButterKnife.bind. It
         * is made visible only when extraType is 2.
         */
        public LinearLayout layoutGetTotal;

        public CoinInstructionItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            layoutGetTotal = itemView.findViewById(R.id.ll_get_total);
        }

        public void bind(CoinInstructionBean.InstructionBeans instructionBean) {
            // With autoType and extraType both 0, the progress block is skipped and the received
            // state for id 9 is never chosen.
            bindDetail(instructionBean,0,0);
        }
        public void bindDetail(CoinInstructionBean.InstructionBeans instructionBean, int autoType, int extraType) {
            coinMethod.setText(instructionBean.getTitle());
            tvCoinNum.setText(instructionBean.getCoin());
            coinDesc.setText(instructionBean.getDesc());

            // The listener is replaced on each bind. For id 9, a click also greys the button and
            // stops further clicks on it.
            coinInstructionBtn.setOnClickListener(view -> {
                PageNavigator.launchSection(instructionBean.getId(), "");
                if (instructionBean.getId() == 9) {
                    view.setClickable(false);
                    coinInstructionBtn.setBackgroundResource(R.drawable.bg_btn_no_operation);
                    coinInstructionBtn.setTextColor(ResourceUtils.getColor(R.color.color_e8e8e8));
                }
            });

            // parseInt throws NumberFormatException unless both progress strings are integers. For
            // example, progress_rate 3 and total_progress 10 give a bar at 3 of 10, with labels
            // showing 3 and the denominator string built from 10.
            if (extraType == 2) {
                coinProgressBar.setVisibility(View.VISIBLE);
                layoutGetTotal.setVisibility(View.VISIBLE);
                //设置最大进度
                coinProgressBar.setMax(Integer.parseInt(instructionBean.getTotal_progress()));
                //设置当前进度
                coinProgressBar.setProgress(Integer.parseInt(instructionBean.getProgress_rate()));
                getCoinNumber.setText(instructionBean.getProgress_rate());
                instructionBean.getId();
                // Totals of 3600 or more show ∞ as the denominator; for example, 5000 renders with
                // ∞ instead of the number.
                if(Integer.parseInt(instructionBean.getTotal_progress())>=3600){
                    totalCoinNumber.setText(ResourceUtils.getString(R.string.coin_denominator,"∞"));
                }else {
                    totalCoinNumber.setText(ResourceUtils.getString(R.string.coin_denominator, instructionBean.getTotal_progress()));
                }
            }
            // The label is reset on every bind because a recycled holder may still carry the
            // received label.
            coinInstructionBtn.setText(R.string.go_to);

            // Every other case restores the normal background and clickability, undoing state left
            // by a recycled holder or an earlier click.
            if (instructionBean.getId() == 9 && autoType == 1) {
                coinInstructionBtn.setBackgroundResource(R.drawable.bg_btn_no_operation);
                coinInstructionBtn.setTextColor(ResourceUtils.getColor(R.color.color_e8e8e8));
                coinInstructionBtn.setClickable(false);
                coinInstructionBtn.setText(R.string.have_received);
            } else {
                coinInstructionBtn.setBackgroundResource(R.drawable.btn_libao_detail);
                coinInstructionBtn.setTextColor(ResourceUtils.getColor(R.color.color_e8e8e8));
                coinInstructionBtn.setClickable(true);
            }

            // For id 26 both strings are parsed whatever extraType is. Equal values, such as 5 and
            // 5, switch the button to received, overriding the branch above.
            if(instructionBean.getId()==26){
                if(Integer.parseInt(instructionBean.getTotal_progress())==Integer.parseInt(instructionBean.getProgress_rate())){
                    coinInstructionBtn.setBackgroundResource(R.drawable.bg_btn_no_operation);
                    coinInstructionBtn.setTextColor(ResourceUtils.getColor(R.color.color_e8e8e8));
                    coinInstructionBtn.setClickable(false);
                    coinInstructionBtn.setText(R.string.have_received);
                }
            }

        }
    }


}
