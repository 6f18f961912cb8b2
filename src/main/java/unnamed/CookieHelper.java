/*
 * Returns the WebView cookie string stored for url, or null when none is stored.
 */
package unnamed;

import android.webkit.CookieManager;

public class CookieHelper {

    public static String getCookie(String url) {
        return CookieManager.getInstance().getCookie(url);
    }
}
