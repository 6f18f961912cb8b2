/*
 * Lets the user view and edit their own profile: nickname, age, phone, social contact number,
 * avatar and a row of homepage pictures. The profile bean arrives as the "userDataEdit" intent
 * extra, is read in getLoadingState, and drives the rows and photo layouts built in
 * createContentView. Text edits go through showEditDialog and SaveEditClickListener. Picture edits
 * go through the photo picker, onActivityResult, compression and an upload request. Each
 * successful change is written back into editableData and re-sent as a broadcast of the whole
 * bean, so the rows, the photo layouts, homepagePics and the bean have to be kept in step.
 */
package com.zaltevex.corelibrary.activities.my;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.mark.pictureselector.SelectorActivity;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.base.BaseImageSelectActivity;
import com.zaltevex.corelibrary.activities.login.LoginActivity;
import com.zaltevex.corelibrary.bean.user.UserAvatarUploadBean;
import com.zaltevex.corelibrary.bean.user.UserEditableDataBean;
import com.zaltevex.corelibrary.bean.user.UserInfoDetailBean;
import com.zaltevex.corelibrary.ui.LoadingPager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.CircularProgressDrawable;
import unnamed.CommentSortPopup;
import unnamed.AppConstants;
import unnamed.EventLogger;
import unnamed.HomepagePicsRequest;
import unnamed.IndeterminateDrawable;
import unnamed.KeyboardUtils;
import unnamed.LogUtils;
import unnamed.RequestManager;
import unnamed.RequestResultCallback;
import unnamed.RequestTask;
import unnamed.RequestParams;
import unnamed.ActivityNavigator;
import unnamed.DialogHelper;
import unnamed.ResourceUtils;
import unnamed.StringFormatter;
import unnamed.ToastUtils;
import unnamed.UserSession;
import unnamed.HomepagePicUploadRequest;
import unnamed.ImageCompressor;
import unnamed.SimpleTextWatcher;
import unnamed.AvatarUploadRequest;
import unnamed.VersionUtils;
import unnamed.MoreMenuHelper;

public class PersonInfoEditActivity extends BaseImageSelectActivity implements View.OnClickListener {

    public static final int REQUEST_CODE_GALLERY = 4;

    public TextView socialNumTagView;

    public TextView phoneView;

    public TextView ageView;

    public TextView nameView;

    /**
     * Profile bean taken from the intent in getLoadingState; createContentView,
     * refreshProfileViews and the upload callbacks read it, and each edit is written into it
     * before the broadcast.
     */
    public UserEditableDataBean editableData;

    public TextView socialNumView;

    /**
     * The activity itself; getHostContext and the anonymous callbacks use it where this would
     * refer to the inner class.
     */
    public Context context = this;

    public Button logoutButton;

    /**
     * These values are passed to SelectorActivity.start through getMaxCounts and getPhotoCounts, and
     * onActivityResult matches on the pick codes.
     */
    public static final int REQUEST_AVATAR_PICK = 51;
    public static final int REQUEST_HOMEPAGE_PICK = 67;
    public static final int REQUEST_AVATAR_CAMERA = 52;
    public static final int REQUEST_HOMEPAGE_CAMERA = 68;
    public BGASortableNinePhotoLayout avatarPhotoLayout;
    public BGASortableNinePhotoLayout homepagePicsLayout;
    /**
     * Server-side records of the homepage pictures, kept at the same positions as the paths in
     * homepagePicsLayout; deletion and replacement look up a record's id by layout position.
     */
    public List<UserInfoDetailBean.HomepagePicsBean> homepagePics = new ArrayList<>();
    /**
     * Reused while it is showing; showLoadingPopup builds a new one whenever the previous one is
     * gone or hidden.
     */
    public CommentSortPopup loadingPopup;
    /**
     * Layout position of the last tapped homepage cell; any value past the last index of
     * homepagePics makes the next upload append instead of replacing.
     */
    public int selectedPicIndex = 0;
    public RelativeLayout phoneRow;

    /**
     * Static accessors used by SaveEditClickListener and UpdateResultCallback to reach the host
     * context, the bean and the broadcast and refresh steps.
     */
    public static Context getHostContext(PersonInfoEditActivity activity) {
        return activity.context;
    }

