/*
 * Relays image-load events to a view held only weakly, so the view can be collected while a load
 * is pending, and events arriving after that do nothing. For each event it calls the matching
 * method on view.getFunctions() and invalidates the view when that returns true. It then forwards
 * the same event to view.c when that is non-null.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

import me.panpf.sketch.viewfun.FunctionCallbackView;

public class WeakViewCallback implements SketchDisplayCallback {
    public WeakReference<FunctionCallbackView> viewRef;

    public WeakViewCallback(FunctionCallbackView view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void onStarted() {
        // Dereferenced afresh in each callback, because the view may be collected between events.
        FunctionCallbackView view = viewRef.get();
        if (view == null) {
            return;
        }
        if (view.getFunctions().f()) {
            view.invalidate();
        }
        SketchDisplayCallback callback = view.c;
        if (callback != null) {
            callback.onStarted();
        }
    }

    @Override
    public void onError(@NonNull ImageLoadError error) {
        FunctionCallbackView view = viewRef.get();
        if (view == null) {
            return;
        }
        if (view.getFunctions().e(error)) {
            view.invalidate();
        }
        ImageEventListener callback = view.c;
        if (callback != null) {
            callback.onError(error);
        }
    }

    @Override
    public void onCanceled(@NonNull ImageLoadCancel cancel) {
        FunctionCallbackView view = viewRef.get();
        if (view == null) {
            return;
        }
        if (view.getFunctions().c(cancel)) {
            view.invalidate();
        }
        ImageEventListener callback = view.c;
        if (callback != null) {
            callback.onCanceled(cancel);
        }
    }

    @Override
    public void onCompleted(@NonNull Drawable drawable, @NonNull ImageDataSource dataSource, @NonNull ImageDisplayOptions options) {
        FunctionCallbackView view = viewRef.get();
        if (view == null) {
            return;
        }
        if (view.getFunctions().d(drawable, dataSource, options)) {
            view.invalidate();
        }
        SketchDisplayCallback callback = view.c;
        if (callback != null) {
            callback.onCompleted(drawable, dataSource, options);
        }
    }
}
