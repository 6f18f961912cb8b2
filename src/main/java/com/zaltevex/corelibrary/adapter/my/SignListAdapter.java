/*
 * Draws a fixed seven-day sign-in strip from a single count of signed days. getItemViewType gives
 * position 0 the left type, position 6 the right type and every other position the middle type.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder passes signedDays and the
 * position to that holder's bind. Each holder compares signedDays with its 1-based day number to
 * choose the signed or unsigned background and text colour, and whether its connectors are solid
 * or dashed. setSignedDays only stores the new count, so a redraw has to be requested separately.
 */
package com.zaltevex.corelibrary.adapter.my;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevex.corelibrary.R;

import unnamed.ResourceUtils;

public class SignListAdapter extends RecyclerView.Adapter {
    /**
     * 本周签到信息 适配器
     */

    //每周图标数量
    public static final int DAY_COUNT = 7;
    /**
     * FIRST_POSITION and DAY_COUNT are compile-time constants, which lets getItemViewType use
     * FIRST_POSITION and DAY_COUNT - 1 as switch labels.
     */
    public static final int FIRST_POSITION = 0;

    //item 类型：左，中，右
    public static final int TYPE_LEFT = 1;
    /**
     * The three type values are only read by this adapter's own create and bind switches.
     */
    public static final int TYPE_MID = 2;
    public static final int TYPE_RIGHT = 3;

    //已签到 图标背景
    public static final int SIGNED_BACKGROUND = R.drawable.bg_sign_get_coin_new;
    //已签到 签到天数颜色
    public static final int SIGNED_TEXT_COLOR = ResourceUtils.getColor(R.color.black_33);
    /**
     * All colour constants are resolved once, when the class is first loaded, so ResourceUtils
     * must be able to supply resources by then.
     */
    public static final int COIN_COLOR = ResourceUtils.getColor(R.color.tv_coin);

    //未签到 图标背景
    public static final int UNSIGNED_BACKGROUND = R.drawable.bg_sign_get_coin_gray_new;
    //未签到 签到天数颜色
    public static final int UNSIGNED_TEXT_COLOR = ResourceUtils.getColor(R.color.white);
    public static final int GRAY_COLOR = ResourceUtils.getColor(R.color.gray_88);


