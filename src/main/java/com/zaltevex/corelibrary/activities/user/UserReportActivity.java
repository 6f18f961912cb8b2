/*
 * Lets the user report another user. getLoadingState reads the reported user from the "userInfo"
 * extra and loads the list of report types. createContentView shows the user's avatar and
 * nickname, a list of report type names, a description box and a photo grid. Submit goes ahead
 * only when there is description text and at least one photo. It then sends the chosen type, the
 * reported user's id, the text and the photos as files, and on success shows a dialog whose button
 * closes the activity. Photos picked in SelectorActivity come back through onActivityResult and
 * are added to the grid.
 */
package com.zaltevex.corelibrary.activities.user;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mark.pictureselector.SelectorActivity;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.base.BaseImageSelectActivity;
import com.zaltevex.corelibrary.adapter.user.UserReportAdapter;
import com.zaltevex.corelibrary.bean.user.UserInfoDetailBean;
import com.zaltevex.corelibrary.bean.user.UserReportProtocol;
import com.zaltevex.corelibrary.bean.user.UserReportTypeBean;
import com.zaltevex.corelibrary.ui.LoadingPager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import unnamed.RequestResultCallback;
import unnamed.ApiRequest;
import unnamed.FileUtils;
import unnamed.ResourceUtils;
import unnamed.HttpManager;
import unnamed.LogUtils;
import unnamed.ReportTypeLoader;
import unnamed.RequestParams;

public class UserReportActivity extends BaseImageSelectActivity {

    public Context context = this;
    /**
     * Index i here matches row i of reasonAdapter, because the adapter is built from these names
     * in order.
     */
    public List<UserReportTypeBean> reportTypes;
    public UserReportAdapter reasonAdapter;
    public UserInfoDetailBean reportedUser;
    public BGASortableNinePhotoLayout photoLayout5;
    public EditText descriptionEdit;
    /**
     * Both codes are handled the same way in onActivityResult.
     */
    public final static int REQUEST_PICK_PHOTO = 11;//图片选择请求码
    public final static int REQUEST_PICK_PHOTO_SECOND = 12;//图片选择请求码

    @Override
    public LoadingPager.PageState getLoadingState() {
        // createContentView reads both reportedUser and reportTypes, so it depends on this method
        // having set them.
        reportedUser = (UserInfoDetailBean) getIntent().getSerializableExtra("userInfo");
        try {
            ReportTypeLoader reportLoader = new ReportTypeLoader();
            reportTypes = reportLoader.loadData(0, false).getD();
            // resolveState picks the page state from the loaded list; any exception in loading
            // maps to ERROR instead.
            return resolveState(reportTypes);
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
            return LoadingPager.PageState.ERROR;
        }
    }

    @Override
    public void setupData() {

    }

    @Override
    public void onInitTitleBar() {

    }

