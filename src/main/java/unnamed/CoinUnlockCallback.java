/*
 * Supplies the content and button bindings for a DialogHelper two-button dialog. fillContent asks
 * whether to spend the item's unlock cost, cancel only dismisses, and confirm dismisses and then
 * sends a ContentUnlockRequest for the news id. When data comes back, onUnlocked stores the new
 * coin balance, shows a toast and recreates the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.bean.content.ContentDetailBean;
import com.zaltevex.corelibrary.bean.content.ContentUnlockBean;

/**
 * Confirm dialog for unlocking a news item with coins. On success the coin count is stored and the
 * detail page is reloaded, now unlocked.
 */
public class CoinUnlockCallback implements DialogHelper.TwoButtonCallback {

    public final ContentDetailBean bean;
    public final String type;
    public final Context context;

    public CoinUnlockCallback(ContentDetailBean bean, String type, Context context) {
        this.bean = bean;
        this.type = type;
        this.context = context;
    }

    public String getCostText() {
        // Appends the currency word to the consume amount, so a cost of 50 reads "50金币".
        return bean.getNews().getUnlock_condition().getConsume() + "金币";
    }

    @Override
    public void fillContent(FrameLayout content) {
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(ResourceUtils.getColor(R.color.normal_black_text));
        // The type argument is placed in the question, so type "文章" asks to unlock "该文章".
        text.setText("确定花费" + getCostText() + "解锁该" + type + "吗？");
        content.addView(text);
    }

    @Override
    public void bindCancelButton(Button btn, FrameLayout content, AlertDialog dialog) {
        btn.setOnClickListener(v -> dialog.dismiss());
    }

    @Override
    public void bindConfirmButton(Button btn, FrameLayout content, AlertDialog dialog) {
        // The dialog closes before the request starts, so nothing is left open while it runs; only
        // onData is overridden, and other outcomes follow RequestResultCallback's defaults.
        btn.setOnClickListener(v -> {
            dialog.dismiss();
            RequestManager.getInstance().execute(new RequestTask<>(new ContentUnlockRequest(bean.getNews().getId()), new RequestResultCallback<ContentUnlockBean>() {
                @Override
                public void onData(ContentUnlockBean data) {
                    onUnlocked(data);
                }
            }));
        });
    }

    public void onUnlocked(ContentUnlockBean data) {
        // With no currency in the reply the stored coin count is left as it was.
        if (data.getCurrency() != null) {
            UserSession.setCoin(context, data.getCurrency().getCoin());
        }
        ToastUtils.show("解锁成功");
        // Only a live Activity is recreated, which reloads the page in its unlocked state; any
        // other context just gets the toast.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            ((Activity) context).recreate();
        }
    }
}
