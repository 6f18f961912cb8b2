/*
 * Shows medal beans in a RecyclerView and picks a holder by each bean's classX value: 4 uses
 * MyLevelMedalViewHolder, 2 the rank holder, and every other value the plain achievement holder.
 * The achievement holder parses two JSON strings from the badge snapshot, loads five images with
 * Glide, fills title and description, writes an arc text after a short delay and opens a popup on
 * click. The rank holder adds a group name coloured by that name. onCreateViewHolder and
 * onBindViewHolder must agree on these numbers, since binding casts the holder by type.
 */
package com.zaltevex.corelibrary.adapter.my;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.bean.my.MedalBean;
import com.zaltevex.corelibrary.bean.my.MedalDetailBean;
import com.zaltevex.corelibrary.bean.my.MedalPicBean;
import com.zaltevex.corelibrary.holder.my.MyLevelMedalViewHolder;
import com.zaltevex.corelibrary.ui.ArcTextView;

import java.util.List;

import unnamed.MedalPopupUtils;
import unnamed.StringFormatter;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import unnamed.ResourceUtils;
import unnamed.UserSession;
import com.bumptech.glide.request.RequestOptions;

public class AllMedalAdapter extends BaseListAdapter<MedalBean> {

    public AllMedalAdapter(Context context, List<MedalBean> items) {
        super(context, items);
    }

