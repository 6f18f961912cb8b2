/*
 * Shows avatar images in a RecyclerView and opens a full-screen pager when one is tapped.
 * onCreateViewHolder inflates each row into an AvatarDetailHolder. onBindViewHolder passes that
 * holder the item's URL, the current circleAvatar flag and a click listener. The listener logs an
 * event and opens a pager popup with an AvatarPreviewAdapter over the same item list, starting at
 * the tapped position.
 */
package com.zaltevex.corelibrary.adapter.content.avatar;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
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
import unnamed.ImagePreviewController;
import unnamed.PopupManager;
import unnamed.ResourceUtils;

public class AvatarDetailListAdapter extends BaseListAdapter<ImageListBean> {

    /**
     * Read on every bind, so after it changes the rows must be rebound before the new shape shows.
     */
    public boolean circleAvatar = false;
    /**
     * Only stored and returned by the accessors below; nothing in this class reads it.
     */
    public boolean selectable = false;

    public AvatarDetailListAdapter(Context context, List<ImageListBean> items) {
        super(context, items);
    }

    public boolean isCircleAvatar() {
        return circleAvatar;
    }

    public void setCircleAvatar(boolean circleAvatar) {
        this.circleAvatar = circleAvatar;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    /**
     * The lambda captures position at bind time, so the pager opens on the index the row had when
     * it was last bound.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((AvatarDetailHolder) holder).bindAvatar(getItems().get(position).getUrl(), circleAvatar, v -> {
            EventLogger.logEvent(getContext(), "TouXiangDetail_click", "头像详情页_点击任一图片");
            ImagePreviewController.PreviewConfig previewConfig = new ImagePreviewController.PreviewConfig()
                    .setCurrentPosition(position)
                    .setQqAvatarEnabled(true)
                    .setTitle("头像设置");
            // getContext() is cast to Activity, so the adapter must be built with an Activity
            // context; any other context makes this cast throw ClassCastException on click.
            PopupManager.showPager((Activity) getContext(), v, new AvatarPreviewAdapter(getContext(), getItems()), previewConfig);
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_avatar_detail, parent, false);
        return new AvatarDetailHolder(itemView);
    }

    public static class AvatarDetailHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.ic_avatar)
        public SimpleDraweeView icAvatar;

        /**
         * Both rounding options are built once per holder and reused on every bind, so switching
         * shapes needs no new RoundingParams.
         */
        public RoundingParams cornerParams;
        public RoundingParams circleParams;

        public AvatarDetailHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            circleParams = new RoundingParams().setRoundAsCircle(true);
            cornerParams = new RoundingParams().setCornersRadius(ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x5));
        }

        public void bindAvatar(String url, boolean isCircle, View.OnClickListener listener) {
            icAvatar.setImageURI(Uri.parse(url));
            // The hierarchy is rebuilt on each bind, so a recycled holder always takes the shape
            // asked for by the current isCircle value.
            GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(ResourceUtils.getResources())
                    .setRoundingParams(isCircle ? circleParams : cornerParams)
                    .build();
            icAvatar.setHierarchy(hierarchy);
            itemView.setOnClickListener(listener);
        }
    }

}
