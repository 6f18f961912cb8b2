/*
 * Base for view holders. The constructor calls createView, and in Java this runs before the
 * subclass's own field initializers and constructor body, so createView cannot rely on those
 * fields. setData stores the item, clears the container returned by getContainerView and places
 * the view in it, then calls bindData.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the holders that build their view once, in the constructor, and bind one item into it.
 */
public abstract class ContentHolder<T> {

    public Context context;
    public View view;
    public T data;

    public ContentHolder(Context context) {
        this.context = context;
        view = createView();
    }

    /**
     * Uses the application context from ResourceUtils when the caller has none to give.
     */
    public ContentHolder() {
        this(ResourceUtils.getContext());
    }

    public abstract View createView();

    public void setData(T data) {
        this.data = data;
        View container = getContainerView();
        // Clearing the container first means repeated setData calls leave exactly one child. A
        // null or non-ViewGroup container skips placement entirely.
        if (container instanceof ViewGroup) {
            ((ViewGroup) container).removeAllViews();
            ((ViewGroup) container).addView(view);
        }
        bindData(data);
    }

    /**
     * Frame that setData fills with this holder's view; null leaves placing the view to the caller.
     */
    public View getContainerView() {
        return null;
    }

    /**
     * Does nothing by default; subclasses override it to fill the view.
     */
    public void bindData(T data) {
    }

    public Context getContext() {
        return context;
    }

    public View getView() {
        return view;
    }

    public View getRootView() {
        return view;
    }

    public View getContentView() {
        return view;
    }
}
