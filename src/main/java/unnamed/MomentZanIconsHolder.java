/*
 * Adds nothing to ZanIconsHolder; it only passes the context on to its constructor.
 */
package unnamed;

import android.content.Context;

/**
 * The likers row of a moment's detail page.
 */
public class MomentZanIconsHolder extends ZanIconsHolder {

    public MomentZanIconsHolder(Context context) {
        super(context);
    }
}
