/*
 * Acts as a lazily created process-wide singleton that sets up the download SDK and forwards ad
 * download requests to the shared AppExecutor and other singletons. Construction runs initSdk,
 * which initializes ConfigManager first and then gives one DownloadExecutor to both
 * DownloadDispatcher and Downloader. The action, listener bind and unbind, tag and URL handling
 * calls are wrapped in Runnables passed to ThreadUtils.runOnMainThread. Callback registration, URL
 * checks and download info lookups run on the caller's thread. The list queries build their
 * answers from ConfigManager's context and the download singletons, and return empty lists rather
 * than null when there is no context or no data.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.MainThread;

import com.ss.android.download.api.a_2;
import com.ss.android.download.api.b_2;
import com.ss.android.download.api.c_2;
import com.ss.android.download.api.config.IDownloadButtonClickListener;
import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.download.DownloadStatusChangeListener;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Facade of the ad download APIs.
 */
public class AdDownloadService implements b_2 {

    /**
     * In this class it is written only through setInstance; volatile so that a thread reading it
     * outside the lock sees the instance assigned inside the main-thread Runnable.
     */
    public static volatile AdDownloadService sInstance;
    /** Guarded by the class lock; set once the construction has been posted. */
    private static boolean sCreationPosted;
    /**
     * Taken from AppExecutor.getInstance() at construction; every forwarded action, bind, callback
     * registration and URL check in this class goes through it via getDownloadManager.
     */
    public final AppExecutor downloadManager;
    public final com.ss.android.downloadad.api.a_2 adDownloadListener;
    public final a_2 eventListener;
    public com.ss.android.downloadad.api.b adConfig;
    public c_2 downloadConfig;
    /**
     * Wall-clock milliseconds, set at construction and again by updateLastRefreshTime; this class
     * reads it only in getLastRefreshTime.
     */
    public long lastRefreshTime;

    /**
     * Returns its argument so it can be used inside an expression; it overwrites sInstance
     * unconditionally, without taking the class lock or touching sCreationPosted.
     */
    public static AdDownloadService setInstance(AdDownloadService adDownloadService) {
        sInstance = adDownloadService;
        return adDownloadService;
    }

    /**
     * Static bridge that the anonymous Runnables below use to reach the private getDownloadManager
     * of the given instance.
     */
    public static AppExecutor getManagerOf(AdDownloadService adDownloadService) {
        return adDownloadService.getDownloadManager();
    }

    /**
     * The executor, event listener and timestamp are set before initSdk runs, and
     * adDownloadListener is created only after the whole SDK setup has returned.
     */
    public AdDownloadService(Context context) {
        downloadManager = AppExecutor.getInstance();
        eventListener = new EventListenerImpl();
        lastRefreshTime = System.currentTimeMillis();
        initSdk(context);
        adDownloadListener = AdDownloadListenerFactory.create();
    }

    private void initSdk(Context context) {
        // Runs first, so every ConfigManager.getContext() call below comes after init has been
        // given the context.
        ConfigManager.init(context);
        Downloader.getInstance(ConfigManager.getContext());

        DownloadModelManager.getInstance().init();

        DownloadDispatcher.getInstance().init(ConfigManager.getContext(),
                "misc_config",
                new MiscConfigHandler(),
                new ContextHandler(context),
                new ConfigCallback());  // 设置各种模块的初始化。

        // One executor object is shared: the same instance is handed to DownloadDispatcher and
        // then to Downloader, so both hold the same executor.
        DownloadExecutor downloadExecutor = new DownloadExecutor();

        DownloadDispatcher.getInstance().setExecutor(downloadExecutor);

        // Downloader is fetched here with the raw context argument, whereas the earlier call used
        // ConfigManager.getContext().
        Downloader.getInstance(context)
                .setDownloadExecutor(downloadExecutor);

        DownloadDispatcher.getInstance()
                .setHandler(new DispatcherHandler());

        DownloaderSettings.setListener(new DownloaderListener());

        DownloadDispatcher.getInstance()
                .setMonitor(MonitorProvider.getInstance());
    }

