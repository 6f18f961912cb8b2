/*
 * Binds one banner image and makes a tap log a banner event and open the page that the banner's
 * redirect fields point to.
 */
package com.zaltevex.corelibrary.holder;

import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.bean.BannerBean;

import unnamed.EventLogger;
import unnamed.PageNavigator;
import unnamed.ResourceUtils;

public class BannerHolder extends RecyclerView.ViewHolder {

    public SimpleDraweeView bannerView;

    public BannerHolder(View itemView) {
        super(itemView);
        bannerView = itemView.findViewById(R.id.banner_view);
    }

    public void bind(String image, final BannerBean banner) {
        bannerView.setImageURI(Uri.parse(image));
        // Each bind replaces the click listener, so a recycled holder opens the banner it was last
        // bound to.
        bannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventLogger.logEvent(ResourceUtils.getContext(), "banner", "点击任意横幅广告入口");
                // The target id is passed as a string, along with the redirect type and URL.
                PageNavigator.launchPageWithData(banner.getRedirect_type(),
                        String.valueOf(banner.getTarget_id()),
                        banner.getRedirect_url());
            }
        });
    }

}
