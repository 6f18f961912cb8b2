/*
 * Text view that applies a font named by the customTypeface XML attribute, loaded through
 * FontLoader by asset path. The lookup is skipped in the layout editor preview, and resetTypeface
 * returns the view to the default font.
 */
package com.zaltevex.corelibrary.QAChallenge.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.zaltevex.corelibrary.R;

import unnamed.FontLoader;

public class TypefaceTextView extends AppCompatTextView {

    public TypefaceTextView(Context context) {
        this(context, null);
    }

    public TypefaceTextView(Context context,@Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }



    public TypefaceTextView(Context context,@Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Returns early in the layout editor preview, so no asset font is loaded there.
        if (isInEditMode()){return;}

        TypedArray attra =context.obtainStyledAttributes(attrs,R.styleable.TypefaceTextView);
        if (attra != null){
            String typefaceAsset = attra.getString(R.styleable.TypefaceTextView_customTypeface);
            // Without the attribute the view keeps its inherited font; with it, the loaded
            // Typeface is passed to setTypeface as returned.
            if (typefaceAsset != null){
                Typeface typeface = FontLoader.getTypeface(typefaceAsset);
                setTypeface(typeface);

            }
            attra.recycle();
        }

    }

    /**
     * 清除设置的typeface，恢复默认字体
     */
    public void resetTypeface(){
        setTypeface(null);
    }
}
