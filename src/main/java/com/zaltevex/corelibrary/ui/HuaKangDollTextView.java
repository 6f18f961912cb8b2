/*
 * A text view that applies one shared typeface in each of its three constructors, so inflated and
 * code-created instances look the same; the typeface is obtained from FontLoader with the
 * ResourceUtils context once, when the class is initialized.
 */
package com.zaltevex.corelibrary.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.FontLoader;
import unnamed.ResourceUtils;

public class HuaKangDollTextView extends AppCompatTextView {
    public static final Typeface dollTypeface = FontLoader.getTypeface(ResourceUtils.getContext());

    public HuaKangDollTextView(Context context) {
        super(context);
        setTypeface(dollTypeface);
    }

    public HuaKangDollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(dollTypeface);
    }

    public HuaKangDollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(dollTypeface);
    }
}
