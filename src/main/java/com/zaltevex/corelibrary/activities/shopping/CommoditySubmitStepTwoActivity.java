/*
 * Second page of publishing a commodity: it collects a description, a phone number, a social
 * account number, a remark and description images, then submits either a new commodity or changes
 * to an existing one. getLoadingState reads the intent extras (the edit bean, the already uploaded
 * image info and the ids of images to delete), and createContentView relies on those fields being
 * set first. Images chosen in the selector are uploaded right away, and the returned image info is
 * appended to addImageBean, which the final submit serializes. A loading popup covers uploads and
 * submits. A receiver registered in onPreInit closes this page when the success page broadcasts.
 */
package com.zaltevex.corelibrary.activities.shopping;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.google.gson.Gson;
import com.mark.pictureselector.SelectorActivity;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.base.BaseImageSelectActivity;
import com.zaltevex.corelibrary.bean.shopping.CommodityEditDetailBean;
import com.zaltevex.corelibrary.bean.shopping.CommodityImageAddBean;
import com.zaltevex.corelibrary.ui.LoadingPager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AppConstants;
import unnamed.CommodityEditRequest;
import unnamed.CommentSortPopup;
import unnamed.CommodityBaseRequest;
import unnamed.CommodityImageAddRequest;
import unnamed.FileUtils;
import unnamed.IndeterminateDrawable;
import unnamed.CircularProgressDrawable;
import unnamed.ToastUtils;
import unnamed.RequestManager;
import unnamed.ResourceUtils;
import unnamed.UserSession;
import unnamed.RequestParams;
import unnamed.RequestResultCallback;
import unnamed.RequestTask;

/**
 * 发布商品   第二页
 */
public class CommoditySubmitStepTwoActivity extends BaseImageSelectActivity implements CommentSortPopup.PopupCallback, View.OnClickListener {

    /**
     * Request codes for picking images; getMaxCounts and getPhotoCounts place one of them as the
     * map value, and onActivityResult accepts either as an image result.
     */
    public static final int REQUEST_CODE_ADD_IMAGE = 31; //添加图片请求码
    public static final int REQUEST_CODE_ADD_IMAGE_ALT = 32;//添加图片请求码
    public EditText descriptionInput;
    public EditText phoneInput;
    public EditText remarkInput;
    public EditText socialNumberInput;
    public BGASortableNinePhotoLayout imagesLayout;
    public Button submitButton;
    /**
     * Captured at construction so the anonymous request callbacks can start activities and show
     * toasts with the activity rather than the callback object.
     */
    public Context activityContext = this;
    /**
     * Null until showLoadingWindow first runs; the request callbacks dismiss it without a null
     * check, so it must have been shown before a request is started.
     */
    public CommentSortPopup loadingWindow;
    /**
     * Non-null means edit mode: it selects submitEditedCommodity and offsets image positions in
     * onClickDeleteNinePhotoItem.
     */
    public CommodityEditDetailBean editDetailBean;
    /**
     * Server-side info for uploaded description images, sent as JSON in image_info; upload results
     * are appended here and deletions removed, so it must arrive non-null from the intent.
     */
    public CommodityImageAddBean addImageBean;
    /**
     * Ids of existing images the user removed in edit mode, sent only by submitEditedCommodity.
     */
    public ArrayList<Integer> deleteImageIds;
    public FinishReceiver finishReceiver;

