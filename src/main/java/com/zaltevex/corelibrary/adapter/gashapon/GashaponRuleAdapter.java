/*
 * Lists the gashapon rule texts as numbered rows. The adapter holds the list of strings, and its
 * size sets the row count. Each bind passes the row's position and text to RuleViewHolder, which
 * draws the number in a loaded typeface on a pink-tinted circle next to the rule.
 */
package com.zaltevex.corelibrary.adapter.gashapon;

import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.ui.HuaKangPosterTextView;

import java.util.List;

import unnamed.FontLoader;
import unnamed.ResourceUtils;

/**
 * 扭蛋 说明  适配器
 */

public class GashaponRuleAdapter extends RecyclerView.Adapter {

    /**
     * Kept as given and read on every count and bind, so later changes to the list show only after
     * the adapter is notified.
     */
    public List<String> rules;

    public GashaponRuleAdapter(List<String> rules) {
        this.rules = rules;
    }

    @Override
    public int getItemCount() {
        return rules.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gashapon_rule_item, parent, false);
        return new RuleViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RuleViewHolder ruleViewHolder = (RuleViewHolder)holder;
        ruleViewHolder.bindRule(position, rules.get(position));
    }

    public static class RuleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rule_num)
        public TextView ruleNum;

        @BindView(R.id.rule_content)
        public HuaKangPosterTextView ruleContent;

        public RuleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Positions are zero-based, so the row at position 0 is numbered 1 and position 9 shows
         * 10. The typeface and the circle drawable are fetched again on every bind.
         */
        public void bindRule(int position, String rule) {

            Typeface typeface = FontLoader.getTypeface(ResourceUtils.getContext());
            ruleNum.setText(String.valueOf(position + 1));
            ruleNum.setTypeface(typeface);
            Drawable drawable = ResourceUtils.getDrawable(R.drawable.circle_bg_white);
            int pinkColor = ResourceUtils.getColor(R.color.pink);
            // MULTIPLY scales each colour channel of the white circle by the pink colour, so the
            // white areas come out pink.
            drawable.setColorFilter(pinkColor, PorterDuff.Mode.MULTIPLY);
            ruleNum.setBackground(drawable);

            ruleContent.setText(rule);
            ruleContent.invalidate();
        }
    }
}
