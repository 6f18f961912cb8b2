/*
 * Detail screen whose body is a ContentAvatarHolder filled with the current content detail and
 * added to the given layout.
 */
package com.zaltevex.corelibrary.activities.content;

import android.widget.FrameLayout;

import com.zaltevex.corelibrary.bean.content.ContentDetailBean;
import com.zaltevex.corelibrary.holder.content.ContentAvatarHolder;

import unnamed.ContentHolder;

/**
 * 大图类型内容预览容器
 */

public class ContentAvatarDetailActivity extends BaseContentDetailLongScrollActivity {

    @Override
    public void fillContentBody(FrameLayout layout) {
        ContentHolder<ContentDetailBean> holder
                = new ContentAvatarHolder(this);
        holder.setData(getCurrentContentDetail());
        layout.addView(holder.getRootView());
    }
}
