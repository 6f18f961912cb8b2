/*
 * Builds bottom sheets at runtime by appending rows to a caller-supplied LinearLayout and showing
 * it in a title-less Dialog at the screen's bottom: the article setting sheet gets a danmaku
 * switch and a report row, the help sheet a customer-service row and a report row. The singleton
 * holds at most one Dialog, and showSheet and each row's click call release first. A guest's
 * report tap sets guideNeeded and showing and starts login; both flags stay true until reset
 * through the setters.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.content.ContentReportActivity;
import com.zaltevex.corelibrary.activities.login.LoginActivity;
import com.zaltevex.corelibrary.bean.content.ContentDetailBean;
import com.zaltevex.corelibrary.bean.content.StaticParams;

/**
 * The setting sheet of a content page (danmaku switch, report) and the help sheet of a gift page
 * (customer service, report). Reporting needs login; a guest goes to login first, and the flags
 * tell the page to open the sheet again once login is done.
 */
public class GuideManager {
    public static GuideManager instance;

    public boolean guideNeeded;
    public boolean showing;
    /**
     * The sheet currently held, or null after release.
     */
    public Dialog dialog;

    public static GuideManager getInstance() {
        if (instance == null) {
            instance = new GuideManager();
        }
        return instance;
    }

    public boolean isGuideNeeded() {
        return guideNeeded;
    }

    public void setGuideNeeded(boolean guideNeeded) {
        this.guideNeeded = guideNeeded;
    }

    public boolean isShowing() {
        return showing;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    public void show(Context context, View view, ContentDetailBean detail, DanmakuToggle toggle, Runnable onDismiss) {
        showArticleSettingDialog(context, view, detail, toggle, onDismiss);
    }

    public void showArticleSettingDialog(Context context, View view, ContentDetailBean detail, DanmakuToggle toggle, Runnable onDismiss) {
        // The view must be a LinearLayout; rows are appended after anything it already holds.
        LinearLayout root = (LinearLayout) view;
        Switch danmaku = new Switch(context);
        danmaku.setText("弹幕");
        // Starts on only when the stored value is exactly "on"; any other value, null included,
        // starts it off.
        danmaku.setChecked("on".equals(StaticParams.getDanmakuSwitch()));
        // Each flip goes straight to the caller's toggle; nothing is stored here.
        danmaku.setOnCheckedChangeListener((button, isChecked) -> toggle.onToggle(isChecked));
        addRow(root, danmaku);
        addReportRow(context, root, detail);
        showSheet(context, view, onDismiss);
    }

    public void showHelpDialog(Context context, View view, ContentDetailBean detail, String id) {
        LinearLayout root = (LinearLayout) view;
        TextView service = new TextView(context);
        service.setText("联系客服");
        service.setOnClickListener(v -> {
            // Closing the sheet first keeps it from staying under the service dialog.
            release();
            CustomerServiceDialog.requestAndShow(context, CustomerServiceDialog.TYPE_QQ);
        });
        addRow(root, service);
        addReportRow(context, root, detail);
        showSheet(context, view, null);
    }

    public void addReportRow(Context context, LinearLayout root, ContentDetailBean detail) {
        // Without a detail or its news there is no report row, so the sheet may hold only its
        // first row.
        if (detail == null || detail.getNews() == null) {
            return;
        }
        TextView report = new TextView(context);
        report.setText("举报");
        report.setOnClickListener(v -> {
            // Dismissing first runs the sheet's onDismiss before login or the report page opens.
            release();
            if (UserSession.isLoggedIn()) {
                ContentReportActivity.launch(context, detail.getNews().getId(), detail.getNews().getTitle());
            } else {
                guideNeeded = true;
                showing = true;
                LoginActivity.start(context);
            }
        });
        addRow(root, report);
    }

    public void addRow(LinearLayout root, View row) {
        // 16 dp on every side, converted to pixels.
        int padding = ResourceUtils.dp2px(16);
        row.setPadding(padding, padding, padding, padding);
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void showSheet(Context context, View view, Runnable onDismiss) {
        // Drops any earlier sheet so two Dialogs are never held at once.
        release();
        view.setBackgroundColor(ResourceUtils.getColor(R.color.normal_bg_dark));
        dialog = new Dialog(context);
        // Has to come before setContentView; Android throws if a window feature is requested after
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // Also fires when release dismisses the dialog; a null onDismiss is skipped.
        dialog.setOnDismissListener(d -> {
            if (onDismiss != null) {
                onDismiss.run();
            }
        });
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    /**
     * Closes the sheet that is showing, if any.
     */
    public void release() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so a second release does nothing.
        dialog = null;
    }

    public interface DanmakuToggle {
        void onToggle(boolean isOn);
    }
}
