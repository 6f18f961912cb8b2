/*
 * Debug form for two integer settings kept in DataCache under the keys declared here, which
 * ChooseServerActivity also seeds. createContentView fills two EditTexts with the stored values,
 * or 20 and 1 as fallbacks. A "save" text added to the title-bar extension writes both values back
 * through saveConfig and finishes. getLoadingState always returns SUCCESS, so the content view is
 * built without a loading step.
 */
package com.zaltevex.corelibrary.activities.debug;

import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.LoadingBaseActivity;
import com.zaltevex.corelibrary.ui.LoadingPager;

import unnamed.DataCache;
import unnamed.ResourceUtils;

public class ConfigModifyActivity extends LoadingBaseActivity {
    /**
     * Both keys are shared with ChooseServerActivity, which writes 20 and 1 under them when they
     * read as 0.
     */
    public static final String KEY_DRAW_SLEEP_TIME = "DrawSleepTime";
    public static final String KEY_DRAW_SLEEP_TIME_INCREMENT = "DrawSleepTimeIncrement";

    /**
     * Assigned in createContentView; saveConfig reads them, so it depends on the content view
     * having been created.
     */
    public EditText sleepTimeEdit;
    public EditText sleepTimeIncrementEdit;

    @Override
    public void onExtensionAttached(LinearLayout llExtension) {
        TextView viewSave = new TextView(this);

        viewSave.setText(R.string.save);
        viewSave.setTextColor(ResourceUtils.getColor(R.color.normal_black_text));
        // Text size is given in raw pixels, taken from dimension x12.
        viewSave.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getResources().getDimensionPixelSize(R.dimen.x12));

        llExtension.addView(viewSave);

        // Save writes both values (neither when one is not a number), then closes the screen.
        viewSave.setOnClickListener(v -> {
            saveConfig();
            finish();
        });
    }

    @Override
    public String getTitleText() {
        return "配置修改";
    }

    @Override
    public View createContentView() throws Exception {
        View view = View.inflate(this, R.layout.activity_config_modify, null);

        sleepTimeEdit = view.findViewById(R.id.edt_sleep_time);
        sleepTimeIncrementEdit = view.findViewById(R.id.edt_sleep_time_increment);

        // The second arguments are the fallback values, the same 20 and 1 that
        // ChooseServerActivity seeds.
        int sleepTime = DataCache.getInt(KEY_DRAW_SLEEP_TIME, 20);
        int sleepTimeIncrement = DataCache.getInt(KEY_DRAW_SLEEP_TIME_INCREMENT, 1);

        sleepTimeEdit.setText(String.valueOf(sleepTime));
        sleepTimeIncrementEdit.setText(String.valueOf(sleepTimeIncrement));
        return view;
    }

    @Override
    public LoadingPager.PageState getLoadingState() {
        // No data needs loading, so the page is always reported as ready.
        return LoadingPager.PageState.SUCCESS;
    }

    @Override
    public void onInitTitleBar() {

    }

    @Override
    public void setupData() {

    }

    /**
     * For example, "15" and "abc": the first parses, the second throws, and the method returns
     * before any putInt. "-3" parses and is stored as is, while " 5" with a leading space throws.
     */
    private void saveConfig() {

        String sleepTime = sleepTimeEdit.getText().toString();
        String sleepTimeIncrement = sleepTimeIncrementEdit.getText().toString();

        // Integer.valueOf throws NumberFormatException for empty, non-numeric or out-of-int-range
        // text. Both values are parsed before either is stored, so bad text saves neither.
        int sleepTimeValue;
        int sleepTimeIncrementValue;
        try {
            sleepTimeValue = Integer.valueOf(sleepTime);
            sleepTimeIncrementValue = Integer.valueOf(sleepTimeIncrement);
        } catch (NumberFormatException e) {
            return;
        }
        DataCache.putInt(KEY_DRAW_SLEEP_TIME, sleepTimeValue);
        DataCache.putInt(KEY_DRAW_SLEEP_TIME_INCREMENT, sleepTimeIncrementValue);
    }

}
