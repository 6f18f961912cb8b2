/*
 * Shows or collapses one banner row in a RecyclerView. With banner data, it restores wrap-content
 * height, loads the carousel image and makes a tap open the banner's target page. Without data, it
 * hides the row and sets its height to zero.
 */
package com.zaltevex.corelibrary.holder.content;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.github.piasy.biv.view.BigImageView;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.bean.RecommendBannerBean;

import unnamed.PageNavigator;
import unnamed.ZoomDisablingImageListener;

public class RecommendBannerHolder extends RecyclerView.ViewHolder {
    public BigImageView bannerImage;

    public RecommendBannerHolder(View itemView) {
        super(itemView);
        bannerImage = itemView.findViewById(R.id.biv_banner);
    }

    public void bindBanner(final Context context, final RecommendBannerBean bean) {
        // The cast assumes the row's params are RecyclerView params; the same object is edited and
        // set back in both branches.
        ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (bean != null && bean.getBanner() != null) {
            itemView.setVisibility(View.VISIBLE);
            // Holders are reused, so a row that an earlier bind collapsed to 0 needs its height
            // restored here.
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            itemView.setLayoutParams(lp);
            bannerImage.setImageLoaderCallback(new ZoomDisablingImageListener(bannerImage));
            bannerImage.showImage(Uri.parse(bean.getBanner().getCarousel_url()));
            // The click reads redirect type and target id from the bean captured at bind time.
            bannerImage.setOnClickListener(view -> PageNavigator.launchPage(bean.getBanner().getRedirect_type(), bean.getBanner().getTarget_id()));
        } else {
            // GONE together with zero height keeps a hidden row from leaving a gap in the list.
            itemView.setVisibility(View.GONE);
            lp.height = 0;
            itemView.setLayoutParams(lp);
        }
    }
}
