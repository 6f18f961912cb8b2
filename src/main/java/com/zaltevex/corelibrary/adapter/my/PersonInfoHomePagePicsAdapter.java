/*
 * Shows a user's homepage media as a list of cover images, one row per bean, with a play icon on
 * video entries. Each bind loads the cover URI and installs a click listener that acts on the
 * bean's type. Type 1 opens a single-image preview popup and type 2 plays the video. Other types
 * show no icon and do nothing on click.
 */
package com.zaltevex.corelibrary.adapter.my;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.R2;
import com.zaltevex.corelibrary.adapter.pager.preview.CommonPicPreviewPagerAdapter;
import com.zaltevex.corelibrary.bean.user.UserInfoDetailBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImagePreviewController;
import unnamed.PopupManager;
import unnamed.VideoPlayUtils;

public class PersonInfoHomePagePicsAdapter extends RecyclerView.Adapter {

  public Context context;
  public List<UserInfoDetailBean.HomepagePicsBean> homepagePics;

  public PersonInfoHomePagePicsAdapter(Context context, List<UserInfoDetailBean.HomepagePicsBean> homepagePics) {
    this.context = context;
    this.homepagePics = homepagePics;
  }

  @Override
  public int getItemCount() {
    // The list is held by reference, so changes to it show only after a notify call on this
    // adapter.
    return homepagePics.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    HomepagePicHolder homepagePicHolder = (HomepagePicHolder) holder;
    homepagePicHolder.bind(context, homepagePics.get(position));
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.person_info_homepage_pics_item, parent, false);
    return new HomepagePicHolder(inflate);
  }

  public static class HomepagePicHolder extends RecyclerView.ViewHolder {

    @BindView(R2.id.homepage_pic)
    public SimpleDraweeView homepagePic;
    @BindView(R2.id.video_play_icon)
    public ImageView videoPlayIcon;

    public HomepagePicHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void bind(Context context, UserInfoDetailBean.HomepagePicsBean homepagePicsBean) {
      homepagePic.setImageURI(Uri.parse(homepagePicsBean.getCover_path()));
      // Only type 2 shows the play icon, which matches the click branch that plays a video.
      videoPlayIcon.setVisibility(homepagePicsBean.getType() == 2 ? View.VISIBLE : View.GONE);
      itemView.setOnClickListener(view -> {
        if (homepagePicsBean.getType() == 1) {
          List<String> picUrl = new ArrayList<>();
          picUrl.add(homepagePicsBean.getPath());
          // The preview pager gets a one-item list holding this entry's full path, not its cover
          // path.
          CommonPicPreviewPagerAdapter pagerAdapter = new CommonPicPreviewPagerAdapter(context, picUrl);
          // Casts the context to Activity, so the adapter must be built with an Activity context
          // for type 1 clicks to work.
          PopupManager.showPager((Activity) context, itemView, pagerAdapter, new ImagePreviewController.PreviewConfig());
        } else if (homepagePicsBean.getType() == 2) {
          VideoPlayUtils.playVideo(context, homepagePicsBean.getPath());
        }
      });
    }
  }
}
