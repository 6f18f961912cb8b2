/*
 * Shows a confirm-or-cancel dialog over an Activity and turns the user's choice into a callback.
 * The Builder collects the message, button texts, outside-touch setting and callback, and passes
 * them to the constructor, which inflates the layout and wires both buttons. Confirm sets a flag
 * before dismissing. dismiss() closes the dialog, finishes the host Activity if it is not already
 * finishing, and then calls onConfirm or onCancel according to that flag. The back key is
 * swallowed, so the buttons, or an outside touch when enabled, end the dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ss.android.downloadlib.R;

public class OperationDialog extends Dialog implements DialogLayoutProvider {

    public Activity activity;
    public String message;
    public TextView messageView;
    public String confirmText;
    public String cancelText;
    public OperationCallback callback;
    /**
     * Set only by the confirm button. dismiss() reads it to choose between onConfirm and onCancel,
     * so any other route into dismiss(), including an outside-touch cancel, reports a cancel.
     */
    public boolean confirmed;
    public TextView confirmView;
    public TextView cancelView;

    public OperationDialog(@NonNull Activity context, String message, String confirmText, String cancelText,
                            boolean canceledOnTouchOutside,
                            @NonNull OperationCallback callback) {
        super(context, R.style.ttdownloader_translucent_dialog);
        activity = context;
        this.callback = callback;
        this.message = message;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        initViews();
    }

    private void initViews() {
        // Inflates with no parent view, so layout parameters declared on the layout's root element
        // are not applied.
        setContentView(LayoutInflater.from(activity.getApplicationContext()).inflate(getLayoutId(), null));
        confirmView = findViewById(getConfirmViewId());
        cancelView = findViewById(getCancelViewId());
        messageView = findViewById(R.id.message_tv);

        // An empty or null text leaves the layout's own text in place instead of blanking the
        // view.
        if (!TextUtils.isEmpty(confirmText)) {
            confirmView.setText(confirmText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        }
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OperationDialog.this.onConfirmClicked();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OperationDialog.this.onCancelClicked();
            }
        });
    }

    private void onConfirmClicked() {
        confirm();
    }

    private void onCancelClicked() {
        cancelOperation();
    }

    private void confirm() {
        confirmed = true;
        dismiss();
    }

    private void cancelOperation() {
        dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ttdownloader_dialog_select_operation;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Every dismissal also finishes the host Activity, skipped only when it is already
        // finishing. The callback runs after both super.dismiss() and finish(), so the callback
        // cannot keep the Activity open.
        if (!activity.isFinishing()) {
            activity.finish();
        }
        if (confirmed) {
            callback.onConfirm();
        } else {
            callback.onCancel();
        }
    }

    @Override
    public boolean dispatchKeyEvent(@NonNull KeyEvent event) {
        // Consumes back-key events, both down and up, so back cannot close the dialog. Other keys
        // take the normal dispatch path.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public int getConfirmViewId() {
        return R.id.confirm_tv;
    }

    @Override
    public int getCancelViewId() {
        return R.id.cancel_tv;
    }

    /**
     * cancelable defaults to false, so a touch outside does nothing without setCancelable(true).
     * callback has no default, and dismiss() calls it unconditionally, so it must be set before
     * build().
     */
    public static class Builder {

        public Activity activity;
        public String message;
        public String confirmText;
        public String cancelText;
        public OperationCallback callback;
        public boolean cancelable;

        public Builder(Activity context) {
            activity = context;
        }

        public Builder setCallback(OperationCallback eventCallback) {
            callback = eventCallback;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public OperationDialog build() {
            return new OperationDialog(activity, message, confirmText, cancelText, cancelable, callback);
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }
    }
}
