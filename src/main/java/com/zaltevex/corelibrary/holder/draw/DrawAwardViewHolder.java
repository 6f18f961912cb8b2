/*
 * Shows one award cell in the draw grid: a background that marks selection and the award's cover
 * image. bindItem applies both, and setSelectedBackground can be called alone to switch only the
 * highlight.
 */
package com.zaltevex.corelibrary.holder.draw;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.bean.draw.LotteryItem;

public class DrawAwardViewHolder extends RecyclerView.ViewHolder {

    public ImageView bgImage;
    public SimpleDraweeView awardImage;
    public DrawAwardViewHolder(View itemView) {
        super(itemView);
        bgImage = itemView.findViewById(R.id.iv_draw_bg);
        awardImage = itemView.findViewById(R.id.draw_award_img);
    }

    public void bindItem(LotteryItem item) {
        setSelectedBackground(item.getIsSelected());
        // Without an award bean, the image view keeps whatever image it showed before.
        if (item.getAwardBean() != null) {
            awardImage.setImageURI(Uri.parse(item.getAwardBean().getCover_image()));
        }
    }

    public void setSelectedBackground(boolean isSelected) {
        if (isSelected) {
            bgImage.setImageResource(R.drawable.bg_draw_award_selected);
        } else {
            bgImage.setImageResource(R.drawable.bg_draw_award_normal);
        }
    }
}
