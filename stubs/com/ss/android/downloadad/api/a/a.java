// Stand-in for the Pangle download library ad download info interface (minified name) (not served by any registry); used only by code nothing in the app reaches.
package com.ss.android.downloadad.api.a;

import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;
import org.json.JSONObject;
import java.util.List;

public interface a {
    String a();

    long b();

    boolean c();

    String d();

    String e();

    String f();

    JSONObject g();

    int h();

    String i();

    String j();

    JSONObject k();

    long l();

    boolean m();

    List<String> n();

    Object o();

    JSONObject p();

    boolean q();

    JSONObject r();

    int s();

    int t();

    DownloadModel u();

    DownloadEventConfig v();

    DownloadController w();
}
