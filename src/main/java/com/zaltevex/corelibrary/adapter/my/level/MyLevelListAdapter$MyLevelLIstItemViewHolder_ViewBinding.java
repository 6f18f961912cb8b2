/*
 * Connects the medal image, level name, exclusive-name text and obtained-tag views of a
 * MyLevelListAdapter row holder, and clears them on unbind. ButterKnife.bind calls this
 * constructor from the holder with the holder and its row view.
 */
package com.zaltevex.corelibrary.adapter.my.level;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;

public class MyLevelListAdapter$MyLevelLIstItemViewHolder_ViewBinding implements Unbinder {
  public MyLevelListAdapter.MyLevelLIstItemViewHolder target;

  @UiThread
  public MyLevelListAdapter$MyLevelLIstItemViewHolder_ViewBinding(MyLevelListAdapter.MyLevelLIstItemViewHolder target,
      View source) {
    this.target = target;

    target.medalPic = Utils.findRequiredViewAsType(source, R.id.medal_pic, "field 'medalPic'", ImageView.class);
    target.levelName = Utils.findRequiredViewAsType(source, R.id.level_name, "field 'levelName'", TextView.class);
    target.medalExclusiveName = Utils.findRequiredViewAsType(source, R.id.medal_exclusive_name, "field 'medalExclusiveName'", TextView.class);
    target.medalGetTag = Utils.findRequiredViewAsType(source, R.id.medal_get_tag, "field 'medalGetTag'", ImageView.class);
    // The obtained tag image and its text are separate views. Both use typed lookups that throw if
    // the view is missing or of another class.
    target.medalGetTv = Utils.findRequiredViewAsType(source, R.id.medal_get_tag_tv, "field 'medalGetTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLevelListAdapter.MyLevelLIstItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call throw.
    this.target = null;

    target.medalPic = null;
    target.levelName = null;
    target.medalExclusiveName = null;
    target.medalGetTag = null;
    target.medalGetTv = null;
  }
}
