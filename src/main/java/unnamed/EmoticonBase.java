/*
 * An abstract emoticon page typed by its own subclass, so getView and the instantiator receive the
 * concrete page type. It stores one root view and an optional instantiator that can supply the
 * view.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * One page of an emoticon set. The page view is built once and kept; a set may supply its own
 * view through viewInstantiator.
 */
public abstract class EmoticonBase<T extends EmoticonBase> {

    /**
     * Null until setRootView is called.
     */
    public View rootView;
    public ViewInstantiator<T> viewInstantiator;

    public View getRootView() {
        return rootView;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public abstract View getView(ViewGroup parent, int position, T page);

    public interface ViewInstantiator<T> {
        View instantiateView(ViewGroup container, int position, T page);
    }
}
