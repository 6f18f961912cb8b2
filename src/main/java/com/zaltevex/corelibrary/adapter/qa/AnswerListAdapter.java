/*
 * Shows a list of answers in a RecyclerView, one item_answer row per AnswerBean.
 * onCreateViewHolder inflates the row, and the holder's constructor binds its views.
 * onBindViewHolder then fills the row from the item at that position and sets a click listener
 * that passes the view and position to the adapter's item click listener, if one is set. Each row
 * shows the author, time, text and counts, plus an image slider, a video player or no media,
 * checked in that order from the answer's image and video lists.
 */
package com.zaltevex.corelibrary.adapter.qa;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.R2;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.bean.moment.MomentBean;
import com.zaltevex.corelibrary.bean.qa.AnswerBean;
import com.zaltevex.corelibrary.holder.moment.MomentPicSlideHolder;
import com.zaltevex.corelibrary.ui.UserIconView;
import com.zaltevex.corelibrary.ui.jzvd.CustomJzvd;
import com.zaltevex.corelibrary.ui.jzvd.JZMediaExo;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContentHolder;
import unnamed.ResourceUtils;

public class AnswerListAdapter extends BaseListAdapter<AnswerBean> {
    public AnswerListAdapter(Context context, List<AnswerBean> items) {
        super(context, items);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates AnswerViewHolder instances.
        AnswerViewHolder answerViewHolder = (AnswerViewHolder) holder;
        answerViewHolder.bind(getContext(), position, getItems().get(position));
        // The listener is replaced on every bind and captures this bind's position.
        // getOnItemClickListener is read at click time, so a listener set after binding is still
        // used.
        answerViewHolder.itemView.setOnClickListener(v -> {
            if (getOnItemClickListener() != null) {
                getOnItemClickListener().onClick(v, position);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AnswerViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_answer, parent, false));
    }

    public static class AnswerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.ic_user_icon)
        public UserIconView icUserIcon;
        @BindView(R2.id.tv_user_name)
        public TextView tvUserName;
        @BindView(R2.id.tv_time)
        public TextView tvTime;

        @BindView(R2.id.fl_pics_or_video)
        public FrameLayout flPicsOrVideo;
        @BindView(R2.id.fl_pics)
        public FrameLayout flPics;
        @BindView(R2.id.video_player)
        public CustomJzvd videoPlayer;

        @BindView(R2.id.tv_answer_question_description)
        public TextView tvAnswerQuestionDescription;
        @BindView(R2.id.tv_answer_question_like)
        public TextView tvAnswerQuestionLike;
        @BindView(R2.id.answer_question_support)
        public TextView answerQuestionSupport;
        @BindView(R2.id.answer_question_comment)
        public TextView answerQuestionComment;




        public AnswerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        /**
         * Sets every view on each call because recycled holders keep the previous item's state.
         * For that reason all three media branches set visibility explicitly.
         */
        public void bind(Context context, int position, AnswerBean item) {
            icUserIcon.setUserId(item.getUid());
            icUserIcon.setImageURI(Uri.parse(item.getUser_message().getImage_url()));
            tvUserName.setText(item.getUser_message().getNickname());

            tvTime.setText(item.getTime());

            // Images take precedence: an answer that has both images and videos shows only its
            // images.
            if (item.getImages_url() != null && !item.getImages_url().isEmpty()) {
                flPicsOrVideo.setVisibility(View.VISIBLE);
                flPics.setVisibility(View.VISIBLE);
                videoPlayer.setVisibility(View.GONE);

                // Scale the container height to the first image's aspect ratio
                flPics.post(() -> {
                    int sWidth = flPics.getWidth();
                    double width = item.getImages_url().get(0).getImg_info().getWidth();
                    double height = item.getImages_url().get(0).getImg_info().getHeight();

                    double scale = width / height;

                    FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) flPics.getLayoutParams();
                    layoutParams1.height = (int) (sWidth / scale);
                    flPics.setLayoutParams(layoutParams1);
                });

                // A new slide holder is built on every bind, with its page indicator turned off.
                ContentHolder<List<MomentBean.ResourcesBean>> pictureHolder = new MomentPicSlideHolder(context) {
                    @Override
                    public boolean shouldShowIndicator() {
                        return false;
                    }
                };

                // Converts each answer image into the ResourcesBean shape the slide holder
                // accepts: marked as not a video, its URL used as the cover, and its original size
                // stored as strings.
                List<MomentBean.ResourcesBean> answerResourceBeans = new ArrayList<>();
                for (int i = 0;i<item.getImages_url().size();i++){
                    MomentBean.ResourcesBean resourcesBean = new MomentBean.ResourcesBean();
                    resourcesBean.setIs_video(false);
                    resourcesBean.setCover_url(item.getImages_url().get(i).getUrl());

                    MomentBean.ResourcesBean.CoverUrlInfoBean coverUrlInfoBean =
                            new MomentBean.ResourcesBean.CoverUrlInfoBean();
                    coverUrlInfoBean.setOriginal_width(String.valueOf(item.getImages_url().get(i).getImg_info().getWidth()));
                    coverUrlInfoBean.setOriginal_height(String.valueOf(item.getImages_url().get(i).getImg_info().getHeight()));

                    resourcesBean.setCover_url_info(coverUrlInfoBean);
                    answerResourceBeans.add(resourcesBean);
                }


                pictureHolder.setData(answerResourceBeans);

                // Removes the slider left from a previous bind, so the reused container holds only
                // one.
                flPics.removeAllViews();
                pictureHolder.getContentView().setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT)
                );

                flPics.addView(pictureHolder.getContentView());
            } else if (item.getVideos_url() != null && !item.getVideos_url().isEmpty()) {
                flPicsOrVideo.setVisibility(View.VISIBLE);
                videoPlayer.setVisibility(View.VISIBLE);
                flPics.setVisibility(View.GONE);

                // When playback starts, the image display type is set through a static call on
                // Jzvd, not on this player instance.
                videoPlayer.setVideoStateListener(new CustomJzvd.PlaybackStateListener() {
                    @Override
                    public void onPlaying() {
                        Jzvd.setVideoImageDisplayType(0);
                    }
                });

                // Only the first video's address is loaded, with JZMediaExo as the media class.
                videoPlayer.setUp(item.getVideos_url().get(0).getAddr(),"",0, JZMediaExo.class);
                // This is a static field, so it sets the fullscreen orientation for every Jzvd
                // player, not only this one.
                Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_USER;
                // The first video's poster is loaded into the player's thumbnail view.
                Glide.with(context)
                        .load(item.getVideos_url().get(0).getPoster())
                        .into(videoPlayer.thumbImageView);
            } else {
                // With no images and no videos, the whole media area is hidden.
                flPicsOrVideo.setVisibility(View.GONE);
            }

            tvAnswerQuestionDescription.setText(item.getContent_section());

            // Each count is formatted into its string resource through ResourceUtils.
            tvAnswerQuestionLike.setText(ResourceUtils.getString(R.string.answer_like_num, item.getLike_cnt()));
            answerQuestionSupport.setText(ResourceUtils.getString(R.string.answer_support_num, item.getSupport_cnt()));
            answerQuestionComment.setText(ResourceUtils.getString(R.string.answer_comment_num, item.getComment_cnt()));

        }
    }

}
