// Stand-in for the Pangle download library stored ad download record (minified name) (not served by any registry); used only by code nothing in the app reaches.
package com.ss.android.downloadad.api.a;

import com.ss.android.downloadad.api.download.AdDownloadModel;
import org.json.JSONException;
import org.json.JSONObject;

public class b {
    public long id;
    public String downloadUrl;

    public static b b(JSONObject json) {
        b record = new b();
        record.id = json.optLong("id");
        record.downloadUrl = json.optString("download_url");
        return record;
    }

    public long b() {
        return id;
    }

    public String a() {
        return downloadUrl;
    }

    public AdDownloadModel am() {
        AdDownloadModel model = new AdDownloadModel();
        model.setId(id);
        model.setDownloadUrl(downloadUrl);
        return model;
    }

    public JSONObject al() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.put("download_url", downloadUrl);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
