/*
 * Shows or collects the code of the friend who invited the user. createView builds a text line and
 * an input row; bindData shows the stored code if there is one, otherwise shows the input row and
 * wires the button to send the typed code through MyInputInvitationCodeProtocol. On success the
 * bean and the view switch to the filled-in state.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltevex.corelibrary.bean.my.InputInvitationCodeBean;
import com.zaltevex.corelibrary.bean.my.MyInvitationBean;
import com.zaltevex.corelibrary.http.my.MyInputInvitationCodeProtocol;

/**
 * The inviter's code: shown once filled in, otherwise a field to enter and submit it.
 */
public class FriendInvitationHolder extends ContentHolder<MyInvitationBean> {

    public TextView invitedText;
    public LinearLayout inputRow;
    public EditText codeEdit;
    public Button submitButton;

    public FriendInvitationHolder(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = ResourceUtils.dp2px(12);
        layout.setPadding(padding, padding, padding, padding);
        invitedText = new TextView(getContext());
        layout.addView(invitedText);
        inputRow = new LinearLayout(getContext());
        codeEdit = new EditText(getContext());
        codeEdit.setHint("输入好友的邀请码");
        // Width 0 with weight 1 gives the field all space the button leaves; -2 is wrap_content
        // for the height.
        inputRow.addView(codeEdit, new LinearLayout.LayoutParams(0, -2, 1));
        submitButton = new Button(getContext());
        submitButton.setText("提交");
        inputRow.addView(submitButton);
        layout.addView(inputRow);
        return layout;
    }

    @Override
    public void bindData(MyInvitationBean data) {
        if (!StringFormatter.isBlankOrNull(data.getInvited_code())) {
            showInvited(data.getInvited_code());
            return;
        }
        invitedText.setVisibility(View.GONE);
        inputRow.setVisibility(View.VISIBLE);
        // Set again on every bind, replacing the previous listener, so it acts on the bean last
        // bound.
        submitButton.setOnClickListener(v -> {
            String code = codeEdit.getText().toString().trim();
            // Spaces are trimmed first, so input of only spaces is refused with a toast.
            if (code.isEmpty()) {
                ToastUtils.show("请输入邀请码");
                return;
            }
            // Disabled while the request runs so repeated taps do not send it twice; onFinish
            // turns it back on.
            submitButton.setEnabled(false);
            RequestManager.getInstance().execute(new RequestTask<>(new MyInputInvitationCodeProtocol() {
                @Override
                public String getCode() {
                    return code;
                }
            }, new RequestResultCallback<InputInvitationCodeBean>() {
                @Override
                public void onData(InputInvitationCodeBean result) {
                    // Storing the code in the bean means a later bindData with the same bean shows
                    // the filled state rather than the input row.
                    data.setInvited_code(code);
                    showInvited(code);
                    ToastUtils.show("填写成功");
                }

                @Override
                public void onFinish() {
                    submitButton.setEnabled(true);
                }
            }));
        });
    }

    public void showInvited(String code) {
        invitedText.setVisibility(View.VISIBLE);
        invitedText.setText("已填写邀请码：" + code);
        inputRow.setVisibility(View.GONE);
    }
}
