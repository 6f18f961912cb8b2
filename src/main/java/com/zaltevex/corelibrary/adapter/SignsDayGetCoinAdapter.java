/*
 * Shows one row per sign-in record, with its coin reward, title, a coin-stack picture and a stamp
 * for days already signed. The adapter passes each record, its one-based day number, the signed
 * day count and the sign type to SignDayGetCoinHolder.bind. The holder saves each view's starting
 * colours, height, drawable and stamp visibility when it is created. It restores them at the start
 * of every bind, so a recycled row does not keep styling from the day it showed before.
 */
package com.zaltevex.corelibrary.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.R2;
import com.zaltevex.corelibrary.bean.SignBeforeBean;

import java.util.List;

import unnamed.ResourceUtils;

public class SignsDayGetCoinAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<SignBeforeBean.SignRecordBean> signRecords;
    public int signedDays;
    /**
     * Compared against SIGN_TYPE_NORMAL and SIGN_TYPE_CONTINUOUS to decide which rows are stamped
     * and which one is highlighted.
     */
    public int signType;//签到类型

    public static int SIGN_TYPE_NORMAL = 1;//签到
    public static int SIGN_TYPE_CONTINUOUS = 2;//连续签到

    public SignsDayGetCoinAdapter(Context context, List<SignBeforeBean.SignRecordBean> signRecords, int signedDays, int signType) {
        this.context = context;
        this.signRecords = signRecords;
        this.signedDays = signedDays;
        this.signType = signType;
    }

    @Override
    public int getItemCount() {
        return signRecords.size();
    }

    /**
     * Rows are numbered from 1, so position 0 is day 1; bind compares this day number against
     * signedDays.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((SignDayGetCoinHolder) holder).bind(context, signRecords.get(position), position + 1, signedDays, signType);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.sign_every_day_get_coin, parent, false);
        return new SignDayGetCoinHolder(view);
    }

    public class SignDayGetCoinHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.sign_get_coin)
        public TextView signGetCoin;
        @BindView(R2.id.sign_coin_cake)
        public ImageView signCoinCake;
        @BindView(R2.id.sign_where_day)
        public TextView signWhereDay;
        @BindView(R2.id.sign_stamp_pic)
        public ImageView signStampPic;
        @BindView(R2.id.one_day_sign)
        public RelativeLayout oneDaySign;
        @BindView(R2.id.bg_sign_get_coin)
        public TextView bgSignGetCoin;

        /**
         * Starting styles captured once in the constructor; bind and updateStampState restore them
         * before making any day-specific change.
         */
        private final ColorStateList defaultCoinColors;
        private final int defaultCakeHeight;
        private final Drawable defaultCakeDrawable;
        private final int defaultStampVisibility;

        public SignDayGetCoinHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            defaultCoinColors = signGetCoin.getTextColors();
            defaultCakeHeight = signCoinCake.getLayoutParams().height;
            defaultCakeDrawable = signCoinCake.getDrawable();
            defaultStampVisibility = signStampPic.getVisibility();
        }
        public void bind(Context context, SignBeforeBean.SignRecordBean bean, int position, int signedDays, int signType) {
            updateStampState(position, signedDays, signType);

            // In continuous mode day 3 gets the color_ff5b5b text colour; every other row gets the
            // captured default colours back, so a recycled day-3 row is not left highlighted.
            if (signType == SIGN_TYPE_CONTINUOUS && position == 3) {
                signGetCoin.setTextColor(ResourceUtils.getColor(R.color.color_ff5b5b));
            } else {
                signGetCoin.setTextColor(defaultCoinColors);
            }
            signGetCoin.setText(ResourceUtils.getString(R.string.add_coin, String.valueOf(bean.getCoin())));
            signWhereDay.setText(bean.getTitle());

            // Height and drawable are reset first because cases 3 and 4 enlarge the view. Without
            // the reset, a row recycled from such a day would keep the larger height and picture
            // when bound to any other coin_pic.
            ViewGroup.LayoutParams defaults = signCoinCake.getLayoutParams();
            defaults.height = defaultCakeHeight;
            signCoinCake.setLayoutParams(defaults);
            signCoinCake.setImageDrawable(defaultCakeDrawable);
            // coin_pic picks the picture: 2 keeps the default height, 3 and 4 also set the height
            // to the x45 dimension, and any other value keeps the default drawable.
            switch (bean.getCoin_pic()) {
                case 2:
                    signCoinCake.setImageResource(R.drawable.two_coin_cake);
                    break;
                case 3:
                    ViewGroup.LayoutParams ll = signCoinCake.getLayoutParams();
                    ll.height = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x45);

                    signCoinCake.setLayoutParams(ll);

                    signCoinCake.setImageResource(R.drawable.three_coin_cake);
                    break;
                case 4:
                    ViewGroup.LayoutParams params = signCoinCake.getLayoutParams();
                    params.height = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x45);

                    signCoinCake.setLayoutParams(params);

                    signCoinCake.setImageResource(R.drawable.four_coin_cake);
                    break;
                default:
                    break;
            }
        }

        /**
         * Starts every row unstamped, with the background and coin text visible and the stamp at
         * its captured visibility. A stamped row then hides both and shows the stamp.
         */
        private void updateStampState(int position, int signedDays, int signType) {
            bgSignGetCoin.setVisibility(View.VISIBLE);
            signStampPic.setVisibility(defaultStampVisibility);
            signGetCoin.setVisibility(View.VISIBLE);
            // With four or more signed days, normal mode stamps every row. Continuous mode stamps
            // only rows whose day number plus 4 is at most signedDays, e.g. signedDays 6 stamps
            // days 1 and 2 but not day 3.
            if (signedDays >= 4) {
                if (signType == SIGN_TYPE_CONTINUOUS) {
                    if (position + 4 <= signedDays) {
                        bgSignGetCoin.setVisibility(View.INVISIBLE);
                        signStampPic.setVisibility(View.VISIBLE);
                        signGetCoin.setVisibility(View.INVISIBLE);
                    } else {
                        int nextDay = signedDays + 1;
                    }

                } else {
                    bgSignGetCoin.setVisibility(View.INVISIBLE);
                    signStampPic.setVisibility(View.VISIBLE);
                    signGetCoin.setVisibility(View.INVISIBLE);
                }
            } else {
                // With fewer than four signed days only normal mode stamps rows, those up to
                // signedDays, e.g. signedDays 2 stamps days 1 and 2; continuous mode stamps none.
                if (signType == SIGN_TYPE_NORMAL && position <= signedDays) {
                    bgSignGetCoin.setVisibility(View.INVISIBLE);
                    signStampPic.setVisibility(View.VISIBLE);
                    signGetCoin.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
