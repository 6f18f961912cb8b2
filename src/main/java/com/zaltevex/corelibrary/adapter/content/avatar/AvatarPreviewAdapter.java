/*
 * Pages through avatar images and shows each one three ways on the same page: a large image view,
 * a round thumbnail and a rectangular thumbnail. The base pager adapter supplies getItem and
 * getClickListener. This subclass supplies each item's key and URL, and it builds the page in
 * instantiateItem. That method inflates the layout, binds it through AvatarPreviewHolder, adds it
 * to the container and returns the view as the page object.
 */
package com.zaltevex.corelibrary.adapter.content.avatar;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.piasy.biv.view.BigImageView;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.R2;
import com.zaltevex.corelibrary.adapter.pager.preview.BaseImagesPreviewPagerAdapter;
import com.zaltevex.corelibrary.bean.content.ImageListBean;

import java.util.List;

import unnamed.ZoomDisablingImageListener;

public class AvatarPreviewAdapter extends BaseImagesPreviewPagerAdapter<ImageListBean> {

    public AvatarPreviewAdapter(Context context, List<ImageListBean> items) {
        super(context, items);
    }

    @Override
    public String getItemKey(int position) {
        return getItem(position).getId();
    }

    @Override
    public String getImageUrl(int position) {
        return getItem(position).getUrl();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_avatar_preview, container, false);
        new AvatarPreviewHolder(itemView).bindImage(
                getItem(position).getUrl(), getClickListener());
        // The listener goes on the large image view inside bindImage and on the whole page here,
        // so taps outside the large view also reach it; a null listener leaves the page without
        // one.
        if (getClickListener() != null) itemView.setOnClickListener(getClickListener());
        container.addView(itemView);
        return itemView;
    }

    public static class AvatarPreviewHolder {
        @BindView(R2.id.biv_large_type)
        public BigImageView bivLargeType;
        @BindView(R2.id.iv_round_type)
        public SimpleDraweeView ivRoundType;
        @BindView(R2.id.cv_round_type)
        public CardView cvRoundType;
        @BindView(R2.id.iv_rectangle_type)
        public SimpleDraweeView ivRectangleType;

        public AvatarPreviewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bindImage(String url, View.OnClickListener listener) {
            // The radius is set in a posted runnable because the card's height is only known after
            // layout; half the height rounds the ends fully, so a card 120 px tall gets a 60 px
            // radius.
            cvRoundType.post(() -> cvRoundType.setRadius(cvRoundType.getHeight() / 2f));

            bivLargeType.setImageLoaderCallback(new ZoomDisablingImageListener(bivLargeType));
            bivLargeType.showImage(Uri.parse(url));
            bivLargeType.setOnClickListener(listener);
            ivRoundType.setImageURI(Uri.parse(url));
            ivRectangleType.setImageURI(Uri.parse(url));
        }
    }

}
