/*
 * Returns the shared LinkMovementMethod instance, which lets clickable spans in a TextView receive
 * taps.
 */
package unnamed;

import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;

public class LinkMovementHelper {

    public static MovementMethod getInstance() {
        return LinkMovementMethod.getInstance();
    }
}
