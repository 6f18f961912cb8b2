/*
 * Shows one row per hero, with the first skin's small icon and the hero name. Tapping the icon
 * opens FullScreenPicActivity with every skin's large image and title. Only TYPE_ITEM positions
 * get a holder and a binding; other view types get null from createItemViewHolder and are not
 * bound here.
 */
package com.zaltevex.corelibrary.adapter.news;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.FullScreenPicActivity;
import com.zaltevex.corelibrary.adapter.BaseLoadMoreAdapter;
import com.zaltevex.corelibrary.bean.news.HeroSkinPicBean;

import java.util.List;

import unnamed.HierarchyUtil;
import unnamed.ResourceUtils;

public abstract class HeroSkinPicListAdapter extends BaseLoadMoreAdapter<HeroSkinPicBean> {

    public HeroSkinPicListAdapter(Context context, List<HeroSkinPicBean> data) {
        super(context, data);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_ITEM:
                HeroSkinPicHolder heroSkinPicHolder = (HeroSkinPicHolder) holder;

                // Uses get(0), so each item's skin list needs at least one entry.
                heroSkinPicHolder.heroSmallIcon.setImageURI(Uri.parse(getItem(position).getSkin().get(0).getSkin_small_icon()));
                // The tag marks a holder whose hierarchy is already set, so the default_pic
                // hierarchy with roundingParams(5) is built once per holder rather than on every
                // rebind.
                if (heroSkinPicHolder.heroSmallIcon.getTag() == null) {
                    heroSkinPicHolder.heroSmallIcon.setHierarchy(HierarchyUtil.createHierarchy(getContext(), ResourceUtils.roundingParams(5), R.drawable.default_pic));
                    heroSkinPicHolder.heroSmallIcon.setTag("init");
                }

                heroSkinPicHolder.heroName.setText(getItem(position).getHero_name());
                // The listener reads getItem(position) at click time, using the position captured
                // when the row was bound.
                heroSkinPicHolder.heroSmallIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getContext(), FullScreenPicActivity.class);
                        // Builds two parallel arrays in skin order, so index i of ImgUrls and
                        // ImgNames describes the same skin; e.g. three skins give two arrays of
                        // length 3.
                        String[] imgUrls = new String[getItem(position).getSkin().size()];
                        String[] imgNames = new String[getItem(position).getSkin().size()];
                        for (int i = 0; i < getItem(position).getSkin().size(); i++) {
                            imgUrls[i] = getItem(position).getSkin().get(i).getSkin_large_icon();
                            imgNames[i] = getItem(position).getSkin().get(i).getSkin_title();
                        }
                        // The extras are keyed "ImgUrls" and "ImgNames", and the receiving
                        // activity must read the same keys.
                        intent.putExtra("ImgUrls", imgUrls);
                        intent.putExtra("ImgNames", imgNames);
                        getContext().startActivity(intent);
                    }
                });
                break;
            // Load-more and other non-item rows need no binding.
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == TYPE_ITEM) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.hero_pic_item, parent, false);
            viewHolder = new HeroSkinPicHolder(itemView);
        }
        return viewHolder;
    }

    public class HeroSkinPicHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView heroSmallIcon;
        public TextView         heroName;

        public HeroSkinPicHolder(View itemView) {
            super(itemView);
            heroSmallIcon = itemView.findViewById(R.id.hero_small_icon);
            heroName = itemView.findViewById(R.id.hero_name);
        }
    }

}
