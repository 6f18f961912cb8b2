/*
 * Shows the outcome of a sign-in using the GrantTotalSignBean that SignDialogActivity puts in the
 * "successSignDialog" extra. It adds a double-coin note when the "isDouble" extra is true.
 * initView reads both extras, fills in the sign count and the added coins, and closes the screen
 * from its button. The remaining overrides set up the status bar and orientation.
 */
package com.zaltevex.corelibrary.activities;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.base.BaseActivity;
import com.zaltevex.corelibrary.bean.GrantTotalSignBean;

import unnamed.StatusBarHelper;
import unnamed.ResourceUtils;
import unnamed.EventLogger;

public class SignSuccessActivity extends BaseActivity {
    public GrantTotalSignBean signResult;
    @Override
    public void initTitleBar() {

    }

    @Override
    public void initView() {
        // Defaults to false, so a launch without the extra leaves the double-coin note in its
        // layout's initial state.
        boolean isDouble = getIntent().getBooleanExtra("isDouble", false);
        setContentView(R.layout.dialog_content_sign_success);

        TextView txt_sign_success = findViewById(R.id.txt_sign_success);
        TextView add_coin_number = findViewById(R.id.add_coin_number);
        TextView tv_coin_double = findViewById(R.id.tv_coin_double);
        Button btn_i_know = findViewById(R.id.btn_i_know);

        if (isDouble) {
            tv_coin_double.setVisibility(View.VISIBLE);
        }

        signResult = (GrantTotalSignBean) getIntent().getSerializableExtra("successSignDialog");
        txt_sign_success.setText(ResourceUtils.getString(R.string.sign_success_txt, signResult.getSign_num()));
        SpannableString addCoinText = new SpannableString(ResourceUtils.getString(R.string.add_coin_num_txt, signResult.getAdd_coin()));
        // Colours from index 1 up to, but not including, length minus 2, so the first character
        // and the last two stay plain; for ten characters that is indexes 1 to 7. The text needs
        // at least three characters, or the end falls before the start and setSpan rejects the
        // range.
        addCoinText.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_FFEEA8)), 1, addCoinText.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        add_coin_number.setText(addCoinText);

        //知晓按钮
        btn_i_know.setOnClickListener(v -> {
            EventLogger.logEvent(SignSuccessActivity.this, "qiandaochenggong_zhidao", "签到成功弹窗-我知道了按钮");
            finish();
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean isStatusBarTinted() {
        // Colours the status bar as a side effect, then reports that tinting is off.
        StatusBarHelper.setStatusBarColor(this, ResourceUtils.getColor(R.color.translate));
        return false;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag is in place when the base class's onCreate runs.
        setPortraitOnly(false);
        super.onCreate(savedInstanceState);
    }

}