    public static AdDownloadService getInstance(final Context context) {
        if (sInstance == null) {
            synchronized (AdDownloadService.class) {
                // Checking sCreationPosted as well as sInstance stops a second Runnable from being
                // posted while the first has not yet assigned sInstance; once set, the flag is
                // never cleared in this class.
                if (sInstance == null && !sCreationPosted) {
                    sCreationPosted = true;
                    // The instance is created asynchronously, so the first call may still return null.
                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            setInstance(new AdDownloadService(context));
                        }
                    });
                }
            }
        }
        return sInstance;
    }

    private AppExecutor getDownloadManager() {
        return downloadManager;
    }

    /**
     * Hands the call to AppExecutor.handleAction inside a Runnable on the main thread; the three
     * overloads below follow the same pattern and differ only in which extra objects they pass
     * through unchanged.
     */
    @MainThread
    @Override
    public void a(final String tag, final long id, final int type) {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdDownloadService.getManagerOf(AdDownloadService.this)
                        .handleAction(tag, id, type);
            }
        });
    }

    @MainThread
    @Override
    public void a(final String tag, final long id, final
    int type, final DownloadEventConfig downloadEventConfig,
                  final DownloadController downloadController) {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdDownloadService.getManagerOf(AdDownloadService.this)
                        .handleActionWithController(tag, id, type, downloadEventConfig, downloadController);
            }
        });
    }

    @MainThread
    @Override
    public void a(final String tag, final long id, final int type,
            final DownloadEventConfig downloadEventConfig, final DownloadController downloadController,
                  final DownloadModel downloadModel) {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdDownloadService.getManagerOf(AdDownloadService.this)
                        .handleActionWithModel(tag, id, type, downloadEventConfig, downloadController, downloadModel);
            }
        });
    }

    @MainThread
    @Override
    public void a(final String tag, final long id, final int type,
            final DownloadEventConfig downloadEventConfig, final DownloadController downloadController,
                  final com.ss.android.download.api.config.w downloadStatusChangeListener,
                  final IDownloadButtonClickListener downloadButtonClickListener) {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdDownloadService.getManagerOf(AdDownloadService.this)
                        .handleActionWithClickListener(tag, id, type,
                        downloadEventConfig, downloadController,
                        downloadStatusChangeListener, downloadButtonClickListener);
            }
        });
    }

    /**
     * Returns the listener created at the end of the constructor; it is never recreated.
     */
    @Override
    public com.ss.android.downloadad.api.a_2 b() {
        return adDownloadListener;
    }

    @Override
    public a_2 a() {
        return eventListener;
    }

    /**
     * Forwards to the five-argument overload with id 0, the int argument in the type position and
     * a null controller; that overload posts again, so the AppExecutor call happens inside a
     * second Runnable.
     */
    @MainThread
    @Deprecated
    @Override
    public void a(final String tag, final int id, final
    DownloadEventConfig downloadEventConfig) {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                a(tag, 0, id, downloadEventConfig, null);
            }
        });
    }

    @MainThread
    @Override
    public void a(final String tag, final int id) {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdDownloadService.getManagerOf(AdDownloadService.this)
                        .unbindListener(tag, id);
            }
        });
    }

    /**
     * Same as the Context overload below, except that bindListener receives a null context.
     */
    @MainThread
    @Override
    public void a(final int id, final DownloadStatusChangeListener listener,
                  final DownloadModel downloadModel) {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdDownloadService.getManagerOf(AdDownloadService.this)
                        .bindListener(null, id, listener, downloadModel);
            }
        });
    }

    @MainThread
    @Override
    public void a(final Context context, final int id,
                  final DownloadStatusChangeListener listener,
                  final DownloadModel downloadModel) {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdDownloadService.getManagerOf(AdDownloadService.this)
                        .bindListener(context, id, listener, downloadModel);
            }
        });
    }

    /**
     * Fetched from AdConfigProvider on first use and cached in adConfig; if the provider returns
     * null, the lookup is repeated on the next call.
     */
    @Override
    public com.ss.android.downloadad.api.b c() {
        if (adConfig == null) {
            adConfig = AdConfigProvider.getInstance();
        }
        return adConfig;
    }

    @Deprecated
    public c_2 getDownloadConfig() {
        if (downloadConfig == null) {
            downloadConfig = DownloadConfigProvider.getInstance();
        }
        return downloadConfig;
    }

    /**
     * Unlike the action methods, registration and unregistration call AppExecutor directly on the
     * caller's thread.
     */
    @Override
    public void a(com.ss.android.download.api.download.a.a downloadStatusChangeListener) {
        getDownloadManager().registerCallback(downloadStatusChangeListener);
    }

    @Override
    public void b(com.ss.android.download.api.download.a.a downloadListener) {
        getDownloadManager().unregisterCallback(downloadListener);
    }

    /**
     * Also runs on the caller's thread and returns AppExecutor.check's result as is.
     */
    @Override
    public boolean b(String url) {
        return getDownloadManager().check(url);
    }

    @MainThread
    @Override
    public void a(final String tag, final boolean isEnabled) {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdDownloadService.getManagerOf(AdDownloadService.this)
                        .setTagEnabled(tag, isEnabled);
            }
        });
    }

    @MainThread
    @Override
    public void a(final String url) {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdDownloadService.getManagerOf(AdDownloadService.this)
                        .handleUrl(url);
            }
        });
    }

    /**
     * These three getters return the singletons directly and keep no reference to them in this
     * instance.
     */
    public DownloadRepository getDownloadRepository() {
        return DownloadRepository.getInstance();
    }

    public AdStatsManager getAdStatsManager() {
        return AdStatsManager.getInstance();
    }

    public AppInfoManager getAppInfoManager() {
        return AppInfoManager.getInstance();
    }

    public long getLastRefreshTime() {
        return lastRefreshTime;
    }

    public void updateLastRefreshTime() {
        lastRefreshTime = System.currentTimeMillis();
    }

    /**
     * A null or empty url returns null before DownloadDispatcher is consulted.
     */
    @Override
    public DownloadInfo c(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return DownloadDispatcher.getInstance().getDownloadInfo(ConfigManager.getContext(), url);
    }

    /**
     * With a null or empty name the lookup falls back to c(url), which searches through
     * DownloadDispatcher; with a name it asks Downloader for the url and name pair instead.
     */
    @Override
    public DownloadInfo a(String url, String name) {
        if (TextUtils.isEmpty(name)) {
            return c(url);
        }
        return Downloader.getInstance(ConfigManager.getContext())
                .getDownloadInfo(url, name);
    }

    /**
     * Returns a new mutable list, empty when ConfigManager has no context or the dispatcher
     * reports no unfinished downloads.
     */
    public List<DownloadModel> getDownloadingModels() {
        List<DownloadModel> results = new ArrayList<>();

        Context context = ConfigManager.getContext();
        if (context == null) {
            return results;
        }
        List<DownloadInfo> downloadInfos = DownloadDispatcher.getInstance()
                .getUnfinishedDownloads(context);

        if (downloadInfos == null || downloadInfos.size() == 0) {
            return results;
        }

        for (DownloadInfo downloadInfo : downloadInfos) {
            // Keeps only entries whose m1() value StatusUtils.isDownloading accepts; entries for
            // which DownloadModelManager has no model are dropped silently.
            if (StatusUtils.isDownloading(downloadInfo.m1())) {
                com.ss.android.downloadad.api.a.b adDownloadModel = DownloadModelManager.getInstance()
                        .getModel(downloadInfo);
                if (adDownloadModel != null) {
                    results.add(adDownloadModel.am());
                }
            }
        }
        return results;
    }

    /**
     * Reads the list from Downloader with DownloadConstants.DEFAULT_FILTER rather than from
     * DownloadDispatcher, and returns an empty list under the same conditions as
     * getDownloadingModels.
     */
    public List<DownloadModel> getUnfinishedModels() {

        List<DownloadModel> results = new ArrayList<>();

        if (ConfigManager.getContext() == null) {
            return results;
        }
        List<DownloadInfo> downloadInfos = Downloader.getInstance(ConfigManager.getContext())
                .getDownloadInfoList(DownloadConstants.DEFAULT_FILTER);

        if (downloadInfos == null || downloadInfos.size() == 0) {
            return results;
        }

        for (DownloadInfo downloadInfo : downloadInfos) {
            // Only infos whose m1() equals -2 are kept; matching models are unwrapped with am()
            // exactly as in getDownloadingModels.
            if (-2 == downloadInfo.m1()) {
                com.ss.android.downloadad.api.a.b adDownloadModel = DownloadModelManager.getInstance()
                        .getModel(downloadInfo);
                if (adDownloadModel != null) {
                    results.add(adDownloadModel.am());
                }
            }
        }
        return results;
    }

    public String getAppName() {
        return ConfigManager.getAppName();
    }

    /**
     * Pause and resume both delegate to ExecutorHelper and leave this class's state untouched.
     */
    public void pauseAllTasks() {
        ExecutorHelper.getInstance().pauseAll();
    }

    public void resumeAllTasks() {
        ExecutorHelper.getInstance().resumeAll();
    }

    public JSONObject getSpaceInfo() {
        JSONObject spaceJson = new JSONObject();
        // The value from SchemeUtils.getAvailableSpace(0) is divided by 1024 once here and again
        // in the comparison below.
        long availableInM = SchemeUtils
                .getAvailableSpace(0) / 1024;

        int minAvailableSize = ConfigManager.getSettings()
                .optInt("report_download_info_min_available_size", 0);

        // A setting of 0 or below, including a missing key, which optInt turns into 0, always
        // reports; otherwise the method reports only when the twice-divided figure is under the
        // setting. Example: with a setting of 2, availableInM 3072 gives 3, so an empty object is
        // returned; availableInM 1500 gives 1, so space is reported.
        if (minAvailableSize <= 0 || (availableInM / 1024) < minAvailableSize) {
            try {
                spaceJson.putOpt("space_unoccupied", availableInM);
                // space_cleanable is added only when a storage helper is set; an exception from
                // putOpt or the helper is printed, and the object built so far is returned.
                if (ConfigManager.getStorageHelper() != null) {
                    spaceJson.putOpt("space_cleanable",
                            ConfigManager.getStorageHelper().getCleanableSpace() / 1024);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return spaceJson;
    }

    /**
     * Delegates to QuickAppManager.bindQuickApp with all three arguments unchanged; nothing is
     * recorded in this class.
     */
    public void sendDownloadEvent(DownloadModel downloadModel,
                                  DownloadEventConfig downloadEventConfig, Runnable runnable) {
        QuickAppManager
                .getInstance()
                .bindQuickApp(downloadModel, downloadEventConfig, runnable);
    }

    /**
     * Passes the value to QuickAppManager.unbindQuickApp; no timeout is stored in this class.
     */
    public void setTimeout(long timeoutMill) {
        QuickAppManager
                .getInstance()
                .unbindQuickApp(timeoutMill);
    }

    public CheckerConfig getStatusHelper() {
        return CheckerConfig.getInstance();
    }

    /**
     * Each call builds a new DownloadInfoTask from the list and callback and starts it through
     * AsyncTaskUtils, with an empty Void array as the task arguments.
     */
    public void submitTask(List<DownloadInfo3> credible3,
                           DownloadInfoTask.Callback creditHandler3Listener) {
        DownloadInfoTask creditTask3 = new DownloadInfoTask(credible3, creditHandler3Listener);
        AsyncTaskUtils.execute(creditTask3, new Void[0]);
    }
}