    public static UserEditableDataBean getEditableData(PersonInfoEditActivity activity) {
        return activity.editableData;
    }

    public static void broadcastUserData(PersonInfoEditActivity activity) {
        activity.broadcastUserData();
    }

    public static void refreshProfileViews(PersonInfoEditActivity activity) {
        activity.refreshProfileViews();
    }

    /**
     * Restrains age input: beforeTextChanged remembers the last two-digit value of 10 or more,
     * onTextChanged rolls back any text longer than two characters that is outside 0 to 100, and
     * afterTextChanged empties a value that parses to zero. Example: with "99" shown, typing
     * another 9 gives "999", which fails the pattern and is reset to "99"; typing "100" passes.
     */
    private TextWatcher createNumberWatcher(final EditText et) {

        return new SimpleTextWatcher() {
            String value = "";
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                String intstr = s.toString();
                // Runs with the text as it was before the change, so value holds the last number
                // from 10 to 99 that was on screen.
                if(intstr.length() == 2&& Integer.parseInt(intstr)>=10) value= intstr;
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String intstr = s.toString();
                if (!StringFormatter.isBlankOrNull(intstr)) {
                    // Matches 0 through 100 with no leading zeros.
                    Pattern p = Pattern.compile("^(100|[1-9]\\d|\\d)$");
                    Matcher m = p.matcher(intstr);
                    if (!m.find()) {
                        // Only over-long input is rolled back; two-character strings that fail the
                        // pattern, such as "00", are left for afterTextChanged.
                        if (!"".equals(intstr) && intstr.length() > 2) {
                            // Setting the text re-enters this watcher; the restored value is at
                            // most two characters and matches the pattern, so no further rollback
                            // happens.
                            et.setText(value);
                            et.setSelection(value.length());
                        }
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
                if (!StringFormatter.isBlankOrNull(s.toString())) {
                    int age = Integer.parseInt(s.toString());
                    // Clears "0" and inputs such as "00" that parse to zero.
                    if (age <= 0) {
                        et.setText("");
                    }
                }
            }
                                 };
            }
    /**
     * Copies the content behind a URI into one fixed file in the external cache directory and
     * returns it, so each call overwrites the previous copy. Any open or read failure surfaces as
     * IllegalStateException, which is why callers check canOpenUri first.
     */
    private File copyUriToFile(Uri uri) {
        try {
            ContentResolver contentResolver = context.getContentResolver();
            AssetFileDescriptor fileDescriptor =
                    contentResolver.openAssetFileDescriptor(uri, "r");
            if (fileDescriptor == null) {
                throw new IllegalStateException();
            }
            FileInputStream inputStream = new FileInputStream(fileDescriptor.getFileDescriptor());
            File file = new File(context.getExternalCacheDir(), "t.jpg");

            FileOutputStream outputStream = new FileOutputStream(file);
            // Streams in 2048-byte chunks until read returns -1 at end of input.
            byte[] buffer = new byte[2048];
            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
            inputStream.close();
            outputStream.close();
            return file;
        } catch (IOException e) {
            LogUtils.log(e.getMessage());
            throw new IllegalStateException();
        }
    }
    /**
     * Probes whether the URI can be opened for reading and closes the descriptor straight away; a
     * missing target or a null descriptor gives false.
     */
    private boolean canOpenUri(Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();
        AssetFileDescriptor fileDescriptor = null;
        try {
            fileDescriptor = contentResolver.openAssetFileDescriptor(uri, "r");
        } catch (FileNotFoundException e) {
            return false;
        }
        if (fileDescriptor == null) {
            return false;
        }

        try {
            fileDescriptor.close();
        } catch (IOException e) {
            // ignore
        }

        return true;
    }
    /**
     * Sends the whole bean under "userDataEdit", the same extra key this activity reads at start,
     * so receivers get every field and not only the changed one.
     */
    private void broadcastUserData() {
        Intent intent = new Intent(AppConstants.updateUserEditableDataAction);
        intent.putExtra("userDataEdit", editableData);
        sendBroadcast(intent);
    }

    /**
     * Redraws the four text rows from editableData. An age of "0" or "", and an empty social
     * number or phone, show the unfilled placeholder strings; showEditDialog recognises those
     * exact strings and turns them into a hint.
     */
    private void refreshProfileViews() {
        nameView.setText(editableData.getNickname());
        if (!"0".equals(editableData.getAge()) && !"".equals(editableData.getAge())) {
            ageView.setText(editableData.getAge());
            ageView.setTextColor(ResourceUtils.getColor(R.color.color_B3E8E8E8));
        } else {
            ageView.setText(ResourceUtils.getString(R.string.unfilled_age));
            ageView.setTextColor(ResourceUtils.getColor(R.color.color_B3E8E8E8));
        }
        if ("".equals(editableData.getSocial_number())) {
            socialNumView.setText(ResourceUtils.getString(R.string.unfilled_social_num));
            socialNumView.setTextColor(ResourceUtils.getColor(R.color.color_B3E8E8E8));
        } else {
            socialNumView.setText(editableData.getSocial_number());
            socialNumView.setTextColor(ResourceUtils.getColor(R.color.color_B3E8E8E8));
        }
        if ("".equals(editableData.getPhone())) {
            phoneView.setText(ResourceUtils.getString(R.string.unfilled_phone));
            phoneView.setTextColor(ResourceUtils.getColor(R.color.color_B3E8E8E8));
        } else {
            phoneView.setText(editableData.getPhone());
            phoneView.setTextColor(ResourceUtils.getColor(R.color.color_B3E8E8E8));
            // A verified phone (flag 1) makes the row ignore taps so it can no longer be edited;
            // nothing here makes it clickable again.
            if (editableData.getIs_verify_phone() == 1){
                phoneRow.setClickable(false);
            }
        }
    }
    /**
     * 显示上传中的加载弹窗
     */
    private void showLoadingPopup(View anchor) {
        // Returns early while the popup is up, so overlapping uploads share one popup.
        if (null != loadingPopup && loadingPopup.isShowing()) {
            return ;
        } else {
            loadingPopup = new CommentSortPopup.Builder(this)
                    .setContentView(R.layout.window_loading)
                    .setWidthAndHeight(-2, -2)
                    .setViewInterface((view, position, controller)->{
                        ProgressBar loading = view.findViewById(R.id.pb_loading);
                        IndeterminateDrawable drawable = new CircularProgressDrawable();
                        drawable.setColor(ResourceUtils.getColor(R.color.main_color_f2c31b));
                        loading.setIndeterminateDrawable(drawable);
                        TextView loadingTv = view.findViewById(R.id.tv_loading);
                        loadingTv.setText(R.string.uploading);
                    })
                    .setOutsideTouchable(false)
                    .setBackgroundDim(0.4f)
                    .create();

            // The popup is still built but not shown once the activity is finishing.
            if (!isFinishing()) {
                loadingPopup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
            }
        }
    }
    /**
     * Binds the rows and photo layouts and fills them from editableData and homepagePics, which
     * getLoadingState must have set; both photo layouts report taps back to this activity as their
     * delegate.
     */
    @Override
    public View createContentView() {

        View view = LayoutInflater.from(this).inflate(R.layout.person_info_user_login,null);
        logoutButton = view.findViewById(R.id.user_login_bt);
        RelativeLayout rl_name = view.findViewById(R.id.user_name_rl);
        nameView = view.findViewById(R.id.user_name);
        RelativeLayout rl_age = view.findViewById(R.id.user_age_rl);
        ageView = view.findViewById(R.id.user_age);
        phoneRow = view.findViewById(R.id.user_phone_rl);
        phoneView = view.findViewById(R.id.user_phone);
        RelativeLayout rl_social = view.findViewById(R.id.user_social_num_rl);

        socialNumTagView = view.findViewById(R.id.user_social_num_tag);
        socialNumView = view.findViewById(R.id.user_social_num);
        // 头像相关
        avatarPhotoLayout = view.findViewById(R.id.user_icon);
        homepagePicsLayout = view.findViewById(R.id.user_homepage_pics);

        // Only the paths go to the layout; homepagePics keeps the records with their ids at the
        // same positions.
        ArrayList<String> localPics = new ArrayList<>();
        for (UserInfoDetailBean.HomepagePicsBean bean: homepagePics) {
            localPics.add(bean.getPath());
        }
        homepagePicsLayout.setData(localPics);

        homepagePicsLayout.setDelegate(this);

        rl_social.setOnClickListener(this);
        rl_age.setOnClickListener(this);
        rl_name.setOnClickListener(this);
        phoneRow.setOnClickListener(this);
        logoutButton.setOnClickListener(this);

        logoutButton.setText(ResourceUtils.getString(R.string.user_logout));

        // The avatar layout starts with one entry, the current avatar URL from the bean.
        ArrayList<String> images = new ArrayList<>();
        images.add(editableData.getAvatar());
        avatarPhotoLayout.setData(images);
        avatarPhotoLayout.setDelegate(this);

        rl_social.setVisibility(View.VISIBLE);
        // Social type 1 or 3 labels the contact row with the QQ tag; any other value uses the
        // WeChat tag.
        socialNumTagView.setText( UserSession.getSocialType(this) == 1 || UserSession.getSocialType(this) == 3 ?
                R.string.user_qq_tag : R.string.user_wechat_tag);

        refreshProfileViews();


        // Callers can ask for the social number dialog to open as soon as the page is built.
        if (getIntent().getBooleanExtra("isShowSocialNumEditDialog", false)) {
            showEditDialog(socialNumView,
                    socialNumTagView.getText().toString());
        }

        return view;
    }

    @Override
    public LoadingPager.PageState getLoadingState() {
        // Reads the bean the whole screen depends on; without the "userDataEdit" extra,
        // editableData is null and the next line throws NullPointerException.
        editableData = (UserEditableDataBean) getIntent().getSerializableExtra("userDataEdit");
        homepagePics = editableData.getHomepage_pics();
        return LoadingPager.PageState.SUCCESS;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.user_info);
    }

