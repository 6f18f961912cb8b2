/*
 * Image view whose release clears its drawable, so it stops holding the bitmap once its page is
 * gone.
 */
package com.zaltevex.corelibrary.ui.im.jmessage;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image of a preview page; release drops the bitmap when the page is destroyed.
 */
public class BaseZoomableImageView extends AppCompatImageView {

    public BaseZoomableImageView(Context context) {
        super(context);
    }

    public BaseZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void release() {
        setImageDrawable(null);
    }
}
