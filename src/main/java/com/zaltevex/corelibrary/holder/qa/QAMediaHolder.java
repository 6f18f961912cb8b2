/*
 * Shows the media attached to a question or answer. If the bean has images, they go into a
 * swipeable picture slider sized to the first image's aspect ratio. Otherwise the first video is
 * set up in the embedded player with its poster as the thumbnail, and with neither the whole view
 * is hidden. Images win when both lists are filled. Each branch sets the visibility of the root,
 * the picture frame and the player, because a reused holder may still carry the state of an
 * earlier bind.
 */
package com.zaltevex.corelibrary.holder.qa;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.R2;
import com.zaltevex.corelibrary.bean.moment.MomentBean;
import com.zaltevex.corelibrary.bean.qa.QAMediaBean;
import com.zaltevex.corelibrary.holder.moment.MomentPicSlideHolder;
import com.zaltevex.corelibrary.ui.jzvd.CustomJzvd;
import com.zaltevex.corelibrary.ui.jzvd.JZMediaExo;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContentHolder;

public class QAMediaHolder extends ContentHolder<QAMediaBean> {

    @BindView(R2.id.fl_pics)
    public FrameLayout flPics;
    @BindView(R2.id.video_player)
    public CustomJzvd videoPlayer;

    public QAMediaHolder(Context context) {
        super(context);
        ButterKnife.bind(this, view);
    }

    @Override
    public View createView() {
        return View.inflate(getContext(), R.layout.holder_qa_media, null);
    }

    @Override
    public void bindData(QAMediaBean data) {
        if (data.getImages_url() != null && !data.getImages_url().isEmpty()) {
            getView().setVisibility(View.VISIBLE);
            flPics.setVisibility(View.VISIBLE);
            videoPlayer.setVisibility(View.GONE);
            // Runs after layout so flPics has a real width. The frame height becomes that width
            // divided by the first image's width-to-height ratio: a frame 1080 px wide with a
            // 1200x800 image gives a ratio of 1.5 and a height of 720.
            flPics.post(() -> {
                int containerWidth = flPics.getWidth();
                // Multiplying by 1.0 forces floating-point division; an image height of 0 gives an
                // infinite ratio and a frame height of 0.
                double picRatio = data.getImages_url().get(0).getImg_info().getWidth() * 1.0 / data.getImages_url().get(0).getImg_info().getHeight();
                ViewGroup.LayoutParams layoutParams = flPics.getLayoutParams();
                layoutParams.height = (int) (containerWidth / picRatio);
                flPics.setLayoutParams(layoutParams);
            });
            // A new slider is built on each bind, and this override turns off its page indicator.
            MomentPicSlideHolder momentPicSlideHolder = new MomentPicSlideHolder(getContext()) {
                @Override
                public boolean shouldShowIndicator() {
                    return false;
                }
            };
            // Each image becomes a non-video resource bean that the slider accepts, with the
            // image's width and height stored as strings.
            List<MomentBean.ResourcesBean> picData = new ArrayList<>();
            for (int i = 0; i < data.getImages_url().size(); i++) {
                MomentBean.ResourcesBean resourcesBean = new MomentBean.ResourcesBean();
                resourcesBean.setIs_video(false);
                resourcesBean.setCover_url(data.getImages_url().get(i).getUrl());
                MomentBean.ResourcesBean.CoverUrlInfoBean coverUrlInfoBean = new MomentBean.ResourcesBean.CoverUrlInfoBean();
                coverUrlInfoBean.setOriginal_width(String.valueOf(data.getImages_url().get(i).getImg_info().getWidth()));
                coverUrlInfoBean.setOriginal_height(String.valueOf(data.getImages_url().get(i).getImg_info().getHeight()));
                resourcesBean.setCover_url_info(coverUrlInfoBean);
                picData.add(resourcesBean);
            }
            momentPicSlideHolder.setData(picData);
            // Removing the old children first leaves only this bind's slider in the frame.
            flPics.removeAllViews();
            flPics.addView(momentPicSlideHolder.getView());
        } else if (data.getVideos_url() != null && !data.getVideos_url().isEmpty()) {
            getView().setVisibility(View.VISIBLE);
            videoPlayer.setVisibility(View.VISIBLE);
            flPics.setVisibility(View.GONE);
            // Once playback starts, the image display type changes through a static Jzvd setting
            // that every player shares.
            videoPlayer.setVideoStateListener(new CustomJzvd.PlaybackStateListener() {
                @Override
                public void onPlaying() {
                    Jzvd.setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER);
                }
            });
            // Only the first video's address is used; the title is empty and JZMediaExo is passed
            // as the media class.
            videoPlayer.setUp(data.getVideos_url().get(0).getAddr(), "", Jzvd.SCREEN_NORMAL, JZMediaExo.class);
            // This is a static field, so the fullscreen orientation applies to every Jzvd player
            // after this bind.
            Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_USER;
            // Glide loads the first video's poster into the player's thumbnail image.
            Glide.with(getContext()).load(data.getVideos_url().get(0).getPoster()).into(videoPlayer.thumbImageView);
        } else {
            // With no images and no videos, the whole holder view is set to GONE.
            getView().setVisibility(View.GONE);
        }
    }
}
