/*
 * Dialog-style activity that reminds the user of an event. It shows up to three reward lines
 * (cash, coin, diamond) taken from a serialized PopupsBean, with intent extras as fallbacks.
 * onCreate works out the three texts, and initView shows only the rows whose text is non-blank.
 * The join button opens gift details for the bean's target and extra ids, then closes the dialog.
 */
package com.zaltevex.corelibrary.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.base.BaseActivity;
import com.zaltevex.corelibrary.activities.libao.LiBaoDetailsActivity;
import com.zaltevex.corelibrary.bean.DoEventBean;

import java.util.List;

import unnamed.EventLogger;
import unnamed.ResourceUtils;
import unnamed.StatusBarHelper;
import unnamed.StringFormatter;

public class DoEventDialogActivity extends BaseActivity {

    String cashText;
    String coinText;
    String diamondText;

    private DoEventBean.PopupsBean popupsBean;

    /**
     * Extra keys for the three reward texts. They act only as fallbacks, because entries in the
     * bean's content list replace them.
     */
    public static String CASH_EXTRA = "cash";
    public static String COIN_EXTRA = "coin";
    public static String DIAMOND_EXTRA = "diamond";

    /**
     * Sets only the bean extra, so texts started this way come solely from the bean's content
     * list.
     */
    public static void showPopup(Context context, DoEventBean.PopupsBean bean) {
        Intent intent = new Intent(context, DoEventDialogActivity.class);
        intent.putExtra("popupsBean",bean);
        context.startActivity(intent);
    }


    @Override
    public boolean isStatusBarTinted() {
        StatusBarHelper.setStatusBarColor(this, ResourceUtils.getColor(R.color.translate));
        return false;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setPortraitOnly(false);
        cashText = getIntent().getStringExtra(CASH_EXTRA);
        coinText = getIntent().getStringExtra(COIN_EXTRA);
        diamondText = getIntent().getStringExtra(DIAMOND_EXTRA);
        // The popupsBean extra must be present, because getContent is called on it directly below.
        popupsBean = (DoEventBean.PopupsBean) getIntent().getSerializableExtra("popupsBean");
        // Content entries map by position: index 0 to cash, 1 to coin, 2 to diamond. For example,
        // a two-item list replaces cash and coin and leaves diamond at its extra value. Entries
        // after the third are ignored, and a null list keeps all three extras.
        if (popupsBean.getContent()!=null) {
            List<String> list = popupsBean.getContent();
            if (list.size()>0) {
                cashText = list.get(0);
            }

            if (list.size()>1) {
                coinText = list.get(1);
            }

            if (list.size()>2) {
                diamondText = list.get(2);
            }

        }


        // The texts are set before super.onCreate, so they are ready before the base class's
        // onCreate runs.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setContentView(R.layout.dialog_libao_activity_remind);

        View btnNowJoin = findViewById(R.id.btn_now_join);
        View imgClose = findViewById(R.id.img_close);

        TextView tv_cash = findViewById(R.id.tv_cash);
        TextView tv_coin = findViewById(R.id.tv_coin);
        TextView tv_diamond = findViewById(R.id.tv_diamond);

        LinearLayout ll_cash_warp = findViewById(R.id.ll_cash_warp);
        LinearLayout ll_coin_warp = findViewById(R.id.ll_coin_warp);
        LinearLayout ll_diamond_warp= findViewById(R.id.ll_diamond_warp);


        // A row is made visible only for a non-blank text; otherwise its visibility stays as the
        // layout sets it.
        if (!StringFormatter.isBlankOrNull(cashText)) {
            tv_cash.setText(cashText);
            ll_cash_warp.setVisibility(View.VISIBLE);
        }

        if (!StringFormatter.isBlankOrNull(coinText)) {
            tv_coin.setText(coinText);
            ll_coin_warp.setVisibility(View.VISIBLE);
        }

        if (!StringFormatter.isBlankOrNull(diamondText)) {
            tv_diamond.setText(diamondText);
            ll_diamond_warp.setVisibility(View.VISIBLE);
        }

        btnNowJoin.setOnClickListener(v -> {
            EventLogger.logEvent(DoEventDialogActivity.this, "huodongtixing-mashangcanjia", "点击活动提醒弹窗-马上参加按钮");
            // Opens gift details for the bean's target and extra ids, then finishes so the dialog
            // does not stay behind the new screen.
            LiBaoDetailsActivity.startWithContentId(DoEventDialogActivity.this, popupsBean.getTarget_id(), popupsBean.getExtra_id());
            finish();
        });

        imgClose.setOnClickListener(v -> {
            finish();
        });


    }

    @Override
    public void initTitleBar() {

    }

    @Override
    public void initData() {

    }



}
