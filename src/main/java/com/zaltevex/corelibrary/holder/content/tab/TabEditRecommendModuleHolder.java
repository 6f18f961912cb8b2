/*
 * Binds one channel entry in a tab editing list. The constructor looks up the background, name and
 * delete-icon views once. Each bind then hides the delete icon, sets the unselected bubble and
 * shows the channel name.
 */
package com.zaltevex.corelibrary.holder.content.tab;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.bean.content.tab.TabEditBean;

public class TabEditRecommendModuleHolder extends RecyclerView.ViewHolder {

    public ImageView bgImage;
    public TextView nameText;
    public ImageView deleteIcon;

    public TabEditRecommendModuleHolder(@NonNull View itemView) {
        super(itemView);

        bgImage = itemView.findViewById(R.id.iv_tab_bg);
        nameText = itemView.findViewById(R.id.tv_tab_name);
        deleteIcon = itemView.findViewById(R.id.iv_delete);
    }

    public void bindData(TabEditBean item) {
        // INVISIBLE keeps the icon's space, so the row's layout is the same whether the icon is
        // shown or not.
        deleteIcon.setVisibility(View.INVISIBLE);
        bgImage.setImageResource(R.drawable.tab_bubble_unselected);
        // The item and its content channel must be non-null here.
        nameText.setText(item.getContentChannel().getName());
    }
}
