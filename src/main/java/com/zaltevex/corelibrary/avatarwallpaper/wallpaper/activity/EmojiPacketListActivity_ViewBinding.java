/*
 * Connects EmojiPacketListActivity's annotated fields and its onCLick handler to views found by id
 * under a source view. The constructor finds each required view and casts it to the field type
 * before storing it. It then gives the share, collect, like and back views a debouncing listener
 * that passes the click on to onCLick. Besides those controls it also binds a loading frame, a
 * progress bar and a like-count text view. unbind clears every bound field, detaches the four
 * listeners and throws if bindings were already cleared.
 */
package com.zaltevex.corelibrary.avatarwallpaper.wallpaper.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;

public class EmojiPacketListActivity_ViewBinding implements Unbinder {
  public EmojiPacketListActivity target;

  public View shareView;

  public View collectView;

  public View likeView;

  public View pageBackView;

  @UiThread
  public EmojiPacketListActivity_ViewBinding(EmojiPacketListActivity target) {
    // Without an explicit source, views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmojiPacketListActivity_ViewBinding(final EmojiPacketListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time with the quoted field name if the layout lacks that
    // id.
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.page_title, "field 'pageTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onCLick'");
    target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    // The clickable view is stored separately so unbind can still reach it after the target's
    // fields are nulled.
    shareView = view;
    // Debouncing drops a quick second click, so one tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect, "field 'llCollect' and method 'onCLick'");
    target.llCollect = Utils.castView(view, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_like, "field 'llLike' and method 'onCLick'");
    target.llLike = Utils.castView(view, R.id.ll_like, "field 'llLike'", LinearLayout.class);
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    target.bgHomeStatusBar = Utils.findRequiredView(source, R.id.bg_home_status_bar, "field 'bgHomeStatusBar'");
    view = Utils.findRequiredView(source, R.id.page_back, "field 'pageBack' and method 'onCLick'");
    target.pageBack = Utils.castView(view, R.id.page_back, "field 'pageBack'", LinearLayout.class);
    pageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    target.rvEmoji = Utils.findRequiredViewAsType(source, R.id.rv_emoji, "field 'rvEmoji'", RecyclerView.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
    target.imgCollect = Utils.findRequiredViewAsType(source, R.id.img_collect, "field 'imgCollect'", ImageView.class);
    target.imgSupport = Utils.findRequiredViewAsType(source, R.id.img_support, "field 'imgSupport'", ImageView.class);
    target.llTopBar = Utils.findRequiredViewAsType(source, R.id.ll_top_bar, "field 'llTopBar'", LinearLayout.class);
    // These three extra views are bound like the rest and also released in unbind.
    target.fragmentLoading = Utils.findRequiredViewAsType(source, R.id.fragment_loading, "field 'fragmentLoading'", FrameLayout.class);
    target.loadingPagerProgress = Utils.findRequiredViewAsType(source, R.id.loading_pager_progress, "field 'loadingPagerProgress'", ProgressBar.class);
    target.tvSupportCount = Utils.findRequiredViewAsType(source, R.id.tv_support_count, "field 'tvSupportCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmojiPacketListActivity target = this.target;
    // Throws on a second call, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageTitle = null;
    target.llShare = null;
    target.llCollect = null;
    target.llLike = null;
    target.bgHomeStatusBar = null;
    target.pageBack = null;
    target.rvEmoji = null;
    target.imgShare = null;
    target.imgCollect = null;
    target.imgSupport = null;
    target.llTopBar = null;
    target.fragmentLoading = null;
    target.loadingPagerProgress = null;
    target.tvSupportCount = null;

    // Listeners are removed only after the target's fields are cleared, using the references held
    // here.
    shareView.setOnClickListener(null);
    shareView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    pageBackView.setOnClickListener(null);
    pageBackView = null;
  }
}
