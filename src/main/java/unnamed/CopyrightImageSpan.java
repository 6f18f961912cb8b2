/*
 * Adds nothing to IconImageSpan; it passes the context and resource id through unchanged.
 */
package unnamed;

import android.content.Context;

/**
 * Copyright mark in the about page's footer.
 */
public class CopyrightImageSpan extends IconImageSpan {

    public CopyrightImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }
}