    /**
     * 提交新商品信息
     */
    private void submitNewCommodity() {
        // Combines the step-one values carried in the intent with this page's inputs; the two type
        // ids fall back to 0 when the extras are absent.
        RequestManager.getInstance().execute(new RequestTask<>(
                new CommodityBaseRequest() {
                    @Override
                    public RequestParams getParams() {
                        RequestParams params = super.getParams();
                        params.put("name", getIntent().getStringExtra("commodityName"));
                        params.put("type_1", String.valueOf(getIntent().getIntExtra("commodityType1", 0)));
                        params.put("type_2", String.valueOf(getIntent().getIntExtra("commodityType2", 0)));
                        params.put("description", descriptionInput.getText().toString());
                        params.put("original_price", getIntent().getStringExtra("commodityOriginalPrice"));
                        params.put("now_price", getIntent().getStringExtra("commodityNowPrice"));
                        params.put("phone", phoneInput.getText().toString());
                        params.put("remark", remarkInput.getText().toString());
                        params.put("social_number", socialNumberInput.getText().toString());
                        // Sent as a constant; the session's social type only changes labels and
                        // hints on this page.
                        params.put("social_type", "0");
                        params.put("image_info", new Gson().toJson(addImageBean));
                        return params;
                    }
                },
                new RequestResultCallback<Object>() {
                    @Override
                    public void onFinish() {
                        // Re-enables the button that onClick disabled to block double submits.
                        submitButton.setClickable(true);
                        if (loadingWindow.isShowing()) {
                            loadingWindow.dismiss();
                        }
                    }

                    @Override
                    public void onData(Object data) {
                        // onFinish also dismisses but checks isShowing first, so it does nothing
                        // if the popup is already gone.
                        loadingWindow.dismiss();
                        startActivity(new Intent(activityContext, CommoditySubmitSucceedActivity.class));
                    }
                }
        ));
    }

    /**
     * 将要删除的图片id数组处理成为字符串
     *
     * @return 序列化的将要删除的图片id数组字符串
     */
    private String serializeDeleteImageIds() {
        // Builds a JSON-style array, e.g. ids 12 and 7 give "[12,7]" and an empty list gives "[]";
        // the list must be non-null.
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        for (int i = 0; i < deleteImageIds.size(); i++) {
            if (i != 0) {
                builder.append(",");
            }
            builder.append(deleteImageIds.get(i));
        }
        builder.append("]");
        return builder.toString();
    }

