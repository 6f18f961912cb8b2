/*
 * Lets the user report a piece of content by checking reasons from a string array, writing a
 * description and attaching photos, then submitting all of it as one file request. getLoadingState
 * loads the reasons, and createContentView builds the form and the loading popup. Picked photos
 * return through onActivityResult into photoLayout2. While submitReport's request runs, the button
 * is disabled, a popup and cover are shown and the back key is held. On success an event is posted
 * and the screen closes.
 */
package com.zaltevex.corelibrary.activities.content;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.mark.pictureselector.SelectorActivity;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.base.BaseImageSelectActivity;
import com.zaltevex.corelibrary.adapter.content.ContentReportReasonSelectAdapter;
import com.zaltevex.corelibrary.ui.LoadingPager;
import com.zaltevex.corelibrary.ui.decoration.SpacesItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import unnamed.FileRequest;
import unnamed.FileUtils;
import unnamed.IndeterminateDrawable;
import unnamed.IntHolder;
import unnamed.LoadingCircleDrawable;
import unnamed.RequestManager;
import unnamed.RequestParams;
import unnamed.RequestResultCallback;
import unnamed.RequestTask;
import unnamed.ResourceUtils;
import unnamed.ToastUtils;

/**
 * 内容举报界面
 */

public class ContentReportActivity extends BaseImageSelectActivity implements View.OnClickListener {

    public static final int REQUEST_CODE_PICK_PHOTO = 11;
    public static final int REQUEST_CODE_PICK_PHOTO_EXTRA = 12;

    public EditText descEdit;
    public ContentReportReasonSelectAdapter reasonAdapter;
    public BGASortableNinePhotoLayout photoLayout2;
    public Button commitButton;
    /**
     * True only between submitReport starting a request and its onFinish callback; onKeyDown reads
     * it to hold the back key.
     */
    public Boolean submitting = false;
    public PopupWindow loadingPopup;
    /**
     * Filled by getLoadingState from the content_report_reason_list array; index i matches
     * position i in the reason adapter's checked states.
     */
    public List<String> reasons;

    /**
     * Both extras are read back later: contentTitle for the header, and contentId as news_id in
     * the submitted request.
     */
    public static void launch(Context context, String contentId, String contentTitle) {
        Intent intent = new Intent(context, ContentReportActivity.class);
        intent.putExtra("contentId", contentId);
        intent.putExtra("contentTitle", contentTitle);
        context.startActivity(intent);
    }

    @Override
    public View createContentView() throws Exception {
        View view = View.inflate(this, R.layout.activity_content_report, null);

        commitButton = view.findViewById(R.id.btn_commit);
        TextView contentTitle = view.findViewById(R.id.tv_title);
        RecyclerView reasonsView = view.findViewById(R.id.rv_report_reason_list);
        descEdit = view.findViewById(R.id.edt_report_desc);
        photoLayout2 = view.findViewById(R.id.snpl_upload_pic);

        initLoadingPopup();

        commitButton.setOnClickListener(this);
        contentTitle.setText(getIntent().getStringExtra("contentTitle"));
        reasonsView.setHasFixedSize(true);
        reasonsView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives whatever reasons holds at this point, and getLoadingState is what
        // fills it.
        reasonAdapter = new ContentReportReasonSelectAdapter(this, reasons);
        reasonsView.setAdapter(reasonAdapter);
        reasonsView.addItemDecoration(
                new SpacesItemDecoration(
                        0, ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x9)));
        reasonsView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        photoLayout2.setDelegate(this);

