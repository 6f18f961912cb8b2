/*
 * Finds each of the book and film holder's seven views by id in the row, stores it in the matching
 * field, and clears them all on unbind. It implements Unbinder directly because the holder has no
 * binding parent. A second unbind throws.
 */
package com.zaltevex.corelibrary.holder.mycollection;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.ui.StarBar;

/**
 * 书影收藏
 */

public class MyBookVideoCollectionHolder_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can reach the holder. It becomes null once unbind has run, which is how a
     * repeated call is detected.
     */
    public MyBookVideoCollectionHolder target;

    @UiThread
    public MyBookVideoCollectionHolder_ViewBinding(MyBookVideoCollectionHolder target, View source) {
        this.target = target;
        // Each lookup is required: a missing id, or a view of another class, stops binding with an
        // error that names the field.
        target.tvBookVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_book_video_title, "field 'tvBookVideoTitle'", TextView.class);
        target.ivBookVideoPic = Utils.findRequiredViewAsType(source, R.id.iv_book_video_pic, "field 'ivBookVideoPic'", ImageView.class);
        target.bookVideoStarBar = Utils.findRequiredViewAsType(source, R.id.book_video_star_bar, "field 'bookVideoStarBar'", StarBar.class);
        target.bookVideoRateNum = Utils.findRequiredViewAsType(source, R.id.book_video_rate_num, "field 'bookVideoRateNum'", TextView.class);
        target.tvBookVideoIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_book_video_introduction, "field 'tvBookVideoIntroduction'", TextView.class);
        target.tvBookVideoCollectionTime = Utils.findRequiredViewAsType(source, R.id.tv_book_video_collection_time, "field 'tvBookVideoCollectionTime'", TextView.class);
        target.ivBookVideoDelete = Utils.findRequiredViewAsType(source, R.id.iv_book_video_delete, "field 'ivBookVideoDelete'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyBookVideoCollectionHolder target = this.target;
        // target is nulled before the fields, so the check fires on any later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releasing the view references lets the row layout be collected even while the holder
        // object is still referenced.
        target.tvBookVideoTitle = null;
        target.ivBookVideoPic = null;
        target.bookVideoStarBar = null;
        target.bookVideoRateNum = null;
        target.tvBookVideoIntroduction = null;
        target.tvBookVideoCollectionTime = null;
        target.ivBookVideoDelete = null;
    }
}
