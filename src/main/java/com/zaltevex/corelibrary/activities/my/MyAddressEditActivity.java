/*
 * Lets the user add a new delivery address, edit an existing one, and delete an existing address
 * that is not the default. Intent extras decide the mode. getTitleText reads them and fills
 * addressId and the initial* fields, which createContentView and onExtensionAttached then use to
 * prefill the form and to offer deletion. getLoadingState fetches the account's social type and
 * the game-area list; the QQ confirmation check and the area popup depend on these. The save
 * button runs validateAndSubmit. On success it sends an add or update request, and the screen
 * closes when that request answers with data.
 */
package com.zaltevex.corelibrary.activities.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.LoadingBaseActivity;
import com.zaltevex.corelibrary.adapter.BaseQuickAdapter;
import com.zaltevex.corelibrary.adapter.QuickAdapter;
import com.zaltevex.corelibrary.bean.my.GameAreasBean;
import com.zaltevex.corelibrary.ui.LoadingPager;

import java.util.List;

import unnamed.AddAddressRequest;
import unnamed.AddressUpdateRequest;
import unnamed.RequestResultCallback;
import unnamed.ApiRequest;
import unnamed.Analytics;
import unnamed.ResourceUtils;
import unnamed.DeleteAddressCallback;
import unnamed.DeleteAddressRequest;
import unnamed.DensityUtils;
import unnamed.DialogHelper;
import unnamed.GameAreasRequest;
import unnamed.HttpManager;
import unnamed.LogUtils;
import unnamed.RequestParams;
import unnamed.StringFormatter;
import unnamed.ToastUtil;
import unnamed.UserPrefs;

public class MyAddressEditActivity extends LoadingBaseActivity {

    public Button saveButton;

    public EditText addressEdit;

    public EditText phoneEdit;

    public EditText qqEdit;
    public EditText qqConfirmEdit;

    public EditText nameEdit;

    /**
     * Sent as phone_type. validateAndSubmit overwrites it with a fixed label just before every
     * submit, so the value read from the intent never reaches a request.
     */
    public String phoneType = null;
    /**
     * Sent as social_type in both the add and the update request. createContentView sets it to 1
     * no matter what AddressSocialType extra getTitleText read.
     */
    public int socialType = 1;

    /**
     * Null means add mode and non-null means edit mode. In edit mode it is sent as address_id in
     * update and delete requests. Only getTitleText sets it, so that method has to run before the
     * view is built for the form to be prefilled.
     */
    public String addressId = null;
    public String receiverName = null;
    public String initialPhone = null;
    public String initialQq = null;
    public String initialAddress = null;
    public String initialGameArea = null;
    public String roleName = null;
    public String initialComment = null;

    /**
     * Social type of the logged-in account, loaded in getLoadingState. Only the value 1 turns on
     * the check that the QQ field and its confirmation match.
     */
    public int accountType;

    public Context context = this;
    public EditText commentEdit;
    public RelativeLayout gameAreaLayout;
    public TextView gameAreaText;
    public TextView gameAreaHint;
    public PopupWindow gameAreaPopup;
    public ImageView arrowImage;
    public LinearLayout popupLayout;

    /**
     * Game areas loaded in getLoadingState. If this is null or empty, tapping the area row shows a
     * failure toast instead of the popup.
     */
    public List<GameAreasBean> gameAreas;

