// Stand-in for the Pangle download library download service interface (jadx name) (not served by any registry); used only by code nothing in the app reaches.
package com.ss.android.download.api;

import android.content.Context;
import com.ss.android.download.api.config.IDownloadButtonClickListener;
import com.ss.android.download.api.config.w;
import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.download.DownloadStatusChangeListener;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface b_2 {
    void a(String tag, long id, int type);

    void a(String tag, long id, int type, DownloadEventConfig downloadEventConfig, DownloadController downloadController);

    void a(String tag, long id, int type, DownloadEventConfig downloadEventConfig, DownloadController downloadController, DownloadModel downloadModel);

    void a(String tag, long id, int type, DownloadEventConfig downloadEventConfig, DownloadController downloadController, w downloadStatusChangeListener, IDownloadButtonClickListener downloadButtonClickListener);

    com.ss.android.downloadad.api.a_2 b();

    a_2 a();

    void a(String tag, int id, DownloadEventConfig downloadEventConfig);

    void a(String tag, int id);

    void a(int id, DownloadStatusChangeListener listener, DownloadModel downloadModel);

    void a(Context context, int id, DownloadStatusChangeListener listener, DownloadModel downloadModel);

    com.ss.android.downloadad.api.b c();

    void a(com.ss.android.download.api.download.a.a downloadStatusChangeListener);

    void b(com.ss.android.download.api.download.a.a downloadListener);

    boolean b(String url);

    void a(String tag, boolean isEnabled);

    void a(String url);

    DownloadInfo c(String url);

    DownloadInfo a(String url, String name);
}
