/*
 * Supplies the body and confirm button of the one-button dialog shown before a contact number is
 * bought. The body names which kind of contact the profile has and shows the coin cost read from
 * MainActivity's switch settings. Confirming sends the lookup through ContactClickListener and
 * then closes the dialog.
 */
package com.zaltevex.corelibrary.activities.user;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.main.MainActivity;

import unnamed.ResourceUtils;
import unnamed.DialogHelper;

public class ContactDialogCallback implements DialogHelper.OneButtonCallback {
    public final ContactClickListener listener;
    public final View view;

    public ContactDialogCallback(ContactClickListener listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void fillContent(FrameLayout frameLayout) {
        // Inflated with attachToRoot false so the layout params come from frameLayout; the view is
        // then added by hand at the end of the method.
        View ve = LayoutInflater.from(UserInfoDetailActivity.getContext(listener.activity)).inflate(R.layout.dialog_moment_check_contact_hint, frameLayout, false);
        TextView getContactTypeHintText = ve.findViewById(R.id.tv_get_contact_type_hint);
        TextView getContactUseCode = ve.findViewById(R.id.tv_get_contact_use_code);

        // A social_type of 1 or 3 picks the first label, and any other value picks the second; for
        // example, 2 gives the second.
        getContactTypeHintText.setText(ResourceUtils.getString(R.string.moment_get_contact_hint, (UserInfoDetailActivity.getUserInfo(listener.activity).getSocial_type() == 1 || UserInfoDetailActivity.getUserInfo(listener.activity).getSocial_type() == 3) ? "QQ" : "微信"));
        getContactUseCode.setText(ResourceUtils.getString(R.string.moment_get_contact_code, MainActivity.loadSwitchBean().getReward_coin().getWatch_moment_contact()));

        frameLayout.addView(ve);
    }

    @Override
    public void bindConfirmButton(Button confirmButton, AlertDialog alertDialog) {
        confirmButton.setText(R.string.person_info_dialog_win_know);
        confirmButton.setOnClickListener(v -> {
            ContactClickListener.requestContact(listener, view);
            alertDialog.dismiss();
        });
    }
}
