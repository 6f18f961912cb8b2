/*
 * Shows one earned medal: its time, an image and name chosen by the level parsed from the badge
 * snapshot's JSON detail, and a tap that opens the medal detail dialog. The image size comes from
 * static dimensions read once.
 */
package com.zaltevex.corelibrary.holder.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.R2;
import com.zaltevex.corelibrary.bean.my.MedalBean;
import com.zaltevex.corelibrary.bean.my.MedalLevelBean;

import unnamed.DialogHelper;
import unnamed.ImageTransformation;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import unnamed.LevelUtils;
import unnamed.ResourceUtils;

public class MyLevelMedalViewHolder extends RecyclerView.ViewHolder {
    @BindView(R2.id.medal_img)
    public ImageView medalImg;
    @BindView(R2.id.medal_name)
    public TextView medalName;
    @BindView(R2.id.medal_get_time)
    public TextView medalGetTime;

    /**
     * Read through ResourceUtils when the class initialises, so resources must be reachable before
     * the class is first used. All instances share the value as the Glide override size.
     */
    public static int MEDAL_WIDTH = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.my_medal_width);
    public static int MEDAL_HEIGHT = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.my_medal_height);

    public MyLevelMedalViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Level is 1-based: level 3 selects index 2 in both the common medal URL list and LEVEL_NAMES.
     * The text color is derived from the level itself.
     */
    public void bindMedal(AppCompatActivity context, MedalBean bean) {
        medalGetTime.setText(bean.getTime());
        MedalLevelBean medalLevelBean = new Gson().fromJson(bean.getBadge_snapshot().getBadge_detail(), MedalLevelBean.class);
        // When parsing yields null, only the time is set and no click listener is attached, so the
        // image, name and listener keep whatever they held before.
        if (medalLevelBean != null) {
            // Loads through the context from ResourceUtils rather than the activity, and
            // cross-fades over 300 ms.
            Glide.with(ResourceUtils.getContext())
                    .load(LevelUtils.getMedalUrls().getCommon().get(medalLevelBean.getLevel() - 1))
                    .apply(new ImageTransformation().override(MEDAL_WIDTH, MEDAL_HEIGHT))
                    .transition(new DrawableTransitionOptions().crossFade(300))
                    .into(medalImg);
            medalName.setText(ResourceUtils.getString(R.string.exclusive) + LevelUtils.LEVEL_NAMES[medalLevelBean.getLevel() - 1]);
            medalName.setTextColor(LevelUtils.getLevelTextColor(medalLevelBean.getLevel()));
            itemView.setOnClickListener(view -> {
                DialogHelper.showMedalDetailDialog(context, bean, medalLevelBean);
            });
        }
    }
}
