/*
 * Builds the dialog through DialogHelper's two-button callback. fillContent puts a centered
 * warning text into the content frame, cancel only dismisses, and confirm dismisses and then runs
 * AccountCancelRequest through RequestManager. Logout, the toast and finishing the activity all
 * happen inside handleData, so they run only when the request task hands data back. The activity
 * passed to show is captured by every listener and must still be alive when the reply arrives.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.bean.RequestResult;

/**
 * The "···" menu of the profile page: 注销账号. The server refuses while the account does not meet
 * the conditions of the privacy policy; after it agrees the user is logged out.
 */
public class MoreMenuHelper {

    public static void show(Activity activity) {
        DialogHelper.showTwoButtonDialog(activity, "注销账号", new DialogHelper.TwoButtonCallback() {
            @Override
            public void fillContent(FrameLayout content) {
                TextView text = new TextView(activity);
                text.setGravity(Gravity.CENTER);
                text.setTextColor(ResourceUtils.getColor(R.color.normal_black_text));
                text.setText("账号注销后将无法恢复，账号中的金币、余额、礼包码等资产和权益将一并清除，确定注销吗？");
                content.addView(text);
            }

            @Override
            public void bindCancelButton(Button btn, FrameLayout content, AlertDialog dialog) {
                btn.setOnClickListener(v -> dialog.dismiss());
            }

            @Override
            public void bindConfirmButton(Button btn, FrameLayout content, AlertDialog dialog) {
                btn.setText("注销");
                btn.setOnClickListener(v -> {
                    // Dismissing before sending means the confirm button can't be tapped again
                    // while the request is in flight.
                    dialog.dismiss();
                    RequestManager.getInstance().execute(new RequestTask<>(new AccountCancelRequest(), new RequestResultCallback<Object>() {
                        @Override
                        public void handleData(RequestResult<Object> data) {
                            // logout2 runs first, then the toast, and finish comes last, so the
                            // session ends before the page that opened the menu closes.
                            UserSession.logout2(activity);
                            ToastUtils.show("账号已注销");
                            activity.finish();
                        }
                    }));
                });
            }
        });
    }
}