    /**
     * Uses the AddressId extra to choose the add or the edit title. In edit mode it also copies
     * the other address extras into the initial* fields, which no other method reads from the
     * intent. A missing AddressSocialType extra defaults to 1.
     */
    @Override
    public String getTitleText() {
        Intent intent = getIntent();
        addressId = intent.getStringExtra("AddressId");
        if (addressId == null) {
            return getString(R.string.my_address_title1);
        } else {
            phoneType = intent.getStringExtra("AddressPhoneType");
            socialType = intent.getIntExtra("AddressSocialType", 1);
            receiverName = intent.getStringExtra("AddressName");
            initialPhone = intent.getStringExtra("AddressPhone");
            initialQq = intent.getStringExtra("AddressQq");
            initialAddress = intent.getStringExtra("Address");
            initialGameArea = intent.getStringExtra("AddressGameArea");
            roleName = intent.getStringExtra("AddressRoleName");
            initialComment = intent.getStringExtra("AddressComment");
            return getString(R.string.my_address_title2);
        }
    }

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(this).inflate(R.layout.person_info_my_address_add, null);
        saveButton = (Button) view.findViewById(R.id.my_address_add);
        addressEdit = (EditText) view.findViewById(R.id.my_address);
        phoneEdit = (EditText) view.findViewById(R.id.my_address_phone);
        qqEdit = (EditText) view.findViewById(R.id.my_address_account);
        qqConfirmEdit = (EditText) view.findViewById(R.id.my_address_account_qq_confirm);
        nameEdit = (EditText) view.findViewById(R.id.my_address_name);
        commentEdit = (EditText) view.findViewById(R.id.my_comment);
        gameAreaLayout = (RelativeLayout) view.findViewById(R.id.rl_game_area);
        gameAreaText = (TextView) view.findViewById(R.id.edt_game_area);
        gameAreaHint = (TextView) view.findViewById(R.id.tv_game_area_hint);
        arrowImage = (ImageView) view.findViewById(R.id.img_down);
        // A new popup is built on every tap from the current gameAreas list.
        gameAreaLayout.setOnClickListener(v -> showGameAreaPopup());
        // Prefills the form only in edit mode. A blank stored game area is not written into the
        // area field, so validateAndSubmit will still ask for a choice.
        if (addressId != null) {
            nameEdit.setText(receiverName);
            phoneEdit.setText(initialPhone);
            qqEdit.setText(initialQq);
            addressEdit.setText(initialAddress);
            commentEdit.setText(initialComment);
            if (!StringFormatter.isBlankOrNull(initialGameArea)) {
                gameAreaText.setText(initialGameArea);
            }
        }

        // In both modes the QQ fields accept digits only and stay enabled.
        qqEdit.setHint(ResourceUtils.getString(R.string.my_address_input_qq));
        qqEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        qqConfirmEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        qqEdit.setEnabled(true);
        qqConfirmEdit.setEnabled(true);
        socialType = 1;

        saveButton.setOnClickListener(v -> validateAndSubmit());

