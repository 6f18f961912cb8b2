/*
 * Connects EmojiPacketListActivity2's annotated fields and click handler to views found by id
 * under a source view. The two-argument constructor looks up each view, casts it to its field type
 * and stores it; it also puts a debouncing click listener on the share, collect, like and back
 * views, and each of these listeners forwards the click to onCLick. Those four views are also kept
 * in this object so that unbind can later detach their listeners. unbind can be called only once.
 */
package com.zaltevex.corelibrary.avatarwallpaper.wallpaper.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;

public class EmojiPacketListActivity2_ViewBinding implements Unbinder {
  public EmojiPacketListActivity2 target;

  public View shareView;

  public View collectView;

  public View likeView;

  public View pageBackView;

  @UiThread
  public EmojiPacketListActivity2_ViewBinding(EmojiPacketListActivity2 target) {
    // With no source given, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmojiPacketListActivity2_ViewBinding(final EmojiPacketListActivity2 target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the field if the id is not in the source
    // hierarchy.
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.page_title, "field 'pageTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onCLick'");
    target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    // Kept here because the target's field is cleared in unbind before the listener is removed.
    shareView = view;
    // The debouncing listener drops a rapid repeat click, so a double tap does not send two toggle
    // requests.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    EmojiPacketListActivity2 target = this.target;
    // A second unbind finds target already null and throws.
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

    // Detaching the listeners stops clicks from reaching the target after it is released.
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