    @Override
    public void onInitTitleBar() {
    }

    @Override
    public HashMap<BGASortableNinePhotoLayout, Integer> getMaxCounts() {
        HashMap<BGASortableNinePhotoLayout, Integer> map = new HashMap<>();
        map.put(avatarPhotoLayout, REQUEST_AVATAR_PICK);
        map.put(homepagePicsLayout, REQUEST_HOMEPAGE_PICK);
        return map;
    }
    @Override
    public void setupData() {
    }
    @Override
    public HashMap<BGASortableNinePhotoLayout, Integer> getPhotoCounts() {
        HashMap<BGASortableNinePhotoLayout, Integer> map = new HashMap<>();
        map.put(avatarPhotoLayout, REQUEST_AVATAR_CAMERA);
        map.put(homepagePicsLayout, REQUEST_HOMEPAGE_CAMERA);
        return map;
    }
    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout callingLayout, View view, int position, ArrayList<String> models) {
        super.onClickAddNinePhotoItem(callingLayout, view, position, models);
        // Only homepage taps move selectedPicIndex; the avatar has a single slot, so its position
        // is not tracked.
        if (callingLayout.getId() == homepagePicsLayout.getId()) {
            selectedPicIndex = position;
        }
    }
    @Override
    public void startPictureSelector(File cameraFile, BGASortableNinePhotoLayout photoLayout, ArrayList<String> models) {
        Integer maxCount = this.getMaxCounts().get(photoLayout);
        SelectorActivity.start(this, maxCount, 1);
    }
    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Tapping an existing picture behaves like the add cell: it opens the picker and records
        // the position, so the upload that follows replaces that picture.
        onClickAddNinePhotoItem(sortableNinePhotoLayout, view, position, models);
        if (sortableNinePhotoLayout.getId() == homepagePicsLayout.getId()) {
            selectedPicIndex = position;
        }
    }
    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Only homepage pictures are deleted through the server; the tapped view is disabled until
        // the request finishes so the same item cannot be deleted twice at once.
        if (sortableNinePhotoLayout.getId() == homepagePicsLayout.getId()) {
            view.setClickable(false);
            HomepagePicsRequest pics = new HomepagePicsRequest() {
                @Override
                public RequestParams getParams() {
                    RequestParams params = super.getParams();
                    // Sends the server id of the record at the tapped position, which relies on
                    // homepagePics and the layout sharing indexes.
                    params.put("id", String.valueOf(homepagePics.get(position).getId()));
                    return params;
                }
            };

            RequestManager.getInstance().execute(new RequestTask<>(pics, new RequestResultCallback<List<UserInfoDetailBean.HomepagePicsBean>>() {
                @Override
                public void onFinish() {
                    view.setClickable(true);
                }

                @Override
                public void onData(List<UserInfoDetailBean.HomepagePicsBean> data) {

                    // Removes the same index from the layout and from homepagePics so they stay
                    // aligned, then broadcasts the updated bean.
                    sortableNinePhotoLayout.removeItem(position);
                    homepagePics.remove(position);
                    broadcastUserData();
                }
            }));
        }
    }
    /**
     * 修改信息的对话框
     * @param updateView 更新的控件
     * @param text 标题中的字段名
     */
    public void showEditDialog(final TextView updateView, String text){
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.win_style_dialog);
        View view = View.inflate(this, R.layout.edit_user_info_dialog, null);
        TextView titleView = view.findViewById(R.id.tv_title);
        final ImageView quitButton = view.findViewById(R.id.iv_close_dialog);
        final Button okButton = view.findViewById(R.id.btn_confirm);
        final EditText userText = view.findViewById(R.id.et_content);

        titleView.setText("修改" + text);

        // When the row shows a placeholder it becomes the hint and the field starts empty, so
        // saving without typing sends an empty value rather than the placeholder text.
        if (ResourceUtils.getString(R.string.unfilled_age).equals(updateView.getText().toString())
                || ResourceUtils.getString(R.string.unfilled_phone).equals(updateView.getText().toString())
                || ResourceUtils.getString(R.string.unfilled_social_num).equals(updateView.getText().toString())) {
            userText.setHint(updateView.getText().toString());
        } else {
            userText.setText(updateView.getText());
        }
        // Only the age dialog gets a numeric keyboard and the range watcher.
        if (updateView.getId() == R.id.user_age) {
            userText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_NORMAL);
            userText.addTextChangedListener(createNumberWatcher(userText));
        }
        // Posted so the keyboard request runs after the field has been attached to the window.
        userText.post(() -> KeyboardUtils.showSoftInput(this, userText));
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        // The listener reads only texts[0] and picks the profile field to send from updateView's
        // id; it keeps the dialog so the success callback can close it.
        okButton.setOnClickListener(new SaveEditClickListener(this, updateView, new EditText[]{ userText }, dialog));

        quitButton.setOnClickListener(hv -> dialog.dismiss());
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_AVATAR_PICK) {
            if (resultCode == RESULT_OK) {
                ArrayList<String> photos = SelectorActivity.getResultPaths(intent);
                // A null result list means nothing was picked.
                if (photos == null) {
                    ToastUtils.show(this, "没有图片");
                    return;
                }

                File path = new File(photos.get(0));
                // When isAndroidQ() is true the result string is parsed as a URI and its content
                // copied to a local cache file; otherwise the string is used as a file path that
                // must exist.
                if (VersionUtils.isAndroidQ()) {
                    Uri uri = Uri.parse(photos.get(0));
                    if (canOpenUri(uri)) {
                        path = copyUriToFile(uri);
                    } else {
                        ToastUtils.show(this, "文件不存在");
                        return;
                    }
                } else {
                    if (!path.exists()) {
                        ToastUtils.show(this, "文件不存在");
                        return ;
                    }
                }

                // A compression IOException is only logged; compressed stays null and nothing is
                // uploaded.
                File compressed = null;
                try {
                    compressed = ImageCompressor.with(context).load(path).get();
                } catch (IOException e) {
                    LogUtils.log(e.getMessage());
                }
                if (null != compressed) {
                    List<File> files = new ArrayList<>();
                    files.add(compressed);
                    AvatarUploadRequest uploadAvatar = new AvatarUploadRequest() {
                        @Override
                        public String[] getFileParamsName() {
                            return new String[] {"avatar"};
                        }

                        @Override
                        public List<File> getFiles() {
                            return files;
                        }
                    };
                    // Anchored to the avatar layout; onFinish dismisses it one second after the
                    // request ends.
                    showLoadingPopup(avatarPhotoLayout);
                    RequestManager.getInstance().execute(new RequestTask<>(uploadAvatar, new RequestResultCallback<UserAvatarUploadBean>() {
                        @Override
                        public void onFinish() {
                            ResourceUtils.postDelayed(() -> loadingPopup.dismiss(), 1000);
                        }

                        @Override
                        public void onData(UserAvatarUploadBean data) {
                            ArrayList<String> newAvatar = new ArrayList<>();
                            newAvatar.add(data.getImage_url());
                            avatarPhotoLayout.setData(newAvatar);
                            // The bean gets the server URL returned by the upload, not the local
                            // file, so the broadcast carries the uploaded address.
                            editableData.setAvatar(data.getImage_url());
                            broadcastUserData();
                        }
                    }));
                    // The compressed file is also sent to JMessageClient as the messaging avatar,
                    // alongside the server upload and without waiting for its result.
                    JMessageClient.updateUserAvatar(compressed, new BasicCallback() {
                        @Override
                        public void gotResult(int i, String s) {

                        }
                    });
                }
            }
        } else if (requestCode == REQUEST_HOMEPAGE_PICK) {
            if (resultCode == RESULT_OK) {
                ArrayList<String> photos = SelectorActivity.getResultPaths(intent);

                File path = new File(photos.get(0));
                if (VersionUtils.isAndroidQ()) {
                    Uri uri = Uri.parse(photos.get(0));
                    if (canOpenUri(uri)) {
                        path = copyUriToFile(uri);
                    } else {
                        ToastUtils.show(this, "文件不存在");
                        return;
                    }
                } else {
                    if (!path.exists()) {
                        ToastUtils.show(this, "文件不存在");
                        return ;
                    }
                }
                File compressed = null;
                try {
                    compressed = ImageCompressor.with(context).load(path).get();
                } catch (IOException e) {
                    LogUtils.log(e.getMessage());
                }
                if (null != compressed) {
                    // An empty id asks for a new picture; otherwise the record at selectedPicIndex
                    // is replaced. Example: with three pictures, index 3 sends "" and index 1
                    // sends the second picture's id.
                    String id = selectedPicIndex > homepagePics.size() - 1 ? "" : String.valueOf(homepagePics.get(selectedPicIndex).getId());
                    showLoadingPopup(homepagePicsLayout);
                    List<File> files = new ArrayList<>();
                    files.add(compressed);
                    RequestManager.getInstance().execute(new RequestTask<>(new HomepagePicUploadRequest() {
                        @Override
                        public String[] getFileParamsName() {
                            return new String[] {"pic"};
                        }

                        @Override
                        public RequestParams getParams() {
                            RequestParams params = new RequestParams();
                            params.put("homepagepic_id", id);
                            return params;
                        }

                        @Override
                        public List<File> getFiles() {
                            return files;
                        }
                    }, new RequestResultCallback<UserInfoDetailBean.HomepagePicsBean>() {
                        @Override
                        public void onFinish() {
                            ResourceUtils.postDelayed(() -> loadingPopup.dismiss(), 1000);
                        }

                        @Override
                        public void onData(UserInfoDetailBean.HomepagePicsBean data) {
                            // Same test as the id choice above: past the end appends to both list
                            // and layout, otherwise both are overwritten at selectedPicIndex.
                            if (selectedPicIndex >= homepagePics.size()) {
                                homepagePics.add(data);

                                // 加入到首页图片中
                                ArrayList<String> newPick = new ArrayList<>();
                                newPick.add(data.getPath());
                                homepagePicsLayout.addMoreData(newPick);
                            } else {
                                // 替换原来的首页图片
                                homepagePics.set(selectedPicIndex, data);
                                // The path at that position is swapped and the list handed back
                                // through setData so the layout shows the new picture.
                                ArrayList<String> homepagePicsTemp = homepagePicsLayout.getData();
                                homepagePicsTemp.set(selectedPicIndex, data.getPath());
                                homepagePicsLayout.setData(homepagePicsTemp);
                            }
                            broadcastUserData();
                        }
                    }));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each row logs its event and opens the shared edit dialog with its value view and the
        // field name used in the title.
        if (v.getId() == R.id.user_name_rl) {
            // 昵称
            EventLogger.logEvent(context, "nickname", "个人资料-昵称");
            showEditDialog(nameView, ResourceUtils.getString(R.string.user_name_tag));
        } else if (v.getId() == R.id.user_age_rl) {
            // 年龄
            EventLogger.logEvent(context, "nianlinig", "个人资料-年龄");
            showEditDialog(ageView, ResourceUtils.getString(R.string.age));
        } else if (v.getId() == R.id.user_phone_rl) {
            EventLogger.logEvent(context, "shoujihao", "个人资料-手机号");
            showEditDialog(phoneView, ResourceUtils.getString(R.string.user_phone_tag));
        } else if (v.getId() == R.id.user_social_num_rl) {
            EventLogger.logEvent(context, "lianxifangshi2", "个人资料-联系方式");
            showEditDialog(socialNumView, socialNumTagView.getText().toString());
        } else if (v.getId() == R.id.user_login_bt) {
            EventLogger.logEvent(context, "tuichu", "退出登录");
            // Logged in: clear the saved login and close this page. Not logged in: the button
            // stays disabled until onResume so repeated taps do not open several login pages.
            if (UserSession.isLoggedIn()) {
                UserSession.clearLoginData(context,true);
                finish();
            } else {
                logoutButton.setClickable(false);
                ActivityNavigator.start(context, LoginActivity.class);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissed here so the popup window is not left attached to a destroyed activity, for
        // example when an upload ends after the user leaves.
        if (null != loadingPopup && loadingPopup.isShowing()) {
            loadingPopup.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the logout button that was disabled before opening the login page; the button
        // is null until the content view has been created.
        if (logoutButton != null) {
            logoutButton.setClickable(true);
        }
    }

    /**
     * Shows a two-button warning. Cancel runs cancelAction when one is given, otherwise it closes
     * the dialog and finishes the activity; confirm only closes the dialog so the upload carries
     * on.
     */
    public void showStopUploadHintDialog (View.OnClickListener cancelAction) {
        DialogHelper.showTwoButtonDialog(this, "注意", new DialogHelper.TwoButtonCallback() {

            @Override
            public void fillContent(FrameLayout contentContainer) {
                LayoutInflater inflater = LayoutInflater.from(getHostContext(PersonInfoEditActivity.this));
                View cancel = inflater.inflate(R.layout.person_info_dialog_upload_video_cancel, contentContainer, false);
                contentContainer.addView(cancel);
            }

            @Override
            public void bindCancelButton(Button cancel, FrameLayout contentContainer, AlertDialog dialog) {
                cancel.setText(R.string.cancel_upload);
                if (null != cancelAction) {
                    cancel.setOnClickListener(cancelAction);
                } else {
                    cancel.setOnClickListener(hv -> {
                        // 停止上传
                        dialog.dismiss();
                        finish();
                    });
                }
            }

            @Override
            public void bindConfirmButton(Button confirm, FrameLayout contentContainer, AlertDialog dialog) {
                confirm.setText(R.string.ok);
                confirm.setOnClickListener(hv -> {
                    dialog.dismiss();
                    // 继续上传
                });
            }
        });
    }

    @Override
    public void onExtensionAttached(LinearLayout extensionContainer) {
        // Adds a square more-button icon, sized by the x18 dimension, to the title bar extension;
        // tapping the container logs the event and opens the more menu.
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.more_button);
        int size = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x18);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        imageView.setLayoutParams(params);
        extensionContainer.addView(imageView);
        extensionContainer.setOnClickListener(v->{
            EventLogger.logEvent(this,"gerenziliao_gengduo","个人资料-右上角按钮");
            // context is this activity, so the cast holds.
            MoreMenuHelper.show((Activity) context);});
    }
}
