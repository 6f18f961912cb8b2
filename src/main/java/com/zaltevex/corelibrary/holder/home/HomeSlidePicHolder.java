/*
 * A plain holder that only looks up the slide-picture container view in the home list item, for
 * other code to fill.
 */
package com.zaltevex.corelibrary.holder.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;

public class HomeSlidePicHolder extends RecyclerView.ViewHolder {

    public LinearLayout slidePicLayout;

    public HomeSlidePicHolder(View itemView) {
        super(itemView);
        slidePicLayout = (LinearLayout) itemView.findViewById(R.id.home_slide_pic);
    }
}
