/*
 * Holds one ad row in a list. bindAdView moves the given ad view into the row's card container and
 * renders it when the switch settings select self rendering. It then caps the row's height once
 * the row is laid out. bindWithMargin wraps it for a full-width row with equal side margins.
 */
package com.zaltevex.corelibrary.holder;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.main.MainActivity;

import unnamed.ResourceUtils;

/**
 * 广告holder
 */
public class AdHolder extends RecyclerView.ViewHolder {

    public CardView container;



    public AdHolder(View itemView) {
        super(itemView);
        container = (CardView) itemView.findViewById(R.id.cv_ad_content);

    }

    public void bindWithMargin(View bannerView, int margin) {

        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        // Only left and right margins are set; top and bottom stay 0.
        lp.setMargins(margin, 0, margin, 0);
        bindAdView(bannerView, lp);
    }


    public void bindAdView(View bannerView, RecyclerView.LayoutParams lp) {
        // A null lp keeps the item view's current layout params.
        if (lp != null) {
            itemView.setLayoutParams(lp);
        }
        container.removeAllViews();
        if (container.getChildCount() > 0 &&
                container.getChildAt(0) == bannerView) {
            return;
        }

        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }

        // A view can have only one parent, and addView throws if it already has one, so the ad
        // view is first detached from any earlier row.
        if (bannerView.getParent() != null) {
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        }
        container.addView(bannerView);

        if (MainActivity.loadSwitchBean() != null){
            // 是否开启自渲染
            if (MainActivity.loadSwitchBean().getFunction().getAdv_type().getStatus() == 11){
                // Only a NativeExpressADView gets render, and only when the status is 11.
                if (bannerView instanceof NativeExpressADView) {
                    ((NativeExpressADView) bannerView).render();
                }
            }else {
                // 非自渲染
                MainActivity.loadSwitchBean().getFunction().getAdv_type().getStatus();
            }
        }


        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so the cap is checked once per
                // bind; keeping it in a field lets the anonymous class refer to itself.
                itemView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                // A row taller than x320 is cut to exactly x320; shorter rows keep their measured
                // height.
                if (itemView.getHeight() > ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x320)) {
                    ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                    layoutParams.height = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x320);
                    itemView.setLayoutParams(layoutParams);
                }

            }
        };
        itemView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

    }

    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
}
