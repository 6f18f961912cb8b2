/*
 * Builds a web page request for a fixed ad endpoint: the constructor sets requestUrl through
 * urlHelper, and getHeaders sends a single fet header with a fixed comma-separated value.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

public class BaiduAdRequest extends BaseWebPage {

    public BaiduAdRequest(Context context, Activity activity, AdBrowser.BrowserConfig config) {
        super(context, activity, config);
        requestUrl = urlHelper.buildUrl("http://mobads.baidu.com/cpro/ui/mads.php");
    }

    @Override
    public HashMap<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("fet", "ANTI,MSSP,VIDEO,NMON");
        return headers;
    }

    @Override
    public String getTypeName() {
        // Adds nothing; the type name comes from the parent class.
        return super.getTypeName();
    }
}
