/*
 * Base for draw rows: binds a hint text and an award-image grid that its subclasses share. While
 * the adapter is enabled, bindAwardImages grows the grid by one image per bind. Otherwise it sets
 * hint4's HTML text. Subclasses call it first from their own bind methods.
 */
package com.zaltevex.corelibrary.holder.draw;

import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.R2;
import com.zaltevex.corelibrary.bean.draw.DrawDescBean;

import java.util.List;

import unnamed.LogUtils;

public class BaseDrawMiddleViewHolder extends RecyclerView.ViewHolder {

    @BindView(R2.id.draw_middle_item_hint4)
    public TextView hint4;
    @BindView(R2.id.draw_win_award_imgs)
    public GridLayout drawWinAwardImgs;

    public BaseDrawMiddleViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * When enabled, awardImages is treated as a list that grows, and only its last entry is added;
     * the grid's child count tells whether that entry is already shown. Example: 3 images and 2
     * children adds awardImages[2] at row 0, column 2; 3 children leaves the grid unchanged.
     */
    public void bindAwardImages(Context context, boolean isEnabled, DrawDescBean itemInfo, List<String> awardImages) {
        if (isEnabled) {
            int childCount = drawWinAwardImgs.getChildCount();
            // An empty list clears the grid and shows hint4 instead; INVISIBLE keeps the grid's
            // space in the layout.
            if (awardImages.size() == 0) {
                // 没有获奖
                drawWinAwardImgs.removeAllViews();
                drawWinAwardImgs.setVisibility(View.INVISIBLE);
                hint4.setVisibility(View.VISIBLE);
            } else {
                if (awardImages.size() != childCount) {
                    hint4.setVisibility(View.INVISIBLE);
                    drawWinAwardImgs.setVisibility(View.VISIBLE);
                    // 设置获奖图片
                    View view = LayoutInflater.from(context).inflate(R.layout.draw_win_award_img_item, null, false);
                    SimpleDraweeView awardImg = view.findViewById(R.id.draw_win_award_img);
                    // The column is the image's index in the list, so images fill row 0 from left
                    // to right.
                    int level = awardImages.size() - 1;

                    awardImg.setImageURI(Uri.parse(awardImages.get(level)));

                    GridLayout.Spec rowSpec = GridLayout.spec(0);//第0行
                    GridLayout.Spec columnSpec = GridLayout.spec(level);//从左到右排序

                    LogUtils.debug("--", level + "");
                    GridLayout.LayoutParams lp = new GridLayout.LayoutParams(rowSpec, columnSpec);
                    lp.setGravity(Gravity.CENTER);
                    drawWinAwardImgs.addView(view, lp);
                }
            }
        } else {
            // itemInfo is only read in this branch, and awardImages is not read here.
            hint4.setText(Html.fromHtml(itemInfo.getHint_4()));
        }
    }
}