    //图标之间 的左右间距
    public static final int ITEM_MARGIN = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x3);

    /**
     * Day n (position n - 1) counts as signed when signedDays >= n. So 0 leaves all seven days
     * unsigned, and 7 or more marks all of them signed.
     */
    public int signedDays;

    /**
     * 传入值 ：已签到天数
     *
     * @param signedDays 签到天数
     */
    public SignListAdapter(int signedDays) {
        this.signedDays = signedDays;
    }

    public void setSignedDays(int signedDays) {
        this.signedDays = signedDays;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The switch uses the type for this position rather than the holder's class, so it relies
        // on getItemViewType returning the same type that created this holder.
        switch (getItemViewType(position)) {
            case TYPE_LEFT:
                SignListLeftItemHolder signListLeftItemHolder = (SignListLeftItemHolder) viewHolder;
                signListLeftItemHolder.bind(signedDays, position);
                break;
            case TYPE_MID:
                SignListMidItemHolder signListMidItemHolder = (SignListMidItemHolder) viewHolder;
                signListMidItemHolder.bind(signedDays, position);

                break;
            case TYPE_RIGHT:
                SignListRightItemHolder signListRightItemHolder = (SignListRightItemHolder) viewHolder;
                signListRightItemHolder.bind(signedDays, position);
                break;
        }
    }

    @Override
    //根据item类型 创建不同的ViewHolder
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        switch (viewType) {
            case TYPE_LEFT:
                // View.inflate with a null root drops the XML root's layout_width and
                // layout_height, so RecyclerView gives the row its default layout params; the
                // context comes from ResourceUtils, not from the parent.
                return new SignListLeftItemHolder(View.inflate(ResourceUtils.getContext(), R.layout.sign_list_item_left, null));
            case TYPE_MID:
                return new SignListMidItemHolder(View.inflate(ResourceUtils.getContext(), R.layout.sign_list_item_mid, null));
            case TYPE_RIGHT:
                return new SignListRightItemHolder(View.inflate(ResourceUtils.getContext(), R.layout.sign_list_item_right, null));
            default:
                break;
        }

        // This is reached only for a type outside 1 to 3, which getItemViewType never returns.
        return null;
    }

    @Override
    public int getItemCount() {
        return DAY_COUNT;
    }

    @Override
    //根据位置 返回对应的item type
    public int getItemViewType(int position) {
        // With DAY_COUNT 7, position 0 maps to TYPE_LEFT, position 6 to TYPE_RIGHT, and positions
        // 1 to 5 to TYPE_MID.
        switch (position) {
            case FIRST_POSITION:
                return TYPE_LEFT;
            case DAY_COUNT - 1:
                return TYPE_RIGHT;
            default:
                return TYPE_MID;
        }
    }

    //最左边第一个item
    public static class SignListLeftItemHolder extends RecyclerView.ViewHolder {
        /**
         * The day label's text is the 1-based day, and its background and colour show whether that
         * day is signed.
         */
        @BindView(R.id.sign_day)
        public TextView signDay;
        @BindView(R.id.line_right)
        public View lineRight;
        @BindView(R.id.dash_line_right)
        public View dashLineRight;

        /**
         * Follows the same right-side rule as the middle rows; having no left neighbour, it
         * changes only its right connectors.
         */
        public void bind(int signedDays, int position) {

            signDay.setText(String.valueOf(position + 1));

            // Position 0 is day 1. With signedDays 0 this row is unsigned, with 1 it is the latest
            // signed day and its right side is dashed, and with 2 or more the right line is solid.
            if (signedDays >= position + 1) {
                //已签到
                if (signedDays == position + 1) {
                    //是今天 线是断开的
                    lineRight.setVisibility(View.GONE);
                    dashLineRight.setVisibility(View.VISIBLE);
                } else {
                    // A signed day that is not the latest joins the next day with a solid line.
                    lineRight.setVisibility(View.VISIBLE);
                    dashLineRight.setVisibility(View.GONE);
                }

                signDay.setBackgroundResource(SIGNED_BACKGROUND);
                signDay.setTextColor(SIGNED_TEXT_COLOR);


            } else {
                //未签到
                lineRight.setVisibility(View.GONE);
                dashLineRight.setVisibility(View.VISIBLE);

                signDay.setBackgroundResource(UNSIGNED_BACKGROUND);
                signDay.setTextColor(UNSIGNED_TEXT_COLOR);
            }
        }


        public SignListLeftItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //签到界面日历，中间的几个item
    public static class SignListMidItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.line_left)
        public View lineLeft;
        @BindView(R.id.dash_line_left)
        public View dashLineLeft;
        @BindView(R.id.line_right)
        public View lineRight;
        @BindView(R.id.dash_line_right)
        public View dashLineRight;
        @BindView(R.id.sign_day)
        public TextView signDay;


        public SignListMidItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Each side is decided separately: the left line depends only on this day being signed,
         * and the right line also depends on whether this is the latest signed day.
         */
        public void bind(int signedDays, int position) {
            signDay.setText(String.valueOf(position + 1));

            // For position 3 (day 4) with signedDays 4, the left line is solid and the right side
            // dashed. With signedDays 5 both sides are solid, and with 3 both are dashed.
            if (signedDays >= position + 1) {
                //已签到
                lineLeft.setVisibility(View.VISIBLE);
                dashLineLeft.setVisibility(View.GONE);

                if (signedDays == position + 1) {
                    //是今天 线是断开的
                    lineRight.setVisibility(View.GONE);
                    dashLineRight.setVisibility(View.VISIBLE);
                } else {
                    lineRight.setVisibility(View.VISIBLE);
                    dashLineRight.setVisibility(View.GONE);
                }

                signDay.setBackgroundResource(SIGNED_BACKGROUND);
                signDay.setTextColor(SIGNED_TEXT_COLOR);
            } else {
                //未签到
                lineLeft.setVisibility(View.GONE);
                dashLineLeft.setVisibility(View.VISIBLE);
                lineRight.setVisibility(View.GONE);
                dashLineRight.setVisibility(View.VISIBLE);


                signDay.setBackgroundResource(UNSIGNED_BACKGROUND);
                signDay.setTextColor(UNSIGNED_TEXT_COLOR);
            }
        }
    }

    //签到界面日历，最右边的item
    public static class SignListRightItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.line_left)
        public View lineLeft;
        @BindView(R.id.dash_line_left)
        public View dashLineLeft;
        @BindView(R.id.sign_present_icon)
        public TextView signPresentIcon;

        public void bind(int signedDays, int position) {
            // The last row shows 7 on signPresentIcon.
            signPresentIcon.setText(String.valueOf(position + 1));

            // The left line becomes solid only at signedDays 7 or more. With 6, day 6's right side
            // is dashed and this left side is dashed as well, so the break lines up.
            if (signedDays >= position + 1) {
                //已签到
                lineLeft.setVisibility(View.VISIBLE);
                dashLineLeft.setVisibility(View.GONE);

                signPresentIcon.setBackgroundResource(SIGNED_BACKGROUND);
                signPresentIcon.setTextColor(SIGNED_TEXT_COLOR);


            } else {
                //未签到
                lineLeft.setVisibility(View.GONE);
                dashLineLeft.setVisibility(View.VISIBLE);

                signPresentIcon.setBackgroundResource(UNSIGNED_BACKGROUND);
                signPresentIcon.setTextColor(UNSIGNED_TEXT_COLOR);
            }
        }

        public SignListRightItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }


}
