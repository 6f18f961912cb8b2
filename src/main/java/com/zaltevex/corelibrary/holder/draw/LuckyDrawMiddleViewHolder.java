/*
 * Drives a free draw row that has one button. The base class handles the award images first. While
 * the adapter is not enabled, it builds a hint from two tip strings with part of the text colored,
 * labels the button and attaches the caller's click listener. While enabled, it only makes the
 * button unclickable.
 */
package com.zaltevex.corelibrary.holder.draw;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.R2;
import com.zaltevex.corelibrary.adapter.draw.DrawAdapter;
import com.zaltevex.corelibrary.bean.draw.DrawDescBean;
import com.zaltevex.corelibrary.ui.HuaKangDollTextView;

import java.util.List;

import unnamed.ResourceUtils;

public class LuckyDrawMiddleViewHolder extends BaseDrawMiddleViewHolder {

    @BindView(R2.id.tv_hint)
    public TextView tvHint;
    @BindView(R2.id.draw_middle_item_hint3)
    public HuaKangDollTextView drawMiddleItemHint3;
    @BindView(R2.id.btn_draw)
    public Button btnDraw;

    public LuckyDrawMiddleViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindLuckyDraw(Context context, DrawDescBean itemInfo, List<String> awardImages, List<String> drawTips, View.OnClickListener onClickListener, DrawAdapter adapter) {
        bindAwardImages(context, adapter.isEnabled(), itemInfo, awardImages);

        // When enabled, the hint and the listener from an earlier bind stay in place; only
        // clickability changes.
        if (adapter.isEnabled()) {
            btnDraw.setClickable(false);
        } else {
            btnDraw.setClickable(true);
            // drawTips needs at least two entries, which fill the two placeholders of the format
            // string.
            String tips = ResourceUtils.getString(R.string.draw_watch_ad_hint, drawTips.get(0), drawTips.get(1));
            SpannableString spannableString = new SpannableString(tips);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_ff5b5b));
            // Characters 3 through 6 of the formatted hint are colored, because the end index 7 is
            // exclusive; a hint shorter than 7 characters makes setSpan throw.
            spannableString.setSpan(colorSpan, 3, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvHint.setText(spannableString);
            btnDraw.setText(R.string.free_lottery);
            btnDraw.setOnClickListener(onClickListener);
        }
    }
}
