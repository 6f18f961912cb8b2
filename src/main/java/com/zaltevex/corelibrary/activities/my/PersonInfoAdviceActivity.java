/*
 * Collects user feedback and submits it as one request: a required text body, a required contact
 * field, and photos picked or shot through the base image-select activity. The feedback type comes
 * from the launching intent. It decides the content hint and whether at least one photo is
 * required. Photo results arrive in onActivityResult and are appended to the sortable photo
 * layout. The commit button validates input, disables itself and sends a FeedbackRequestParams
 * whose getters read the views at request time; the button is enabled again when the request
 * finishes.
 */
package com.zaltevex.corelibrary.activities.my;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.mark.pictureselector.SelectorActivity;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.base.BaseImageSelectActivity;
import com.zaltevex.corelibrary.ui.LoadingPager;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.FeedbackRequestParams;
import unnamed.RequestManager;
import unnamed.RequestResultCallback;
import unnamed.RequestTask;
import unnamed.ResourceUtils;
import unnamed.ToastUtils;

/**
 * 我的--意见反馈
 */
public class PersonInfoAdviceActivity extends BaseImageSelectActivity implements
        View.OnClickListener {

    public BGASortableNinePhotoLayout mPhotoLayout4;
    public EditText mContentEdit;
    public EditText mContactEdit;
    public Button mCommit;
    public Button mJoinGroup;
    public static final int REQUEST_CODE_PICK = 65;
    public static final int REQUEST_CODE_CAMERA = 66;
    public FeedbackRequestParams mRequest;
    public int feedbackType;
    public String toastMessage;


    /**
     * Maps the one photo layout to REQUEST_CODE_PICK for the base class. The key is the field
     * itself, so the pairing is only meaningful after createContentView has assigned it.
     */
    @Override
    public HashMap<BGASortableNinePhotoLayout, Integer> getMaxCounts() {
        HashMap<BGASortableNinePhotoLayout, Integer> mHashMap = new HashMap<>();
        mHashMap.put(mPhotoLayout4, REQUEST_CODE_PICK);
        return mHashMap;
    }

    /**
     * Same pairing for the camera path: the same layout is keyed to REQUEST_CODE_CAMERA.
     */
    @Override
    public HashMap<BGASortableNinePhotoLayout, Integer> getPhotoCounts() {
        HashMap<BGASortableNinePhotoLayout, Integer> mHashMap = new HashMap<>();
        mHashMap.put(mPhotoLayout4, REQUEST_CODE_CAMERA);
        return mHashMap;
    }

    @Override
    public String getTitleText() {
        // The title is whatever the caller stored under feedbackTitle; without that extra it is
        // null.
        return getIntent().getStringExtra("feedbackTitle");
    }

    @Override
    public LoadingPager.PageState getLoadingState() {
        // A missing extra defaults to type 2, which onClick lets through without photos, unlike
        // types 1 and 3.
        feedbackType = getIntent().getIntExtra("feedbackType", 2);
        return LoadingPager.PageState.SUCCESS;
    }


    /**
     * Builds an intent whose data is a fixed deep-link prefix with key appended, and reports
     * whether it could be started. Any exception, such as no installed activity handling the URI,
     * yields false instead of crashing.
     */
    public boolean openQqGroup(String key) {
        Intent intent = new Intent();
        intent.setData(Uri
                .parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes return paths the same way, so they share one branch. Cancelled
        // results and other codes change nothing, and new paths are added after those already in
        // the layout.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CAMERA:
                case REQUEST_CODE_PICK:
                    ArrayList<String> path = SelectorActivity.getResultPaths(data);
                    mPhotoLayout4.addMoreData(path);
                    break;
            }
        }
    }

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(this).inflate(
                R.layout.person_info_advice, null);
        mCommit = view.findViewById(R.id.person_info_advice_commit);
        mJoinGroup = view.findViewById(R.id.person_info_advice_join_qq_group);
        mContactEdit = view.findViewById(R.id.person_info_advice_contact);
        mContentEdit = view.findViewById(R.id.person_info_advice_content);

        mPhotoLayout4 = view.findViewById(R.id.person_info_advice_pics);

        // Types other than 1, 2 and 3 keep the layout's default hint.
        switch (feedbackType) {
            case 1:
                mContentEdit.setHint(R.string.feedback_hint_1);
                break;
            case 2:
                mContentEdit.setHint(R.string.feedback_hint_2);
                break;
            case 3:
                mContentEdit.setHint(R.string.feedback_hint_3);
                break;
        }

        // Caps the feedback body at 500 characters, whether typed or pasted.
        mContentEdit.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(500)});
        mPhotoLayout4.setDelegate(this);
        mPhotoLayout4.setNestedScrollingEnabled(true);
        mCommit.setOnClickListener(this);
        mJoinGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openQqGroup("YOUR_QQ_GROUP_KEY");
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

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.person_info_advice_commit) {
            // Checks run in order and stop at the first failure: empty content, then empty
            // contact, then a missing photo for types 1 and 3. Each failure shows its own toast
            // and leaves the button enabled.
            if (TextUtils.isEmpty(mContentEdit.getText())) {
                ToastUtils.show(PersonInfoAdviceActivity.this, getResources().getString(R.string.person_info_advice_toast1));
                return;
            } else if (TextUtils.isEmpty(mContactEdit.getText())) {
                ToastUtils.show(PersonInfoAdviceActivity.this, getResources().getString(R.string.person_info_advice_toast2));
                return;
            }
            if (mPhotoLayout4.getData().isEmpty()) {
                switch (feedbackType) {
                    case 1:
                        ToastUtils.show(this, ResourceUtils.getString(R.string.feedback_no_pic_hint_1));
                        return;

                    case 3:
                        ToastUtils.show(this, ResourceUtils.getString(R.string.feedback_no_pic_hint_3));
                        return;
                }
            }
            // Disabled before sending so repeated taps cannot queue duplicate submissions;
            // onFinish in commitFeedback turns it back on.
            mCommit.setClickable(false);
            commitFeedback();
        }
    }

    private void commitFeedback() {
        // The anonymous params read the views and feedbackType when the request calls each getter,
        // not when the object is built. Both image getters return the layout's current paths.
        FeedbackRequestParams request = new FeedbackRequestParams() {
            @Override
            public String getContact() {
                return mContactEdit.getText().toString();
            }

            @Override
            public String getContent() {
                return mContentEdit.getText().toString();
            }

            @Override
            public Context getContext() {
                return PersonInfoAdviceActivity.this;
            }

            @Override
            public String getFeedbackType() {
                return String.valueOf(feedbackType);
            }

            @Override
            public ArrayList<String> getImagePaths() {
                return mPhotoLayout4.getData();
            }

            @Override
            public String[] getImagePathArray() {
                return mPhotoLayout4.getData().toArray(new String[]{});
            }
        };
        RequestTask<Object> mTask = new RequestTask<>(request, new RequestResultCallback<Object>() {
            @Override
            public void showError(String error) {
                // On error only a toast is shown and the screen stays open, so the user can send
                // again once onFinish re-enables the button.
                toastMessage = ResourceUtils.getString(R.string.person_info_advice_commit_error);
                ToastUtils.show(PersonInfoAdviceActivity.this, toastMessage);
            }

            @Override
            public void onData(Object data) {
                toastMessage = ResourceUtils.getString(R.string.person_info_advice_commit_success);
                ToastUtils.show(PersonInfoAdviceActivity.this, toastMessage);
                finish();
            }

            @Override
            public void onFinish() {
                mCommit.setClickable(true);
            }
        });
        RequestManager.getInstance().execute(mTask);

    }
}
