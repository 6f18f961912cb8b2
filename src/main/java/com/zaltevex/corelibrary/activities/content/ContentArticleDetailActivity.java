/*
 * Detail screen whose body is an ArticleView built from the current content detail; the activity's
 * pause, resume and destroy are passed on to that view.
 */
package com.zaltevex.corelibrary.activities.content;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import unnamed.ArticleView;

/**
 * 文章型内容预览的容器
 */

public class ContentArticleDetailActivity extends BaseContentDetailLongScrollActivity {

    public ArticleView articleView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // articleView exists only after fillContentBody has run, so each lifecycle hook checks it
        // for null first.
        if (articleView != null) {
            articleView.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (articleView != null) {
            articleView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (articleView != null) {
            articleView.onResume();
        }
    }

    @Override
    public void fillContentBody(FrameLayout layout) {
        articleView = new ArticleView(this);
        articleView.setData(getCurrentContentDetail());
        layout.addView(articleView.getRootView());
    }
}
