/*
 * Draws a fixed 18-cell progress bar as a RecyclerView. Cells up to the current progress show
 * their image, and the remaining cells keep their space but hide the image. setNowProgress turns a
 * fraction into a filled-cell count. Nothing in this class notifies the RecyclerView, so the
 * caller has to refresh the adapter after setting progress.
 */
package com.zaltevex.corelibrary.adapter.qa;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;

import unnamed.LogUtils;

public class CoinRewardLeftPbAdapter extends RecyclerView.Adapter {

    /**
     * 已填充的进度格数
     */
    public int filledCount;
    public void setNowProgress(double progress){
        LogUtils.log("setNowProgress: ", String.valueOf(progress));
        // Rounds up, so any progress above zero fills at least one cell. For example, 0.5 gives
        // ceil(9.0) = 9 and 0.01 gives ceil(0.18) = 1. Values above 1 give counts over 18, which
        // fill every cell.
        filledCount = (int) Math.ceil(progress * 18.0);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CoinRewardPbViewHolder coinRewardPbViewHolder = (CoinRewardPbViewHolder) holder;
        // Position p is filled when p < filledCount, so a filledCount of 9 fills positions 0
        // through 8.
        coinRewardPbViewHolder.setIconVisible(filledCount > position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();

        View view = LayoutInflater.from(context).inflate(R.layout.item_coin_left_pb, parent, false);

        return new CoinRewardPbViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Must match the 18 used in setNowProgress, or full progress would not fill exactly the
        // whole bar.
        return 18;
    }

    public static class CoinRewardPbViewHolder extends RecyclerView.ViewHolder{
        public ImageView pbImage;

        public CoinRewardPbViewHolder(@NonNull View itemView) {
            super(itemView);
            pbImage = itemView.findViewById(R.id.iv_pb_img);
        }

        public void setIconVisible(boolean visible) {
            if (visible) {
                pbImage.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps each cell's space, so the bar's length stays
                // the same at any progress.
                pbImage.setVisibility(View.INVISIBLE);
            }
        }
    }

}