    @Override
    public int getItemViewType(int position) {
        // classX goes straight into RecyclerView's view-type pool, so items with equal classX
        // share recycled holders.
        return getItems().get(position).getClassX();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Type 4 needs the adapter's context to be an AppCompatActivity; any other context makes
        // this cast throw ClassCastException.
        if (holder.getItemViewType() == 4) {
            ((MyLevelMedalViewHolder) holder).bindMedal((AppCompatActivity) getContext(), getItems().get(position));
        } else if (holder.getItemViewType() == 2) {
            ((RankAchievementMedalHolder) holder).bindMedal(getContext(), getItems().get(position));
        } else {
            ((AchievementMedalHolder) holder).bindMedal(getContext(), getItems().get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 4) {
            // This branch inflates with the adapter's context, while the other two use the
            // parent's.
            return new MyLevelMedalViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.my_medal_item, parent, false));
        } else if (viewType == 2) {
            // Type 2 and the default share item_my_achievement_medal. The rank holder differs only
            // by making its flag and rank-name views visible and filling the name.
            return new RankAchievementMedalHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_achievement_medal, parent, false));
        }
        return new AchievementMedalHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_achievement_medal, parent, false));
    }

    public static class AchievementMedalHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.biv_medal_type_bg)
        public ImageView bivMedalTypeBg;

        @BindView(R.id.biv_medal_box)
        public ImageView bivMedalBox;

        @BindView(R.id.biv_medal_star)
        public ImageView bivMedalStar;

        @BindView(R.id.biv_medal_number)
        public ImageView bivMedalNumber;

        @BindView(R.id.biv_medal_label)
        public ImageView bivMedalLabel;

        @BindView(R.id.acr_tv_medal_text)
        public ArcTextView acrTvMedalText;

        @BindView(R.id.tv_title)
        public TextView tvTitle;

        @BindView(R.id.tv_desc)
        public TextView tvDesc;

        public AchievementMedalHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindMedal(Context context, MedalBean medal) {
            // With a blank thumbnail string nothing is loaded, so a recycled holder keeps the
            // images of the item it showed before.
            if (!StringFormatter.isBlankOrNull(medal.getBadge_snapshot().getBadge_thumbnail_pic())) {
                Gson gson = new Gson();
                // Gson throws JsonSyntaxException on malformed JSON, and that escapes bindMedal. A
                // null result, for example from the JSON literal null, skips all five loads.
                MedalPicBean medalPicBean = gson.fromJson(medal.getBadge_snapshot().getBadge_thumbnail_pic(),
                        MedalPicBean.class);
                if (medalPicBean != null) {
                    // One options object and one DrawableTransitionOptions are shared by all five image requests below.
                    RequestOptions imageTransformation = new RequestOptions().skipMemoryCache(false).centerInside();
                    DrawableTransitionOptions view = new DrawableTransitionOptions().crossFade(300);
                    RequestManager requestManager = Glide.with(context);
                    requestManager.load(medalPicBean.getMedal_background())
                            .apply(imageTransformation)
                            .transition(view)
                            .into(bivMedalTypeBg);
                    requestManager.load(medalPicBean.getMedal_box())
                            .apply(imageTransformation)
                            .transition(view)
                            .into(bivMedalBox);
                    requestManager.load(medalPicBean.getMedal_star_icon())
                            .apply(imageTransformation)
                            .transition(view)
                            .into(bivMedalStar);
                    // Unlike the other four, the number image adds a second RequestOptions options object and
                    // skips the transition.
                    requestManager.load(medalPicBean.getMedal_num())
                            .apply(imageTransformation)
                            .apply(new RequestOptions().dontAnimate())
                            .into(bivMedalNumber);
                    // The label is always this fixed blue drawable, never a URL from the parsed
                    // JSON.
                    requestManager.load(R.drawable.ic_achievement_medal_medal_label_blue)
                            .apply(imageTransformation)
                            .transition(view)
                            .into(bivMedalLabel);

                }
            }
            // The detail JSON is parsed separately from the picture JSON, so the texts can be
            // filled while the images are not, or the reverse.
            if (!StringFormatter.isBlankOrNull(medal.getBadge_snapshot().getBadge_detail())) {
                Gson gson = new Gson();
                MedalDetailBean medalDetailBean = gson.fromJson(
                        medal.getBadge_snapshot().getBadge_detail(),
                        MedalDetailBean.class);
                if (medalDetailBean != null) {
                    tvTitle.setText(medal.getBadge_snapshot().getBadge_name());
                    tvDesc.setText(medalDetailBean.getDescribe());
                    // Runs about 100 ms later from the view's message queue. Each queued runnable
                    // captured its own medal, so a holder rebound within that time gets the later
                    // post written last.
                    acrTvMedalText.postDelayed(() -> {
                        acrTvMedalText.setTextSize(ResourceUtils.getResources().getDimension(R.dimen.x5));
                        String nickName = UserSession.getNickName(context);
                        // Names longer than seven characters are cut to five plus an ellipsis. A
                        // nine-character name becomes its first five characters and three dots,
                        // eight in all; a name of exactly seven is kept whole.
                        if (nickName.length() > 7) {
                            nickName = nickName.substring(0, 5) + "...";
                        }
                        // The first text is the shortened nickname joined to the exclusive string.
                        // The second formats star_medal with the star name from the detail JSON.
                        acrTvMedalText.setTexts(nickName + ResourceUtils.getString(R.string.exclusive), ResourceUtils.formatString(R.string.star_medal, medalDetailBean.getStar_name()));
                    }, 100);
                }
            }
            // Set on every bind, replacing the previous listener. The click casts context to
            // Activity, so the adapter needs an Activity context for the popup.
            itemView.setOnClickListener((v) -> {
                MedalPopupUtils.showMedalPopup((Activity) context, itemView, medal);
            });
        }
    }

    /**
     * Binds the same eight views as its parent plus a flag and a rank-name label, both made
     * visible in the constructor.
     */
    public static class RankAchievementMedalHolder extends AchievementMedalHolder {

        @BindView(R.id.iv_medal_flag)
        public ImageView ivMedalFlag;

        @BindView(R.id.tv_medal_rank_name)
        public TextView tvMedalRankName;

        public RankAchievementMedalHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ivMedalFlag.setVisibility(View.VISIBLE);
            tvMedalRankName.setVisibility(View.VISIBLE);

        }

        @Override
        public void bindMedal(Context context, MedalBean medal) {
            // The parent runs first, so images, texts and the click listener are set before the
            // rank label is filled.
            super.bindMedal(context, medal);
            tvMedalRankName.setText(medal.getBadge_group_name());
            // Only an exact match of this literal gets color_ff5b5b. Any other group name, null
            // included, gets color_4495ff.
            if ("总榜".equals(medal.getBadge_group_name())) {
                tvMedalRankName.setTextColor(ResourceUtils.getColor(R.color.color_ff5b5b));
            } else {
                tvMedalRankName.setTextColor(ResourceUtils.getColor(R.color.color_4495ff));
            }
        }
    }


}
