/*
 * A pager tab title made of a text label, a static icon and a Lottie animation view, driven by the
 * indicator's callbacks. onSelected and onDeselected swap the icon for the animation view and play
 * the selected or unselected Lottie resource. The resource id last loaded is kept as a tag on the
 * animation view, so a repeated callback in the same state does not replay. onEnter and onLeave
 * blend text color and scale with scroll progress and switch between bold and normal type.
 */
package com.zaltevex.corelibrary.ui.tab.titles;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.zaltevex.corelibrary.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import unnamed.AnimationEndListener;
import unnamed.ResourceUtils;
import unnamed.ColorEvaluator;

/**
 * 内容列表的tab布局
 */
@SuppressLint("ViewConstructor")
public class ContentListTabPagerTitle extends CommonPagerTitleView {


    public ImageView iconView;
    public LottieAnimationView animView;
    public TextView titleText;

    public int unselectedAnimRes;
    public int selectedAnimRes;

    public int normalColor;
    public int selectedColor;
    /**
     * Resting color for a title reading "礼包": the red resource when isGiftTab is true, otherwise
     * the same as normalColor.
     */
    public int giftTextColor; // 红色文字

    /**
     * Text scale when fully unselected; fully selected is 1.
     */
    public float minScale = 0.8f;

    public ContentListTabPagerTitle(Context context, String name, int iconRes, int unselectedAnim, int selectedAnim, boolean isGiftTab) {
        super(context);
        this.unselectedAnimRes = unselectedAnim;
        this.selectedAnimRes = selectedAnim;
        normalColor = ResourceUtils.getColor(R.color.normal_black_text);
        selectedColor = ResourceUtils.getColor(R.color.main_color);
        if (isGiftTab) {
            giftTextColor = ResourceUtils.getColor(R.color.colorFF7979);
        } else {
            giftTextColor = normalColor;
        }
        // Inflated against this view without attaching, then installed with setContentView.
        View view = LayoutInflater.from(context).inflate(R.layout.view_content_tab, this, false);
        titleText = (TextView) view.findViewById(R.id.tv_tab_name);
        animView = (LottieAnimationView) view.findViewById(R.id.anim_tab);
        iconView = (ImageView) view.findViewById(R.id.iv_tab);
        titleText.setText(name);
        iconView.setImageResource(iconRes);
        // Tag 0 means no animation loaded yet, so the first selection or deselection plays unless
        // its resource id is 0.
        animView.setTag(R.id.tab_anim_id, 0);
        setContentView(view);
        setPadding(ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x9), 0, ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x18), 0);
    }


    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        // The cast unboxes the Integer tag set in the constructor or by the previous state change.
        if ((int) animView.getTag(R.id.tab_anim_id) != selectedAnimRes) {
            iconView.setVisibility(View.INVISIBLE);
            animView.setVisibility(View.VISIBLE);
            animView.setTag(R.id.tab_anim_id, selectedAnimRes);
            animView.setAnimation(selectedAnimRes);
            animView.playAnimation();
            animView.addAnimatorListener(new AnimationEndListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    animView.setVisibility(View.VISIBLE);
                    iconView.setVisibility(View.INVISIBLE);
                }
            });
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        int cr;
        // Checks the displayed text, not the isGiftTab flag, so only a title equal to "礼包" uses
        // giftTextColor.
        if (titleText.getText().toString().equals("礼包")) {
            cr = ColorEvaluator.evaluate(enterPercent, giftTextColor, selectedColor);
        } else {
            cr = ColorEvaluator.evaluate(enterPercent, normalColor, selectedColor);
        }
        titleText.setTextColor(cr);
        // Scale grows from minScale to 1: enterPercent 0.5 gives 0.8 + 0.2 × 0.5 = 0.9.
        titleText.setScaleX(minScale + (1.0f - minScale) * enterPercent);
        titleText.setScaleY(minScale + (1.0f - minScale) * enterPercent);
        titleText.setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        if ((int) animView.getTag(R.id.tab_anim_id) != unselectedAnimRes) {
            iconView.setVisibility(View.INVISIBLE);
            animView.setTag(R.id.tab_anim_id, unselectedAnimRes);
            animView.setVisibility(View.VISIBLE);
            animView.setAnimation(unselectedAnimRes);
            animView.playAnimation();
            animView.addAnimatorListener(new AnimationEndListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // When the unselected animation ends, the static icon returns and the
                    // animation view is hidden.
                    iconView.setVisibility(View.VISIBLE);
                    animView.setVisibility(View.INVISIBLE);
                }
            });
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onLeave(index, totalCount, enterPercent, leftToRight);
        int he;
        if (titleText.getText().toString().equals("礼包")) {
            he = ColorEvaluator.evaluate(enterPercent, selectedColor, giftTextColor);
        } else {
            he = ColorEvaluator.evaluate(enterPercent, selectedColor, normalColor);
        }
        titleText.setTextColor(he);
        // Mirror of onEnter: enterPercent here is the leave progress, so 0 keeps scale 1 and 1
        // shrinks the text to 0.8.
        titleText.setScaleX(1.0f + (minScale - 1.0f) * enterPercent);
        titleText.setScaleY(1.0f + (minScale - 1.0f) * enterPercent);
        titleText.setTypeface(Typeface.DEFAULT);
    }
}