        return view;
    }

    @Override
    public void setupData() {

    }

    @Override
    public void onInitTitleBar() {

    }

    /**
     * Adds a delete label to the title-bar extension only when editing an address that the
     * AddressIsDefault extra does not mark as default. The click listener is set on the whole
     * extension layout, not only on the label.
     */
    @Override
    public void onExtensionAttached(LinearLayout layout) {
        if (addressId != null
                && !getIntent().getBooleanExtra("AddressIsDefault", false)) {
            TextView deleteTextView = new TextView(this);
            deleteTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            deleteTextView.setTextColor(ResourceUtils.getColor(R.color.color_B3E8E8E8));
            deleteTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getResources().getDimensionPixelSize(R.dimen.x12));
            deleteTextView.setText(R.string.delete);
            layout.addView(deleteTextView);
            layout.setOnClickListener(v -> {
                Analytics.logEvent(this, "editAddressDelete", "修改收货地址页面-删除按钮");
                confirmDeleteAddress();
            });
        }
    }

    /**
     * Checks the form in a fixed order and stops at the first failure with a toast. The order is:
     * QQ empty; QQ and confirmation differ (checked only when accountType is 1); phone empty; no
     * game area chosen. Receiver name, address and comment are not checked. Example: with
     * accountType 1, QQ 12345 and confirmation 12346 shows the mismatch toast and nothing is sent;
     * with accountType 2 the same input passes that step.
     */
    private void validateAndSubmit() {
        if (qqEdit != null) {
            if (TextUtils.isEmpty(qqEdit.getText())) {
                ToastUtil.showToast(ResourceUtils.getContext(), ResourceUtils.getString(R.string.my_address_add_toast9));
            } else if (accountType == 1 &&
                    !TextUtils.equals(qqEdit.getText().toString(), qqConfirmEdit.getText().toString())) {
                ToastUtil.showToast(ResourceUtils.getContext(), ResourceUtils.getString(R.string.my_address_add_toast14));
            } else if (TextUtils.isEmpty(phoneEdit.getText())) {
                ToastUtil.showToast(ResourceUtils.getContext(), ResourceUtils.getString(R.string.my_address_add_toast13));
            } else if (TextUtils.isEmpty(gameAreaText.getText())) {//非空校验
                ToastUtil.showToast(ResourceUtils.getContext(), "请选择安卓手Q区");
            } else {
                // phoneType is fixed here, so the add and the update request both send this label.
                phoneType = "安卓手机";
                submitAddress();
            }
        }
    }


    /**
     * Shows a two-button confirmation. Only the confirm button sends the delete request; cancel
     * just dismisses the dialog.
     */
    private void confirmDeleteAddress() {
        DialogHelper.showTwoButtonDialog(context, ResourceUtils.getString(R.string.delete_address), new DialogHelper.TwoButtonCallback() {
            @Override
            public void fillContent(FrameLayout frameLayout) {
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_content_tv_hint, frameLayout, false);
                ((TextView) view.findViewById(R.id.tv_hint)).setText(R.string.delete_address_hint);
                frameLayout.addView(view);
            }

            @Override
            public void bindConfirmButton(Button btnConfirm, FrameLayout flBaseRoot, final AlertDialog dialog) {
                btnConfirm.setOnClickListener(v -> {
                    // The confirm button is made unclickable before the request is sent, so
                    // repeated taps cannot fire more delete requests. The open dialog is passed to
                    // DeleteAddressCallback together with this activity.
                    btnConfirm.setClickable(false);
                    sendDeleteRequest(new DeleteAddressCallback(MyAddressEditActivity.this, dialog));
                });
            }

            @Override
            public void bindCancelButton(Button btnCancel, FrameLayout flBaseRoot, AlertDialog dialog) {
                btnCancel.setOnClickListener(v -> dialog.dismiss());
            }
        });
    }

    /**
     * The request's only parameter is address_id. onExtensionAttached adds the delete option only
     * when addressId is set, so this is reached only in edit mode.
     */
    private void sendDeleteRequest(RequestResultCallback<Object> resultCallback) {
        HttpManager.getInstance().execute(new ApiRequest<>(new DeleteAddressRequest() {
            @Override
            public RequestParams getParams() {
                RequestParams params = new RequestParams();
                params.put("address_id", addressId);
                return params;
            }
        }, resultCallback));
    }

    /**
     * addressId chooses the request: an add when it is null, an update otherwise. Both read the
     * form fields inside getParams instead of capturing them here. When data comes back, each
     * shows its own success toast and finishes the activity.
     */
    private void submitAddress() {
        if (addressId == null) {
            Analytics.logEvent(this, "createAddressSave", "添加收货地址页面-保存按钮");
            HttpManager.getInstance().execute(new ApiRequest<>(new AddAddressRequest() {
                @Override
                public RequestParams getParams() {
                    RequestParams params = new RequestParams();
                    params.put("phone_type", phoneType);
                    params.put("receiver", nameEdit.getText().toString());
                    params.put("address", addressEdit.getText().toString());
                    params.put("mobile", phoneEdit.getText().toString());
                    params.put("qq", qqEdit.getText().toString());
                    params.put("social_type", String.valueOf(socialType));
                    params.put("game_area", gameAreaText.getText().toString());
                    params.put("user_comment", commentEdit.getText().toString());
                    // New addresses are always created with default set to 0.
                    params.put("default", "0");
                    return params;
                }
            }, new RequestResultCallback<Object>() {
                @Override
                public void onData(Object data) {
                    ToastUtil.showToast(ResourceUtils.getContext(), ResourceUtils.getString(R.string.my_address_add_toast4));
                    finish();
                }
            }));
        } else {
            Analytics.logEvent(this, "editAddressSave", "修改收货地址页面-保存按钮");
            HttpManager.getInstance().execute(new ApiRequest<>(new AddressUpdateRequest() {
                @Override
                public RequestParams getParams() {
                    RequestParams params = new RequestParams();
                    // The update sends address_id and leaves out the default field that the add
                    // request sets.
                    params.put("address_id", addressId);
                    params.put("phone_type", phoneType);
                    params.put("receiver", nameEdit.getText().toString());
                    params.put("address", addressEdit.getText().toString());
                    params.put("mobile", phoneEdit.getText().toString());
                    params.put("qq", qqEdit.getText().toString());
                    params.put("social_type", String.valueOf(socialType));
                    params.put("game_area", gameAreaText.getText().toString());
                    params.put("user_comment", commentEdit.getText().toString());
                    return params;
                }
            }, new RequestResultCallback<Object>() {
                @Override
                public void onData(Object data) {
                    ToastUtil.showToast(ResourceUtils.getContext(), ResourceUtils.getString(R.string.my_address_add_toast3));
                    finish();
                }
            }));
        }
    }


    /**
     * Drops a list of gameAreas below the area row. Choosing an entry writes its name into
     * gameAreaText and closes the popup. With no loaded areas it only shows a failure toast.
     */
    private void showGameAreaPopup() {
        if (gameAreas != null&&gameAreas.size()>0) {
            popupLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_game_areas, null);
            RecyclerView rvGameAreas = popupLayout.findViewById(R.id.rv_areas);
            rvGameAreas.setLayoutManager(new LinearLayoutManager(this));
            rvGameAreas.setAdapter(new QuickAdapter<GameAreasBean>(R.layout.item_game_area, gameAreas) {
                @Override
                public void convert(@NonNull BaseQuickAdapter.VH holder, @NonNull GameAreasBean item, int position) {
                    holder.setText2(R.id.tv_game_area, item.getName());
                    // An entry whose name equals the area field's current text gets the highlight
                    // color; every other entry gets the normal color.
                    if (gameAreaText.getText().equals(item.getName())) {
                        holder.setTextColor2(R.id.tv_game_area, Color.parseColor("#4495FF"));
                    } else {
                        holder.setTextColor2(R.id.tv_game_area, Color.parseColor("#E8E8E8"));
                    }
                    holder.setOnClickListener2(R.id.tv_game_area, v -> {
                        gameAreaText.setText(item.getName());
                        // The popup is not dismissed when the activity is already finishing or
                        // when no popup reference exists.
                        if (!isFinishing() && gameAreaPopup != null) {
                            gameAreaPopup.dismiss();
                        }
                    });
                }
            });
            // The popup has a fixed size of 181.5 by 198 dp, converted to pixels, and appears 3 dp
            // to the right of the row's bottom-left corner.
            gameAreaPopup = new PopupWindow(popupLayout, DensityUtils.dpToPx(181.5F), DensityUtils.dpToPx(198));
            // Focusable together with outside-touchable lets a tap outside close the popup, and
            // that tap fires the dismiss listener below.
            gameAreaPopup.setFocusable(true);
            gameAreaPopup.setOutsideTouchable(true);
            gameAreaPopup.showAsDropDown(gameAreaLayout, DensityUtils.dpToPx(3), 0);
            // Every dismissal, by choosing an entry or by tapping outside, turns the arrow back
            // down, and showing the popup turns it up. This keeps the arrow in step with the
            // popup.
            gameAreaPopup.setOnDismissListener(() -> {
                rotateArrowDown();
            });
            rotateArrowUp();
        } else {
            ToastUtil.showShortToast("获取游戏大区失败，请稍后重试");
        }

    }

    /**
     * Rotates from 180 to 0 degrees around the arrow's centre shifted 2 px down. The pivot uses
     * integer division, so a view 25 px wide pivots at x 12. setFillAfter keeps the final angle
     * after the 500 ms animation ends.
     */
    private void rotateArrowDown() {
        Animation rotate = new RotateAnimation(180f, 0f, arrowImage.getWidth() / 2, arrowImage.getHeight() / 2 + 2);
        rotate.setDuration(500);
        rotate.setFillAfter(true);
        arrowImage.startAnimation(rotate);
    }

    /**
     * Mirror of rotateArrowDown: it turns from 0 to 180 degrees around the same pivot, and the
     * arrow stays flipped while the popup is open.
     */
    private void rotateArrowUp() {
        Animation rotate = new RotateAnimation(0f, 180f, arrowImage.getWidth() / 2, arrowImage.getHeight() / 2 + 2);
        rotate.setDuration(500);
        rotate.setFillAfter(true);
        arrowImage.startAnimation(rotate);
    }

    /**
     * Loads what the form depends on: the account's social type and the game-area list. Any
     * exception is logged and gives the error state, and whatever was assigned before the failure
     * stays in place.
     */
    @Override
    public LoadingPager.PageState getLoadingState() {
        try {
          accountType= UserPrefs.getSocialType(this);
            // Requests page 0 and casts the getD payload to a list without a check, so the payload
            // is expected to hold GameAreasBean items.
            gameAreas  = (List) new GameAreasRequest().loadData(0, false).getD();
            return LoadingPager.PageState.SUCCESS;
        } catch (Exception e) {
            LogUtils.logError(e.getMessage());
            return LoadingPager.PageState.ERROR;
        }
    }
}
