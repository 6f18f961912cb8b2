/*
 * Exposes app methods to a WebView's JavaScript. Through these calls, pages can read the app type
 * and stored authorization, start login, and share content. The login-requested flag lets the host
 * activity tell, once login returns, that the page asked for it.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.webkit.JavascriptInterface;

import com.zaltevex.corelibrary.activities.login.LoginActivity;

public class WebJsBridge {

    public Activity activity;
    /**
     * This flag is set by gotoLogin and never reset here, so the host must clear it with the
     * setter.
     */
    public boolean loginRequested = false;

    public boolean isLoginRequested() {
        return loginRequested;
    }

    public void setLoginRequested(boolean loginRequested) {
        this.loginRequested = loginRequested;
    }

    public WebJsBridge(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public String getAppType() {
        return String.valueOf(BuildSettings.getInstance().getType());
    }

    @JavascriptInterface
    public String getAuthorization() {
        // A blank or missing token is returned as an empty string, never null. The cache is read
        // twice, once to test and once to return.
        if (!StringFormatter.isBlankOrNull(DataCache.get("Auth"))) {
            return DataCache.get("Auth");
        }
        return "";
    }

    @JavascriptInterface
    public void gotoLogin() {
        LogUtils.i("gotoLogin()");
        // The flag is set before the login screen opens, so it is already true when the host
        // resumes.
        setLoginRequested(true);
        LoginActivity.start(activity);
    }

    @JavascriptInterface
    public void startSharing(String title, String content, String url) {
        ClipboardManager clipboard = (ClipboardManager) ResourceUtils.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the title is placed on the clipboard; all three values are then passed to
        // PopupUtil.share.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", title));
        PopupUtil.share(title, content, url);
    }

}