    /**
     * 显示数据加载弹出窗口
     */
    private void showLoadingWindow(View anchorView) {
        // When the popup is already up (an upload still running and then a submit), the existing
        // one is reused instead of stacking a second.
        if (loadingWindow != null && loadingWindow.isShowing()) {
            return;
        }
        loadingWindow = new CommentSortPopup.Builder(this)
                .setContentView(R.layout.window_loading)
                .setSize(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setPopupCallback(this)
                .setOutsideTouchable(true)
                .setBackgroundAlpha(0.4f)
                .build();
        // Avoids attaching a window to an activity that is already finishing.
        if (!isFinishing()) {
            loadingWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 提交编辑后的商品信息
     */
    private void submitEditedCommodity() {
        RequestManager.getInstance().execute(new RequestTask<>(
                new CommodityEditRequest() {
                    @Override
                    public RequestParams getParams() {
                        RequestParams params = super.getParams();
                        // Same fields as a new submit, plus the commodity id and the serialized
                        // delete ids.
                        params.put("commodity_id", editDetailBean.getCommodity_id());
                        params.put("name", getIntent().getStringExtra("commodityName"));
                        params.put("type_1", String.valueOf(getIntent().getIntExtra("commodityType1", 0)));
                        params.put("type_2", String.valueOf(getIntent().getIntExtra("commodityType2", 0)));
                        params.put("description", descriptionInput.getText().toString());
                        params.put("original_price", getIntent().getStringExtra("commodityOriginalPrice"));
                        params.put("now_price", getIntent().getStringExtra("commodityNowPrice"));
                        params.put("phone", phoneInput.getText().toString());
                        params.put("remark", remarkInput.getText().toString());
                        params.put("social_number", socialNumberInput.getText().toString());
                        params.put("social_type", "0");
                        params.put("image_info", new Gson().toJson(addImageBean));
                        params.put("delete_image_ids", serializeDeleteImageIds());
                        return params;
                    }
                },
                new RequestResultCallback<Object>() {
                    @Override
                    public void onFinish() {
                        submitButton.setClickable(true);
                        // The popup is closed 800 ms after the request ends, so it may still be
                        // visible while onData starts the success page.
                        ResourceUtils.postDelayed(() -> loadingWindow.dismiss(), 800);
                    }

                    @Override
                    public void onData(Object data) {
                        startActivity(new Intent(activityContext, CommoditySubmitSucceedActivity.class));
                    }
                }
        ));
    }

    @Override
    public void onInitTitleBar() {

    }

    @Override
    public void setupData() {

    }

    @Override
    public View createContentView() throws Exception {
        View view = View.inflate(this, R.layout.activity_commodity_submit_step_two, null);
        descriptionInput = (EditText) view.findViewById(R.id.edt_commodity_desc);
        phoneInput = (EditText) view.findViewById(R.id.edt_extra_desc_phone_num);
        TextView socialText = (TextView) view.findViewById(R.id.tv_social_num);
        socialNumberInput = (EditText) view.findViewById(R.id.edt_extra_desc_social_num);
        remarkInput = (EditText) view.findViewById(R.id.edt_extra_desc_text_content);
        imagesLayout = (BGASortableNinePhotoLayout) view.findViewById(R.id.snpl_desc_images);
        submitButton = (Button) view.findViewById(R.id.btn_submit);
        descriptionInput.setHintTextColor(ResourceUtils.getColor(R.color.gray_99));
        // Description and remark are both capped at 500 characters.
        descriptionInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
        phoneInput.setHintTextColor(ResourceUtils.getColor(R.color.gray_99));
        socialNumberInput.setHintTextColor(ResourceUtils.getColor(R.color.gray_99));
        // Social type 2 selects the WeChat label and hint; any other value selects QQ.
        if (UserSession.getSocialType(this) == 2) {
            socialText.setText(R.string.commodity_extra_desc_contact_num_wechat);
            socialNumberInput.setHint(R.string.commodity_extra_desc_contact_num_input_hint_wechat);
        } else {
            socialText.setText(R.string.commodity_extra_desc_contact_num_qq);
            socialNumberInput.setHint(R.string.commodity_extra_desc_contact_num_input_hint_qq);
        }
        remarkInput.setHintTextColor(ResourceUtils.getColor(R.color.gray_99));
        remarkInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
        // Routes the layout's add and delete clicks to the base class and to
        // onClickDeleteNinePhotoItem.
        imagesLayout.setDelegate(this);
        imagesLayout.setNestedScrollingEnabled(true);
        // In edit mode the existing image URLs are loaded first, so newly uploaded local paths
        // always follow them in the layout; the delete handler depends on this order.
        if (editDetailBean != null) {
            descriptionInput.setText(editDetailBean.getDescription());
            ArrayList<String> photosUrl = new ArrayList<>();
            for (CommodityEditDetailBean.CommodityImageBean.DescriptionImageBean eachImage : editDetailBean.getCommodity_image().getDescription_image()) {
                photosUrl.add(eachImage.getPicture());
            }
            imagesLayout.setData(photosUrl);
            phoneInput.setText(editDetailBean.getPhone());
            socialNumberInput.setText(editDetailBean.getSocial_number());
            remarkInput.setText(editDetailBean.getRemark());
        }
        submitButton.setOnClickListener(this);
        return view;
    }

    @Override
    public LoadingPager.PageState getLoadingState() {
        // These fields must be read here, before createContentView, which fills the form from
        // them.
        editDetailBean = (CommodityEditDetailBean) getIntent().getSerializableExtra("commodityBean");
        addImageBean = (CommodityImageAddBean) getIntent().getSerializableExtra("commodityAddImages");
        deleteImageIds = getIntent().getIntegerArrayListExtra("commodityDeleteImageIdList");
        return LoadingPager.PageState.SUCCESS;
    }


    @Override
    public String getTitleText() {
        return ResourceUtils.getString(R.string.submit_commodity);
    }

    @Override
    public HashMap<BGASortableNinePhotoLayout, Integer> getMaxCounts() {
        HashMap<BGASortableNinePhotoLayout, Integer> maxCounts = new HashMap<>();
        // The value stored per layout is a request code rather than a photo limit.
        maxCounts.put(imagesLayout, REQUEST_CODE_ADD_IMAGE);
        return maxCounts;
    }

    @Override
    public HashMap<BGASortableNinePhotoLayout, Integer> getPhotoCounts() {
        HashMap<BGASortableNinePhotoLayout, Integer> maxCounts = new HashMap<>();
        maxCounts.put(imagesLayout, REQUEST_CODE_ADD_IMAGE_ALT);
        return maxCounts;
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // URL items are existing images whose layout position equals their index in the bean's
        // image list. Removing the entry from both the layout and the list keeps the two aligned.
        // Local items map into addImageBean after subtracting the existing images still shown:
        // with 3 existing and 2 added, position 4 removes addImageBean index 1.
        if (model.startsWith("http")) {//说明是编辑状态下方法回调
            int imageId = editDetailBean.getCommodity_image().getDescription_image().get(position).getId();
            deleteImageIds.add(imageId);
            sortableNinePhotoLayout.removeItem(position);
            editDetailBean.getCommodity_image().getDescription_image().remove(position);
        } else {
            if (editDetailBean == null) {
                addImageBean.getDescription_image().remove(position);
            } else {
                addImageBean.getDescription_image().remove(position - editDetailBean.getCommodity_image().getDescription_image().size());
            }
            sortableNinePhotoLayout.removeItem(position);
        }
    }

    @Override
    public void releaseResources() {
        // The receiver is registered only in onPreInit, so the null check covers teardown before
        // that ran.
        if (finishReceiver != null) {
            unregisterReceiver(finishReceiver);
        }
    }

    @Override
    public void onPreInit() {
        // When the success page broadcasts this action, FinishReceiver closes this page.
        finishReceiver = new FinishReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AppConstants.succeedCommitCommodityAction);
        registerReceiver(finishReceiver, intentFilter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class handles its own selection results before this page reacts.
        super.onActivityResult(requestCode, resultCode, data);//这里实现文件选择的回调
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_ADD_IMAGE || requestCode == REQUEST_CODE_ADD_IMAGE_ALT) {
                //显示上传弹出窗口
                showLoadingWindow(imagesLayout);
                // Each path is uploaded as a multipart part named description_image[0],
                // description_image[1] and so on, in selection order.
                final ArrayList<String> imagePaths = SelectorActivity.getResultPaths(data);
                RequestManager.getInstance().execute(new RequestTask<>(
                        new CommodityImageAddRequest() {

                            @Override
                            public String[] getFileParamsName() {
                                String[] fileParamsName = new String[imagePaths.size()];
                                for (int i = 0; i < imagePaths.size(); i++) {
                                    fileParamsName[i] = "description_image[" + i + "]";
                                }
                                return fileParamsName;
                            }

                            @Override
                            public List<File> getFiles() {
                                return FileUtils.toFiles(imagePaths);
                            }
                        },
                        new RequestResultCallback<CommodityImageAddBean>() {
                            @Override
                            public void onFinish() {
                                // The popup is closed 1000 ms after the upload ends, whether or
                                // not it succeeded.
                                ResourceUtils.postDelayed(() -> loadingWindow.dismiss(), 1000);
                            }

                            @Override
                            public void onData(CommodityImageAddBean commodityImageBean) {
                                // Image info and local paths are appended in the same order, so
                                // layout positions after the existing images match indexes in
                                // addImageBean.
                                addImageBean.getDescription_image().addAll(commodityImageBean.getDescription_image());
                                imagesLayout.addMoreData(imagePaths);
                            }
                        }
                ));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the phone and social number are required; description and remark may be empty.
        if (phoneInput.getText().toString().length() == 0) {
            ToastUtils.showToast(activityContext, "请输入手机号");
            return;
        }
        if (socialNumberInput.getText().toString().length() == 0) {
            // The toast names QQ only when the social type is exactly 1 and names WeChat for any
            // other value.
            ToastUtils.showToast(activityContext, "请输入" + (UserSession.getSocialType(activityContext) == 1 ? "QQ" : "微信") + "号");
            return;
        }
        // The button stays disabled until the request's onFinish runs.
        submitButton.setClickable(false);
        showLoadingWindow(submitButton);
        if (editDetailBean == null) {
            submitNewCommodity();
        } else {
            submitEditedCommodity();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed while the popup shows, so the page cannot be left during an
        // upload or submit.
        if (keyCode == KeyEvent.KEYCODE_BACK && loadingWindow != null && loadingWindow.isShowing()) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void bindView(View view, int layoutResId, CommentSortPopup popup) {
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.pb_loading);
        IndeterminateDrawable indeterminateDrawable = new CircularProgressDrawable();
        indeterminateDrawable.setColor(ResourceUtils.getColor(R.color.main_color));
        progressBar.setIndeterminateDrawable(indeterminateDrawable);
    }

    /**
     * 收到发布成功广播时关闭本页面
     */
    public class FinishReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs when the success page broadcasts, so this step closes after the commodity is
            // submitted.
            finish();
        }

    }

}
