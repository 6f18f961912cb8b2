/*
 * Binds the views of a question publishing screen to fields of QuestionPublishActivity, and later
 * clears them. A constructor finds each view by resource id under a source view and writes it into
 * the matching field. By default the source is the activity window's decor view. unbind then sets
 * every field the constructor filled back to null. Construct one binding after the layout is set,
 * and call unbind on it at most once.
 */
package com.zaltevex.corelibrary.activities.qa;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.zaltevex.corelibrary.R;

/**
 * The activity's bound fields must be at least package-private, because the constructor assigns
 * them directly from this class.
 */
public class QuestionPublishActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; a null value afterwards marks the bindings as
   * cleared.
   */
  public QuestionPublishActivity target;

  @UiThread
  public QuestionPublishActivity_ViewBinding(QuestionPublishActivity target) {
    // The decor view is the search root, so the activity's content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionPublishActivity_ViewBinding(QuestionPublishActivity target, View source) {
    // The source view serves only as the lookup root and is not kept.
    this.target = target;

    // Each findRequired call throws if the id is missing under the source, and the message names
    // the field given in the text. bgHomeStatusBar stays a plain View with no cast.
    target.bgHomeStatusBar = Utils.findRequiredView(source, R.id.bg_home_status_bar, "field 'bgHomeStatusBar'");
    // The AsType variants also cast to the given class. If the layout uses a different widget type
    // for an id, binding fails here rather than at first use.
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    target.pageBack = Utils.findRequiredViewAsType(source, R.id.page_back, "field 'pageBack'", LinearLayout.class);
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.page_title, "field 'pageTitle'", TextView.class);
    target.flPageTitle = Utils.findRequiredViewAsType(source, R.id.fl_page_title, "field 'flPageTitle'", FrameLayout.class);
    target.pageExtensionLl = Utils.findRequiredViewAsType(source, R.id.page_extension_ll, "field 'pageExtensionLl'", LinearLayout.class);
    target.etInputQuestion = Utils.findRequiredViewAsType(source, R.id.et_input_question, "field 'etInputQuestion'", EditText.class);
    target.etInputQuestionDescription = Utils.findRequiredViewAsType(source, R.id.et_input_question_description, "field 'etInputQuestionDescription'", EditText.class);
    target.snplImages = Utils.findRequiredViewAsType(source, R.id.snpl_images, "field 'snplImages'", BGASortableNinePhotoLayout.class);
    target.tvImgHint = Utils.findRequiredViewAsType(source, R.id.tv_img_hint, "field 'tvImgHint'", TextView.class);
    target.rlVideoUpload = Utils.findRequiredViewAsType(source, R.id.rl_video_upload, "field 'rlVideoUpload'", RelativeLayout.class);
    target.ivChooseVideo = Utils.findRequiredViewAsType(source, R.id.iv_choose_video, "field 'ivChooseVideo'", ImageView.class);
    target.ivVideoThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_video_thumbnail, "field 'ivVideoThumbnail'", ImageView.class);
    target.ivChooseVideoDelete = Utils.findRequiredViewAsType(source, R.id.iv_choose_video_delete, "field 'ivChooseVideoDelete'", ImageView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
    target.tvHowAskQuestion = Utils.findRequiredViewAsType(source, R.id.tv_how_ask_question, "field 'tvHowAskQuestion'", TextView.class);
    target.llReward = Utils.findRequiredViewAsType(source, R.id.ll_reward, "field 'llReward'", LinearLayout.class);
    target.tvRewardNum = Utils.findRequiredViewAsType(source, R.id.tv_reward_num, "field 'tvRewardNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the field into a local first lets the field be cleared before the views are
    // released.
    QuestionPublishActivity target = this.target;
    // A second call lands here, since the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here. Any field bound above needs a matching
    // line in this list.
    target.bgHomeStatusBar = null;
    target.imageView2 = null;
    target.pageBack = null;
    target.pageTitle = null;
    target.flPageTitle = null;
    target.pageExtensionLl = null;
    target.etInputQuestion = null;
    target.etInputQuestionDescription = null;
    target.snplImages = null;
    target.tvImgHint = null;
    target.rlVideoUpload = null;
    target.ivChooseVideo = null;
    target.ivVideoThumbnail = null;
    target.ivChooseVideoDelete = null;
    target.llLoading = null;
    target.tvLoading = null;
    target.tvHowAskQuestion = null;
    target.llReward = null;
    target.tvRewardNum = null;
  }
}
