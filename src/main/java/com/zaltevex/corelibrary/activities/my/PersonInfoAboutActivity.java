package com.zaltevex.corelibrary.activities.my;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.LoadingBaseActivity;
import com.zaltevex.corelibrary.ui.LoadingPager;

import unnamed.BuildSettings;
import unnamed.CopyrightImageSpan;
import unnamed.FileUtils;
import unnamed.LogUtils;
import unnamed.RequestManager;
import unnamed.ResourceIdUtil;
import unnamed.ResourceUtils;

public class PersonInfoAboutActivity extends LoadingBaseActivity {

    //检测版本
    private void checkVersion() {
        // The check is queued on the shared RequestManager; this method returns at once and
        // receives no result.
        RequestManager.getInstance().execute(
                new FileUtils.UpdateCheckRequest(PersonInfoAboutActivity.this,
                        true));
    }

    /**
     * Starts the page from the given context with no extras or flags.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PersonInfoAboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    public String getTitleText() {
        return getResources().getString(R.string.person_info_about_title);
    }

    @Override
    public LoadingPager.PageState getLoadingState() {
        return LoadingPager.PageState.SUCCESS;
    }

    @Override
    public View createContentView() {

        View view = LayoutInflater.from(this).inflate(
                R.layout.person_info_about, null);

        ImageView ivAppLogo = view.findViewById(R.id.iv_app_icon);
        TextView personInfoAboutName = view
                .findViewById(R.id.person_info_about_name);
        Button personInfoAboutCheckVersion = view
                .findViewById(R.id.person_info_about_check_version);
        TextView personInfoAboutVersionCode = view
                .findViewById(R.id.person_info_about_version_code);
        TextView personInfoAboutDes3 = view
                .findViewById(R.id.person_info_about_des3);

        TextView tvVersion = view.findViewById(R.id.tv_version);
        TextView tvCompanyCopyright = view.findViewById(R.id.company_copyright);

        // The des1 string is used as a format pattern, with the company name from BuildSettings
        // substituted into it.
        tvCompanyCopyright.setText(String.format(getResources().getString(R.string.person_info_about_des1), BuildSettings.getInstance().getCompanyName()));

        PackageManager pm = getPackageManager();
        PackageInfo pkgInfo = null;
        // Looks up this app's own package. On NameNotFoundException the error is logged and
        // pkgInfo stays null, so the version view keeps whatever text the layout gives it.
        try {
            pkgInfo = pm.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.error(e.getMessage());
        }
        String version = "";
        if (pkgInfo != null) {
            version = pkgInfo.versionName;
            tvVersion.setText(version);
        }

        // The logo is found by resource name at runtime. A result of 0 means no drawable named
        // ic_launcher exists in that context, and the library's default_icon is shown instead.
        int iconId = ResourceIdUtil.getDrawableId(ResourceUtils.getContext(), "ic_launcher");
        if (iconId != 0) {
            ivAppLogo.setImageResource(iconId);
        } else {
            ivAppLogo.setImageResource(R.drawable.default_icon);
        }
        // Same lookup for the name: the string found by name is preferred, falling back to this
        // library's own app_name when the id is 0.
        int nameId = ResourceIdUtil.getStringId(ResourceUtils.getContext(), "app_name");
        if (nameId != 0) {
            personInfoAboutName.setText(ResourceUtils.getString(nameId));
        } else {
            personInfoAboutName.setText(ResourceUtils.getString(R.string.app_name));
        }
        CopyrightImageSpan imageSpan = new CopyrightImageSpan(this, R.drawable.copyright);
        SpannableString spiSpannableString = new SpannableString(ResourceUtils.getString(R.string.person_info_about_des3));
        // The image span replaces exactly the character at index 10 of des3, so that string must
        // be at least 11 characters long or setSpan throws IndexOutOfBoundsException.
        spiSpannableString.setSpan(imageSpan, 10, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        personInfoAboutDes3.setText(spiSpannableString);

        personInfoAboutCheckVersion.setClickable(true);
        personInfoAboutCheckVersion.setText("检查新版本");
        personInfoAboutCheckVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkVersion();
            }
        });
        return view;
    }

    @Override
    public void setupData() {

    }

    @Override
    public void onInitTitleBar() {

    }

}
