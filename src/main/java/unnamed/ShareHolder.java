/*
 * A content holder whose view is a single centred text. bindData hides the row when there is no
 * news detail. Otherwise it labels the row with the share coin reward and opens the share popup on
 * tap.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.bean.content.ContentDetailBean;

/**
 * Share row under a content body: opens the share popup for the content, with the coin reward
 * for sharing when there is one.
 */
public class ShareHolder extends ContentHolder<ContentDetailBean> {

    public TextView shareText;

    public ShareHolder(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        // createView must run before bindData, because bindData writes to this field.
        shareText = new TextView(getContext());
        shareText.setGravity(Gravity.CENTER);
        int padding = ResourceUtils.dp2px(12);
        shareText.setPadding(padding, padding, padding, padding);
        shareText.setTextColor(ResourceUtils.getColor(R.color.main_color_f2c31b));
        return shareText;
    }

    @Override
    public void bindData(ContentDetailBean data) {
        this.data = data;
        if (data == null || data.getNews() == null) {
            shareText.setVisibility(View.GONE);
            return;
        }
        String coin = data.getNews().getShare_reward_coin();
        // A blank coin value or "0" shows the plain 分享 label. A coin value of "5" gives 分享 +5金币.
        shareText.setText(StringFormatter.isBlankOrNull(coin) || "0".equals(coin) ? "分享" : "分享 +" + coin + "金币");
        // The lambda captures this data object, so binding new data replaces both the label and
        // the target of the popup.
        shareText.setOnClickListener(v -> PopupUtil.showSharePopup(data));
    }
}
