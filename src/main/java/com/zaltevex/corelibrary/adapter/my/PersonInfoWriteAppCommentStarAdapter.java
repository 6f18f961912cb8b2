/*
 * Draws a row of five tappable stars and keeps the chosen rating in the adapter. Tapping the star
 * at position p sets rating to p + 1 and redraws every star. Each StarViewHolder then shows the
 * filled image for positions below rating and the empty image for the rest. getRating reads the
 * chosen value back.
 */
package com.zaltevex.corelibrary.adapter.my;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;

public class PersonInfoWriteAppCommentStarAdapter extends RecyclerView.Adapter {
    /**
     * This is the number of filled stars, 0 to 5; 0 means no star has been chosen yet. All holders
     * share it because StarViewHolder is an inner class.
     */
    public int rating;
    public PersonInfoWriteAppCommentStarAdapter() {
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        StarViewHolder starViewHolder = (StarViewHolder) viewHolder;
        starViewHolder.bind(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Creating any holder sets the rating back to 0. On first layout, all five holders are
        // created before any tap can happen.
        rating = 0;
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.write_app_comment_star_item,viewGroup,false);
        return new StarViewHolder(view);

    }

    @Override
    public int getItemCount() {
        //共五颗星
        return 5;
    }

    public int getRating() {
        return rating;
    }

    public class StarViewHolder extends RecyclerView.ViewHolder{

        public ImageView starImage;
        public StarViewHolder(View itemView) {
            super(itemView);
            starImage = itemView.findViewById(R.id.iv_star);
        }
        public void bind(int position) {
            //position 从0开始，rating 从1开始
            if (position < rating) {
                starImage.setImageResource(R.drawable.yellow_star_selected);
            } else {
                starImage.setImageResource(R.drawable.yellow_star_not_select);
            }

            // The listener captures this bind's position, and it is replaced each time the holder
            // is bound again.
            starImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the fourth star (position 3) gives rating 4. notifyDataSetChanged
                    // then rebinds all five stars so each one redraws against the new value.
                    rating = position + 1;
                    PersonInfoWriteAppCommentStarAdapter.this.notifyDataSetChanged();
                }
            });
        }
    }
}
