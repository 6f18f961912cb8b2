/*
 * A Runnable that loads one page of a JsonRequest on the thread that runs it. It then posts
 * onSuccess or onFailure to the main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.google.common.reflect.TypeToken;

/**
 * Runs its request for one page off the main thread and hands the parsed result, or the failure
 * message, to the callback on the main thread.
 */
public class RequestTask<T> implements Runnable {

    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public final JsonRequest request;
    public final ResultCallback callback;
    public final int page;

    public RequestTask(JsonRequest<?> request, ResultCallback<?> callback) {
        // Uses the request's current page, read when the task is built rather than when it runs.
        this(request, callback, request.getCurrent());
    }

    public RequestTask(JsonRequest<?> request, ResultCallback<?> callback, int page) {
        this.request = request;
        this.callback = callback;
        this.page = page;
    }

    @Override
    public void run() {
        try {
            // If the request has no result type yet, Guava resolves the callback class's
            // ResultCallback type argument; a callback class declaring ResultCallback<Foo> gives
            // Foo.
            if (request.mResultType == null && callback != null) {
                request.mResultType = TypeToken.of(callback.getClass())
                        .resolveType(ResultCallback.class.getTypeParameters()[0]).getType();
            }
            Object result = request.loadData(page, false);
            // A null result is turned into a failure, so onSuccess never receives null.
            if (result == null) {
                throw new IllegalStateException("empty result");
            }
            MAIN_HANDLER.post(() -> {
                // The null check happens on the main thread; with no callback, delivery is simply
                // skipped.
                if (callback != null) {
                    callback.onSuccess(result);
                }
            });
        } catch (Throwable e) {
            LogUtils.error(String.valueOf(e));
            MAIN_HANDLER.post(() -> {
                if (callback != null) {
                    callback.onFailure(String.valueOf(e.getMessage()));
                }
            });
        }
    }
}
