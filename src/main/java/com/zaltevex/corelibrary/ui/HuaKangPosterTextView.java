/*
 * A text view whose three constructors each call setTypeface with a static typeface, obtained from
 * FontLoader using the ResourceUtils context when the class first initializes, so every instance,
 * whether inflated from XML or built in code, shares that font.
 */
package com.zaltevex.corelibrary.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.FontLoader;
import unnamed.ResourceUtils;

public class HuaKangPosterTextView extends AppCompatTextView {
    public static final Typeface posterTypeface = FontLoader.getTypeface(ResourceUtils.getContext());

    public HuaKangPosterTextView(Context context) {
        super(context);
        setTypeface(posterTypeface);
    }

    public HuaKangPosterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(posterTypeface);
    }

    public HuaKangPosterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(posterTypeface);
    }
}
