/*
 * Relays size changes to a FunctionCallbackView held through a weak reference, so the adapter does
 * not keep the view from being garbage collected.
 */
package unnamed;

import java.lang.ref.WeakReference;

import me.panpf.sketch.viewfun.FunctionCallbackView;

public class FunctionCallbackAdapter  implements SizeCallback{
    public WeakReference<FunctionCallbackView> viewRef;

    public FunctionCallbackAdapter(FunctionCallbackView view) {
        viewRef = new WeakReference<FunctionCallbackView>(view);
    }

    @Override
    public void onSizeChanged(int w, int h) {
        // Once the view has been collected, get returns null and the whole call does nothing.
        FunctionCallbackView view = viewRef.get();
        if(view != null) {
            if(view.getFunctions().m(w, h)) {
                view.invalidate();
            }

            SizeCallback callback = view.d;
            if(callback != null) {
                callback.onSizeChanged(w, h);
            }

        }
    }
}