        return view;
    }

    @Override
    public LoadingPager.PageState getLoadingState() {
        String[] resonsData = ResourceUtils.getStringArray(R.array.content_report_reason_list);
        // Copied into an ArrayList because Arrays.asList returns a fixed-size list.
        reasons = new ArrayList<>(Arrays.asList(resonsData));
        return LoadingPager.PageState.SUCCESS;
    }

    @Override
    public void onInitTitleBar() {
        // do nothing
    }

    @Override
    public void setupData() {
        // do nothing
    }

    @Override
    public String getTitleText() {
        return ResourceUtils.getString(R.string.content_report);
    }

    @Override
    public HashMap<BGASortableNinePhotoLayout, Integer> getMaxCounts() {
        // Each map has one entry, keyed by photoLayout2, whose value is one of the two request
        // codes handled in onActivityResult.
        HashMap<BGASortableNinePhotoLayout, Integer> map = new HashMap<>();
        map.put(photoLayout2, REQUEST_CODE_PICK_PHOTO);
        return map;
    }

    @Override
    public HashMap<BGASortableNinePhotoLayout, Integer> getPhotoCounts() {
        HashMap<BGASortableNinePhotoLayout, Integer> map = new HashMap<>();
        map.put(photoLayout2, REQUEST_CODE_PICK_PHOTO_EXTRA);
        return map;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes end the same way: the chosen paths are appended to the photos already
        // shown, so successive picks add up rather than replace each other.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_PICK_PHOTO
                    || requestCode == REQUEST_CODE_PICK_PHOTO_EXTRA) {
                ArrayList<String> images = photoLayout2.getData();
                images.addAll(SelectorActivity.getResultPaths(data));
                photoLayout2.setData(images);
            }
        }
    }

    @Override
    public void onClick(View v) {
        submitReport();
    }

    private void submitReport() {
        // If no reason is checked, nothing is sent and a hint toast is shown.
        if (reasonAdapter.countChecked() > 0) {
            submitting = true;
            commitButton.setClickable(false);
            // The popup and cover appear only while the activity is not finishing; the request is
            // sent either way.
            if (!isFinishing()) {
                loadingPopup.showAtLocation(commitButton, Gravity.CENTER, 0, 0);
                showCover();
            }
            RequestManager.getInstance().execute(
                    new RequestTask(new FileRequest() {
                        @Override
                        public String[] getFileParamsName() {
                            // Field names are pics[0], pics[1] and so on, one per photo in display
                            // order; with three photos they run from pics[0] to pics[2], paired by
                            // index with the files from getFiles. With no photos, both methods
                            // fall back to the base request's defaults.
                            if (photoLayout2.getData().size() == 0) {
                                return super.getFileParamsName();
                            } else {
                                String[] fileParams = new String[photoLayout2.getData().size()];
                                for (int i = 0 ; i < photoLayout2.getData().size() ; i++) {
                                    fileParams[i] = "pics[" + i + "]";
                                }
                                return fileParams;
                            }
                        }

                        @Override
                        public List<File> getFiles() {
                            if (photoLayout2.getData().size() == 0) {
                                return super.getFiles();
                            } else {
                                return FileUtils.toFiles(photoLayout2.getData());
                            }
                        }

                        @Override
                        public RequestParams getParams() {
                            RequestParams params = new RequestParams();
                            // Built fresh rather than from super.getParams, so only these fields
                            // are sent.
                            params.put("news_id", getIntent().getStringExtra("contentId"));
                            params.put("content", descEdit.getText().toString());
                            // Checked reasons get compact indexes: with states false, true, true
                            // the request carries reason[0] = reasons[1] and reason[1] =
                            // reasons[2].
                            if (reasonAdapter.countChecked() > 0) {
                                int j = 0;
                                for (int i = 0; i < reasonAdapter.getCheckedStates().length; i++) {
                                    if (reasonAdapter.getCheckedStates()[i]) {
                                        params.put("reason[" + j + "]", reasons.get(i));
                                        j++;
                                    }
                                }
                            }
                            return params;
                        }
                    }, new RequestResultCallback<Object>(1000) {
                        @Override
                        public void onData(Object o) {
                            ToastUtils.showText("举报成功");
                            // Posts an IntHolder over EventBus so subscribers elsewhere can react
                            // to the report before this screen closes.
                            EventBus.getDefault().post(new IntHolder(1));
                            ContentReportActivity.this.finish();
                        }

                        @Override
                        public void onFinish() {
                            // Undoes what submitReport set up: the button is clickable again, the
                            // flag is cleared, and the popup and cover are removed.
                            commitButton.setClickable(true);
                            submitting = false;
                            loadingPopup.dismiss();
                            hideCover();
                        }
                    })
            );
        } else {
            ToastUtils.showToast(this, ResourceUtils.getString(R.string.choose_report_reason_hint));
        }
    }

    private void initLoadingPopup() {
        View popView = View.inflate(this, R.layout.window_loading, null);
        ProgressBar loading = popView.findViewById(R.id.pb_loading);

        IndeterminateDrawable drawable = new LoadingCircleDrawable();
        drawable.setColor(ResourceUtils.getColor(R.color.main_color));
        loading.setIndeterminateDrawable(drawable);

        // The popup is created once here and reused for each submit.
        loadingPopup = new PopupWindow();
        loadingPopup.setContentView(popView);
        loadingPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        loadingPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While a report is being submitted the back key never reaches super, so the screen stays
        // open until onFinish clears submitting.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                && submitting) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
