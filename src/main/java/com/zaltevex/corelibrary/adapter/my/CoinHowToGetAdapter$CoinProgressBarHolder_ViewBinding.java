/*
 * Wires a coin-progress holder to its layout. The constructor looks up ten views in the given root
 * by id, checks each against the expected widget class, and stores it on the holder's public
 * field. unbind later nulls those same fields and drops the holder reference. The constructor must
 * run on the UI thread, and unbind may be called only once.
 */
package com.zaltevex.corelibrary.adapter.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.ui.NodeProgressView;

public class CoinHowToGetAdapter$CoinProgressBarHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, which is how a second unbind is detected.
   */
  public CoinHowToGetAdapter.CoinProgressBarHolder target;

  @UiThread
  public CoinHowToGetAdapter$CoinProgressBarHolder_ViewBinding(
      CoinHowToGetAdapter.CoinProgressBarHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in the message, if the id is absent or the view is of
    // another type, so a layout missing any of these ten views cannot be bound.
    target.txtTodayGetCoin = Utils.findRequiredViewAsType(source, R.id.txt_today_get_coin, "field 'txtTodayGetCoin'", TextView.class);
    target.nodeProgress = Utils.findRequiredViewAsType(source, R.id.node_progress, "field 'nodeProgress'", NodeProgressView.class);
    target.twoUnAchieveCoin = Utils.findRequiredViewAsType(source, R.id.two_un_achieve_coin, "field 'twoUnAchieveCoin'", ImageView.class);
    target.threeUnAchieveCoin = Utils.findRequiredViewAsType(source, R.id.three_un_achieve_coin, "field 'threeUnAchieveCoin'", ImageView.class);
    target.fourUnAchieveCoin = Utils.findRequiredViewAsType(source, R.id.four_un_achieve_coin, "field 'fourUnAchieveCoin'", ImageView.class);
    target.fiveUnAchieveCoin = Utils.findRequiredViewAsType(source, R.id.five_un_achieve_coin, "field 'fiveUnAchieveCoin'", ImageView.class);
    target.twoAchieveCoinGif = Utils.findRequiredViewAsType(source, R.id.two_achieve_coin_gif, "field 'twoAchieveCoinGif'", LottieAnimationView.class);
    target.threeAchieveCoinGif = Utils.findRequiredViewAsType(source, R.id.three_achieve_coin_gif, "field 'threeAchieveCoinGif'", LottieAnimationView.class);
    target.fourAchieveCoinGif = Utils.findRequiredViewAsType(source, R.id.four_achieve_coin_gif, "field 'fourAchieveCoinGif'", LottieAnimationView.class);
    target.fiveAchieveCoinGif = Utils.findRequiredViewAsType(source, R.id.five_achieve_coin_gif, "field 'fiveAchieveCoinGif'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoinHowToGetAdapter.CoinProgressBarHolder target = this.target;
    // A second call finds target already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTodayGetCoin = null;
    target.nodeProgress = null;
    target.twoUnAchieveCoin = null;
    target.threeUnAchieveCoin = null;
    target.fourUnAchieveCoin = null;
    target.fiveUnAchieveCoin = null;
    target.twoAchieveCoinGif = null;
    target.threeAchieveCoinGif = null;
    target.fourAchieveCoinGif = null;
    target.fiveAchieveCoinGif = null;
  }
}
