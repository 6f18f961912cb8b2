// Stand-in for the Pangle download library JSON helper (minified name) (not served by any registry); used only by code nothing in the app reaches.
package com.ss.android.download.api.f;

import org.json.JSONObject;

public class b {
    public static long a(JSONObject json, String key) {
        return json.optLong(key);
    }
}
