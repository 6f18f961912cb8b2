/*
 * Forwards each bindView call unchanged to the wrapped handler, so the handler must be non-null by
 * the time the popup binds its view.
 */
package unnamed;

import android.view.View;

/**
 * Hands the popup's view to the screen's handler, which fills it and binds its clicks.
 */
public class PopupViewAdapter implements CommentSortPopup.PopupCallback {

    public CommentSortPopup.PopupCallback handler;

    public PopupViewAdapter(CommentSortPopup.PopupCallback handler) {
        this.handler = handler;
    }

    @Override
    public void bindView(View view, int layoutResId, CommentSortPopup popup) {
        handler.bindView(view, layoutResId, popup);
    }
}