    @Override
    public View createContentView() throws Exception {
        View view = View.inflate(context, R.layout.activity_user_report, null);
        SimpleDraweeView avatar = (SimpleDraweeView) view.findViewById(R.id.report_user_icon);//头像
        TextView nickname = (TextView) view.findViewById(R.id.report_user_name);//昵称
        RecyclerView reasonList = (RecyclerView) view.findViewById(R.id.rv_report_reason_list);//举报原因列表
        descriptionEdit = (EditText) view.findViewById(R.id.edt_report_descriptive_detail);//描述
        photoLayout5 = (BGASortableNinePhotoLayout) view.findViewById(R.id.snpl_upload_pic);//图片
        Button submitBtn = (Button) view.findViewById(R.id.btn_submit);//提交
        avatar.setImageURI(Uri.parse(reportedUser.getImage_url()));
        nickname.setText(reportedUser.getNickname());
        LinearLayout.LayoutParams split = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        split.setMargins(ResourceUtils.dip2px(1), ResourceUtils.dip2px(3), ResourceUtils.dip2px(1), ResourceUtils.dip2px(3));
        reasonList.setHasFixedSize(true);
        reasonList.setLayoutManager(new LinearLayoutManager(this));
        // Names are copied in list order, so the adapter's selected position can index reportTypes
        // directly in getParams.
        List<String> realReportTypes = new ArrayList<>();
        for (int i = 0; i < reportTypes.size(); i++) {
            realReportTypes.add(reportTypes.get(i).getName());
        }
        reasonAdapter = new UserReportAdapter(context, realReportTypes);
        reasonList.setAdapter(reasonAdapter);
        reasonList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        reasonList.setNestedScrollingEnabled(false);
        ((DefaultItemAnimator) Objects.requireNonNull(reasonList.getItemAnimator())).setSupportsChangeAnimations(false);
        // Registers this activity as the grid's delegate, so the grid's add, delete and preview
        // events reach the base image-select handling.
        photoLayout5.setDelegate(this);
        submitBtn.setOnClickListener((View view1) -> {
            // Both inputs are required; for example, text "abc" with zero photos shows the warning
            // instead of submitting.
            if (descriptionEdit.getText().toString().length() != 0 && photoLayout5.getData().size() != 0) {
                submitReport(view1);
            } else {
                showWarningToast();
            }
        });
        // Posting defers the call until the view is attached and the window token exists; flag 2
        // is InputMethodManager.HIDE_NOT_ALWAYS.
        descriptionEdit.post(() -> {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 2);
        });
        return view;
    }

    @Override
    public String getTitleText() {
        return ResourceUtils.getString(R.string.report);
    }

    @Override
    public HashMap<BGASortableNinePhotoLayout, Integer> getMaxCounts() {
        HashMap<BGASortableNinePhotoLayout, Integer> maxCounts = new HashMap<>();
        // Maps the single photo grid to request code 11.
        maxCounts.put(photoLayout5, REQUEST_PICK_PHOTO);
        return maxCounts;
    }

    @Override
    public HashMap<BGASortableNinePhotoLayout, Integer> getPhotoCounts() {
        HashMap<BGASortableNinePhotoLayout, Integer> photoCounts = new HashMap<>();
        // Maps the same grid to request code 12.
        photoCounts.put(photoLayout5, REQUEST_PICK_PHOTO_SECOND);
        return photoCounts;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, and results for other request codes, leave the grid unchanged; selected
        // paths are appended after any photos already in the grid.
        if (resultCode == RESULT_OK && (requestCode == REQUEST_PICK_PHOTO || requestCode == REQUEST_PICK_PHOTO_SECOND)) {
            ArrayList<String> stringArrayListExtra = SelectorActivity.getResultPaths(data);
            photoLayout5.addMoreData(stringArrayListExtra);
        }
    }

    private void showWarningToast() {
        // A Toast with a custom view set through setView, shown centred with no offset.
        Toast warning = new Toast(context);
        View warningView = View.inflate(context, R.layout.user_report_warning_toast, null);
        warning.setView(warningView);
        warning.setGravity(Gravity.CENTER, 0, 0);
        warning.show();
    }

    private void submitReport(View view) {
        // The button stays unclickable until onFinish, which blocks duplicate submissions while
        // the request is in flight.
        view.setClickable(false);
        ApiRequest<Object> request = new ApiRequest<>(new UserReportProtocol() {
            @Override
            public String[] getFileParamsName() {
                // Names follow the grid order, paired by index with getFiles; for example, three
                // photos give "pic[0]", "pic[1]" and "pic[2]".
                String[] filesName = new String[photoLayout5.getData().size()];
                for (int i = 0; i < photoLayout5.getData().size(); i++) {
                    filesName[i] = "pic[" + i + "]";
                }
                return filesName;
            }

            @Override
            public List<File> getFiles() {
                return FileUtils.toFiles(photoLayout5.getData());
            }

            @Override
            public RequestParams getParams() {
                RequestParams params = new RequestParams();
                // The selected row indexes reportTypes, and that type's value is sent as a string.
                params.put("report_type", String.valueOf(reportTypes.get(reasonAdapter.getSelectedPosition()).getValue()));
                params.put("report_uid", String.valueOf(reportedUser.getUid()));
                params.put("content", descriptionEdit.getText().toString());
                return params;
            }
        }, new RequestResultCallback<Object>() {
            @Override
            public void onFinish() {
                // Re-enables the submit button after the request ends.
                view.setClickable(true);
            }

            @Override
            public void onData(Object data) {
                // Only successful data shows the dialog; the activity stays open until its button
                // is pressed.
                showSubmittedDialog();
            }
        });
        HttpManager.getInstance().execute(request);
    }

    private void showSubmittedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.win_style_dialog);
        View dialogView = View.inflate(context, R.layout.small_dialog_one_button, null);
        TextView title = (TextView) dialogView.findViewById(R.id.dialog_title);
        FrameLayout contentLayout = (FrameLayout) dialogView.findViewById(R.id.content_fl);
        Button btn = (Button) dialogView.findViewById(R.id.btn_confirm);
        title.setText("已提交");
        btn.setText(R.string.i_know);
        // The template's default content is cleared so that only the report-submitted layout is
        // shown in the frame.
        contentLayout.removeAllViews();
        LayoutInflater.from(context). inflate(R.layout.content_report_submit, contentLayout, true);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        dialog.show();
        // The button finishes the activity and dismisses the dialog.
        btn.setOnClickListener((View view) -> {
            finish();
            dialog.dismiss();
        });
    }
}
