/*
 * Builds its view in code: a vertical layout with 12dp padding, a row holding the code text and a
 * copy button, and a count line below it. bindData fills both texts from a MyInvitationBean and
 * sets a new copy listener on every call, so the button always copies the code of the bean bound
 * last. createView must run before bindData, because bindData uses the views that createView
 * stores in the fields.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltevex.corelibrary.bean.my.MyInvitationBean;

/**
 * My invitation code with a copy button, and today's invitations against the daily limit.
 */
public class MyInvitationHolder extends ContentHolder<MyInvitationBean> {

    public TextView codeText;
    public Button copyButton;
    public TextView countText;

    public MyInvitationHolder(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // dp2px turns 12dp into pixels for the current screen; the same value pads all four sides.
        int padding = ResourceUtils.dp2px(12);
        layout.setPadding(padding, padding, padding, padding);
        LinearLayout codeRow = new LinearLayout(getContext());
        codeText = new TextView(getContext());
        // Width 0 with weight 1 lets the code text take all the row width the copy button leaves;
        // -2 is wrap_content for the height.
        codeRow.addView(codeText, new LinearLayout.LayoutParams(0, -2, 1));
        copyButton = new Button(getContext());
        copyButton.setText("复制");
        codeRow.addView(copyButton);
        layout.addView(codeRow);
        countText = new TextView(getContext());
        layout.addView(countText);
        return layout;
    }

    @Override
    public void bindData(MyInvitationBean data) {
        codeText.setText("我的邀请码：" + data.getInvitation_code());
        // With 3 sent of a daily limit of 10 this shows 今日已邀请 3/10; both numbers go straight from
        // the bean, with no check that the first stays below the second.
        countText.setText("今日已邀请 " + data.getToday_invitation_num() + "/" + data.getMax_invitation_num());
        copyButton.setOnClickListener(v -> {
            // The clipboard is read when the button is tapped, not when data is bound.
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // The label invitation_code only describes the clip; the copied text is the bean's
            // code itself.
            clipboard.setPrimaryClip(ClipData.newPlainText("invitation_code", data.getInvitation_code()));
            ToastUtils.show("已复制邀请码");
        });
    }
}
