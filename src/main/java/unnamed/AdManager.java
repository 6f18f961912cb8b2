/*
 * Lazily created singleton; its loader, executor and handler are fields built once with it and
 * shared by all callers.
 */
package unnamed;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Ad glue singleton: creates Pangle ad loaders, holds the H5 ad loader, runs ad callbacks on its
 * own thread and logs ad errors.
 */
public class AdManager {

    public interface ExceptionHandler {
        void handle(Exception e);
    }

    public static AdManager instance;

    public final AdLoader adLoader = new AdLoader();
    /**
     * One worker thread, so tasks handed to it run one at a time in submission order.
     */
    public final Executor executor = Executors.newSingleThreadExecutor();
    /**
     * Logs only the exception's string form, without the stack trace.
     */
    public final ExceptionHandler exceptionHandler = e -> LogUtils.error(String.valueOf(e));

    /**
     * Synchronized so two threads asking first cannot each build an instance.
     */
    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public TTAdNative createAdNative(Context context) {
        return TTAdManagerHolder.get().createAdNative(context);
    }

    public AdLoader getAdLoader() {
        return adLoader;
    }

    public Executor getExecutor() {
        return executor;
    }

    public ExceptionHandler getExceptionHandler() {
        return exceptionHandler;
    }
}
