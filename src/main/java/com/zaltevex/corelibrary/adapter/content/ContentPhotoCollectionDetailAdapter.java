/*
 * Shows a list of image thumbnails, each with rounded corners and sized by its thumbnail's own
 * aspect ratio, and opens a pager preview when one is tapped. onCreateViewHolder inflates one
 * holder type for every position. onBindViewHolder hands the item and a click listener to the
 * holder's bind, which sets the view's ratio, rounding hierarchy and image URI. The click listener
 * logs an event and passes the adapter, the current item list and the tapped position to the popup
 * pager.
 */
package com.zaltevex.corelibrary.adapter.content;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.R2;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.bean.content.ImageListBean;

import java.util.List;

import unnamed.EventLogger;
import unnamed.ImageBrowseCallback;
import unnamed.ImagePreviewController;
import unnamed.PopupManager;
import unnamed.ResourceUtils;

public class ContentPhotoCollectionDetailAdapter extends BaseListAdapter<ImageListBean> {

    public ContentPhotoCollectionDetailAdapter(Context context, List<ImageListBean> items) {
        super(context, items);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PhotoCollectionDetailHolder(
                LayoutInflater.from(getContext()).inflate(R.layout.item_photo_collection_detail_staggered, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ((PhotoCollectionDetailHolder) holder).bind(getItems().get(position), v -> {
            //用户行为统计-点击任一图片
            EventLogger.logEvent(getContext(), "MeiZiTuDetail_click",
                    "\u59b9\u5b50\u56fe\u8be6\u60c5\u9875_\u70b9\u51fb\u4efb\u4e00\u56fe\u7247");
            // The position captured at bind time becomes the preview's starting page, and the
            // title is left empty.
            ImagePreviewController.PreviewConfig previewConfig = new ImagePreviewController.PreviewConfig()
                    .setCurrentPosition(position)
                    .setTitle("");
            // getContext is cast to Activity, so this adapter must be built with an Activity
            // context or the click throws ClassCastException.
            PopupManager.showPager((Activity) getContext(), v, new ImageBrowseCallback(this, getContext(), getItems()), previewConfig);
        });
    }

    public static class PhotoCollectionDetailHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.girl_icon)
        public SimpleDraweeView girlIcon;
        /**
         * Built once per holder and reused on every bind; the corner radius comes from the x5
         * dimension resource.
         */
        public RoundingParams roundingParams;

        public PhotoCollectionDetailHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            roundingParams = new RoundingParams().setCornersRadius(ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x5));
        }

        public void bind(ImageListBean data, View.OnClickListener mOnClickListener) {
            ConstraintLayout.LayoutParams constraintParams = (ConstraintLayout.LayoutParams) girlIcon.getLayoutParams();
            // A nonzero thumbnail height gives a width:height ratio string, which ConstraintLayout
            // applies to size the view; e.g. width 400 and height 600 become "400:600". A zero
            // height uses the fixed fallback ratio instead.
            if (Integer.valueOf(data.getThumbnail().getHeight()) != 0) {
                constraintParams.dimensionRatio = data.getThumbnail().getWidth() + ":" + data.getThumbnail().getHeight();
            } else {
                constraintParams.dimensionRatio = "236:354";
            }
            GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(ResourceUtils.getResources())
                    .setRoundingParams(roundingParams)
                    .build();
            // A fresh hierarchy is built on each bind so that this holder's rounding params are
            // applied to the view.
            girlIcon.setHierarchy(hierarchy);
            girlIcon.setImageURI(Uri.parse(data.getThumbnail().getUrl()));
            // The same params object is set back so the changed dimension ratio takes effect.
            girlIcon.setLayoutParams(constraintParams);
            itemView.setOnClickListener(mOnClickListener);

        }
    }
}
