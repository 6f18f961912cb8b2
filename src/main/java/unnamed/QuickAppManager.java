/*
 * Keeps one shared manager that launches a quick app for a download model and later checks the
 * outcome. bindQuickApp opens the app, stores a fallback Runnable under the model id, registers
 * the model with DownloadModelManager and schedules a check after the configured interval.
 * onCheckResult reports each outcome through handleResult. For type 7, a failed check posts the
 * stored fallback to the main thread. unbindQuickApp removes the fallback before the check runs.
 */
package unnamed;

import android.text.TextUtils;

import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.downloadad.api.download.AdDownloadController;
import com.ss.android.downloadad.api.download.AdDownloadModel;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.concurrent.ConcurrentHashMap;

public class QuickAppManager {

    public static volatile QuickAppManager instance;
    public static final long DEFAULT_CHECK_INTERVAL = 1200L;
    public static String TAG = "xl1";
    /**
     * Maps download id to its fallback Runnable; entries leave through unbindQuickApp or a type-7
     * check result.
     */
    public ConcurrentHashMap<Long, Runnable> pendingRunnables = null;

    public static QuickAppManager getInstance() {
        if (instance == null) {
            synchronized (QuickAppManager.class) {
                if (instance == null) {
                    instance = new QuickAppManager();
                }
            }
        }

        return instance;
    }

    // 上报快应用检查结果
    private void handleResult(long downloadId, boolean success, int type) {
        // Every outcome is forwarded; a success additionally triggers a report through
        // AdDownloadContext.
        DownloadEventManager.getInstance().handleQuickAppResult(downloadId, success, type);
        if (success) {
            AdDownloadContext.getInstance().report(null, null, null, null,
                    null, 3);
        }
    }


    public QuickAppManager() {
        pendingRunnables = new ConcurrentHashMap<>();
    }


    public void unbindQuickApp(long id) {
        Logger.log(TAG, "unBindQuickApp start", null);
        Logger.log(TAG, "unBindQuickApp next", null);
        if (pendingRunnables != null) {
            // Once removed, a later failed check finds no fallback to run.
            pendingRunnables.remove(id);
        }
    }

    public void bindQuickApp(DownloadModel mAd, DownloadEventConfig mEventConfig, Runnable mOnItemClickListener) {
        Logger.log(TAG, "bindQuickApp start", null);

        if (mAd != null && mAd.getQuickAppModel() != null) {
            // Does nothing unless the model and its quick app model exist and b() returns a
            // non-empty value.
            if (!TextUtils.isEmpty(mAd.getQuickAppModel().b())) {

                QuickAppLauncher.open(AdDownloadContext.getContext(), mAd.getQuickAppModel().b());
                Logger.log(TAG, "bindQuickApp next", null);

                // A second bind with the same id replaces the earlier fallback.
                pendingRunnables.put(mAd.getId(), mOnItemClickListener);
                DownloadModelManager.getInstance().setModel(mAd);
                DownloadModelManager.getInstance().setEventConfig(mAd.getId(), mEventConfig);
                DownloadModelManager.getInstance().setController(mAd.getId(), new AdDownloadController.Builder().build());
                // Passes a null listener, which works because the type-7 branch never calls the
                // listener.
                scheduleCheck(null, 7, mAd);
            }
        }
    }

    public void scheduleCheck(final QuickAppListener listener, final int type, final DownloadModel model) {
        TaskScheduler.getInstance().schedule(new QuickCheckCallback() {
            @Override
            public void onResult(boolean result) {
                onCheckResult(listener, result, type, model);
            }
        }, getCheckInterval());
    }

    /**
     * model must be non-null, since its id is read unconditionally.
     */
    public void onCheckResult(final QuickAppListener listener, boolean result, final int type, DownloadModel model) {
        if (model instanceof AdDownloadModel) {
            ((AdDownloadModel) model).setFunnelType(3);
        }
        long downloadId = model.getId();
        // Types 4 and 5 report with handleResult types 2 and 1. For those types the listener is
        // called only on failure, so it must be non-null then. Any other type does nothing.
        switch (type) {
            case 4:
                if (!result) {
                    handleResult(downloadId, false, 2);
                    listener.onDownloadCheckResult(false);
                } else {
                    handleResult(downloadId, true, 2);
                }
                break;
            case 5:
                if (!result) {
                    handleResult(downloadId, false, 1);
                    listener.onOpenCheckResult(false);
                } else {
                    handleResult(downloadId, true, 1);
                }
                break;
            case 7:
                // Removed whatever the result, so the fallback runs at most once.
                Runnable runnable = pendingRunnables.remove(downloadId);
                if (result) {
                    DownloadEventManager.getInstance().setStatus(downloadId, 1);
                    handleResult(downloadId, true, 1);
                } else {

                    if (runnable != null) {
                        // Posted to the main handler so the fallback runs on the UI thread.
                        AppExecutor.getInstance().getMainHandler().post(runnable);
                    }
                    handleResult(downloadId, false, 1);
                }
            default:

                break;
        }
    }

    public long getCheckInterval() {
        // Falls back to DEFAULT_CHECK_INTERVAL (1200) when settings lack the key.
        long val = AdDownloadContext.getSettings().optLong("quick_app_check_internal", DEFAULT_CHECK_INTERVAL);
        return val;
    }

    public static boolean isDownloadInvalid(DownloadInfo downloadInfo) {
        return downloadInfo == null || downloadInfo.m1() == 0 || downloadInfo.m1() == -4;
    }
}
