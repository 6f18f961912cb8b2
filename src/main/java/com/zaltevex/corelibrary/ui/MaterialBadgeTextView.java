package com.zaltevex.corelibrary.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Red badge: a rounded label with an unread count, or a small dot without text.
 */
public class MaterialBadgeTextView extends AppCompatTextView {

    public static final int MAX_COUNT = 99;

    public MaterialBadgeTextView(Context context) {
        this(context, null);
    }

    public MaterialBadgeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        applyStyle();
    }

    public void applyStyle() {
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        background.setCornerRadius(dp(9));
        setBackground(background);
        setPadding((int) dp(4), 0, (int) dp(4), 0);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
    }

    public void setBadgeCount(int count, boolean goneWhenZero) {
        if (count <= 0 && goneWhenZero) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        setMinWidth((int) dp(18));
        setText(count > MAX_COUNT ? MAX_COUNT + "+" : String.valueOf(count));
    }

    public void showDot() {
        setText("");
        setMinWidth(0);
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.width = (int) dp(8);
            params.height = (int) dp(8);
            setLayoutParams(params);
        }
        setPadding(0, 0, 0, 0);
        setVisibility(View.VISIBLE);
    }

    private float dp(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
