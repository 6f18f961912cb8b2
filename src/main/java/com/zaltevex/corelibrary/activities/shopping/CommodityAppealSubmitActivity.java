/*
 * Lets the user file an appeal for one purchased commodity. getLoadingState reads the order from
 * the launching intent's "orderData" extra and loads the delivery-state and reason arrays.
 * createContentView then fills the order summary and wires both pickers, so it needs that data
 * first. The picker listeners write the chosen indexes into stateIndex and reasonIndex, and
 * evidence photos arrive through onActivityResult. Submitting uploads the photos and form fields
 * in one request, and a success dialog then sends the user to the order list.
 */
package com.zaltevex.corelibrary.activities.shopping;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mark.pictureselector.SelectorActivity;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.base.BaseImageSelectActivity;
import com.zaltevex.corelibrary.activities.my.AppMessageActivity;
import com.zaltevex.corelibrary.activities.my.MyOrderActivity;
import com.zaltevex.corelibrary.bean.my.MyCommodityOrderBean;
import com.zaltevex.corelibrary.ui.LoadingPager;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import unnamed.DialogHelper;
import unnamed.FileUtils;
import unnamed.RequestManager;
import unnamed.RequestParams;
import unnamed.RequestResultCallback;
import unnamed.RequestTask;
import unnamed.ResourceUtils;
import unnamed.ToastUtils;
import unnamed.UploadParamsProvider;

public class CommodityAppealSubmitActivity extends BaseImageSelectActivity {

    /**
     * onActivityResult accepts picker results for this code or the next one and adds the returned
     * paths to the evidence photos.
     */
    public static final int REQUEST_CODE_ADD_PHOTO = 11;
    public static final int REQUEST_CODE_CHOOSE_PHOTO = 12;
    /**
     * Delivery-state labels from resources. The label at stateIndex is both shown on screen and
     * sent as delivery_status.
     */
    public String[] commodityStates;
    public int stateIndex = 0;
    /**
     * Appeal reason labels from resources. The label at reasonIndex is both shown on screen and
     * sent as appeal_reason.
     */
    public String[] appealReasons;
    public int reasonIndex = 0;
    public MyCommodityOrderBean order;
    public EditText descriptionInput;
    public BGASortableNinePhotoLayout evidencePhotos;
    /**
     * The activity itself as a Context, read by the picker listeners and by the anonymous classes
     * below.
     */
    public Context context = this;

    @Override
    public String getTitleText() {
        return ResourceUtils.getString(R.string.appeal_submit);
    }

    @Override
    public void setupData() {

    }


    @Override
    public View createContentView() throws Exception {
        View contentView = View.inflate(this, R.layout.activity_appeal_submit, null);

        SimpleDraweeView commodityIcon = contentView.findViewById(R.id.commodity_icon);
        TextView commodityName = contentView.findViewById(R.id.commodity_name);
        TextView commodityTotalPrice = contentView.findViewById(R.id.commodity_total_price);
        TextView commodityOriginalPrice = contentView.findViewById(R.id.commodity_original_price);
        RelativeLayout commodityStateParent = contentView.findViewById(R.id.rl_select_commodity_state);
        TextView commodityStateText = contentView.findViewById(R.id.tv_commodity_state);
        RelativeLayout appealReasonParent = contentView.findViewById(R.id.rl_select_appeal_reason);
        TextView appealReasonText = contentView.findViewById(R.id.tv_commodity_reason);
        descriptionInput = contentView.findViewById(R.id.edt_appeal_desc);
        evidencePhotos = contentView.findViewById(R.id.appeal_evidence_pics);
        Button submitButton = contentView.findViewById(R.id.btn_submit);

        // Requires order, set in getLoadingState from the intent extra, to be non-null. The two
        // prices are formatted through the same money_num string.
        commodityIcon.setImageURI(Uri.parse(order.getCommodity().getCover_image()));
        commodityName.setText(order.getCommodity().getName());
        commodityTotalPrice.setText(ResourceUtils.getFormattedString(R.string.money_num, order.getCommodity().getTotal_price()));
        commodityOriginalPrice.setText(ResourceUtils.getFormattedString(R.string.money_num, order.getCommodity().getOriginal_price()));
        commodityStateParent.setOnClickListener(new CommodityStateClickListener(this, commodityStateText));
        appealReasonParent.setOnClickListener(new AppealReasonClickListener(this, appealReasonText));

        // Both labels start at index 0: stateIndex starts at 0, and reasonIndex defaults to 0,
        // matching the first reason shown here.
        commodityStateText.setText(commodityStates[stateIndex]);
        appealReasonText.setText(appealReasons[0]);
        evidencePhotos.setDelegate(this);
        submitButton.setOnClickListener(v -> {
            // Submission needs at least one evidence photo. A null or empty list only shows a
            // toast and sends nothing.
            if (evidencePhotos.getData() == null || evidencePhotos.getData().size() == 0) {
                ToastUtils.show(context, "请上传凭证");
            } else {
                submitAppeal(v);
            }
        });

        return contentView;
    }

