package unnamed;

import android.content.Context;

public class DownloadStartInterceptor implements DownloadInterceptor {

    @Override
    public boolean shouldInterceptDownload(com.ss.android.downloadad.api.a.b model, int downloadScene, DownloadInterceptCallback downloadModel) {
        if (model == null) {
            // Return early if no download information is provided
            return false;
        }
        // The stored info is looked up by model.a(). The launcher's result decides whether the
        // download is intercepted.
        return DownloadLauncher.launch(model,
                AdDownloadService.getInstance((Context) null).getDownloadInfo(model.a()),
                downloadScene, downloadModel);
    }
}