    @Override
    public HashMap<BGASortableNinePhotoLayout, Integer> getMaxCounts() {
        HashMap<BGASortableNinePhotoLayout, Integer> maxCounts = new HashMap<>();
        maxCounts.put(evidencePhotos, REQUEST_CODE_ADD_PHOTO);
        return maxCounts;
    }

    @Override
    public HashMap<BGASortableNinePhotoLayout, Integer> getPhotoCounts() {
        HashMap<BGASortableNinePhotoLayout, Integer> photoCounts = new HashMap<>();
        photoCounts.put(evidencePhotos, REQUEST_CODE_CHOOSE_PHOTO);
        return photoCounts;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Paths are appended only when the picker returned RESULT_OK for one of this screen's two
        // codes. Every result still reaches the superclass call above first.
        if (resultCode == Activity.RESULT_OK && (requestCode == REQUEST_CODE_ADD_PHOTO || requestCode == REQUEST_CODE_CHOOSE_PHOTO)) {
            evidencePhotos.addMoreData(SelectorActivity.getResultPaths(data));
        }
    }

    private void submitAppeal(View v) {
        // The button stays unclickable until the request's onFinish, so repeated taps cannot start
        // a second upload while one is running.
        v.setClickable(false);
        RequestManager.getInstance().execute(
                new RequestTask<>(
                        new UploadParamsProvider() {
                            @Override
                            public String[] getFileParamsName() {
                                // Builds one field name per photo, indexed from zero. Two photos
                                // give appeal_image[0] and appeal_image[1], one name for each
                                // photo the layout holds.
                                String[] array = new String[evidencePhotos.getData().size()];
                                for (int i = 0; i < evidencePhotos.getData().size(); i++) {
                                    array[i] = "appeal_image[" + i + "]";
                                }
                                return array;
                            }

                            @Override
                            public List<File> getFiles() {
                                return FileUtils.toFiles(evidencePhotos.getData());
                            }

                            @Override
                            public RequestParams getParams() {
                                // Starts from the base parameters and adds the appeal fields. type
                                // is always the fixed "11", and delivery_status and appeal_reason
                                // carry the selected labels as text, not their indexes.
                                RequestParams requestParams = super.getParams();
                                requestParams.put("type", "11");
                                requestParams.put("order_id", order.getPurchase_id());
                                requestParams.put("description", descriptionInput.getText().toString());
                                requestParams.put("delivery_status", commodityStates[stateIndex]);
                                requestParams.put("appeal_reason", appealReasons[reasonIndex]);
                                return requestParams;
                            }
                        },
                        new RequestResultCallback<Object>() {
                            @Override
                            public void onFinish() {
                                // Re-enables the submit button that was made unclickable before
                                // the request started.
                                v.setClickable(true);
                            }

                            @Override
                            public void onData(Object obj) {
                                showSubmitSuccessDialog();
                            }
                        }
                )
        );
    }

    @Override
    public void onInitTitleBar() {

    }

    @Override
    public LoadingPager.PageState getLoadingState() {
        // Only reads the intent and local resources, with no request, so the page always reports
        // SUCCESS.
        order = (MyCommodityOrderBean) getIntent().getSerializableExtra("orderData");
        commodityStates = ResourceUtils.getStringArray(R.array.appeal_commodity_status);
        appealReasons = ResourceUtils.getStringArray(R.array.appeal_reasons);
        return LoadingPager.PageState.SUCCESS;
    }

    private void showSubmitSuccessDialog() {
        DialogHelper.showOneButtonDialog(this, ResourceUtils.getString(R.string.commit_succeed), new DialogHelper.OneButtonCallback() {
            @Override
            public void fillContent(FrameLayout parent) {
                View textView = LayoutInflater.from(context).inflate(R.layout.dialog_content_tv_hint, parent, false);
                TextView tvHint = textView.findViewById(R.id.tv_hint);
                String firstText = ResourceUtils.getString(R.string.commit_succeed_hint);
                String secondText = ResourceUtils.getString(R.string.system_notification);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(firstText)
                        .append(secondText);
                // The clickable span starts right after the first text and covers the first four
                // characters of the second one. It is drawn in the main color with an underline,
                // and tapping it opens AppMessageActivity.
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        startActivity(new Intent(context, AppMessageActivity.class));
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(ResourceUtils.getColor(R.color.main_color));
                        ds.setUnderlineText(true);
                    }
                }, firstText.length(), firstText.length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // LinkMovementMethod is what lets the ClickableSpan receive taps inside this
                // TextView.
                tvHint.setMovementMethod(LinkMovementMethod.getInstance());
                tvHint.setText(builder);

                parent.addView(textView);
            }

            @Override
            public void bindConfirmButton(Button btnConfirm, AlertDialog dialog) {
                btnConfirm.setText(R.string.confirm);
                btnConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // Navigation is tied to dismissal rather than to the confirm button. Any way of
                // closing the dialog still opens MyOrderActivity at orderPage 2 and finishes this
                // screen.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        Intent intent = new Intent(context, MyOrderActivity.class);
                        intent.putExtra("orderPage", 2);
                        startActivity(intent);
                        finish();
                    }
                });
            }
        });
    }
}
