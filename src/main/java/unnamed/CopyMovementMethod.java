/*
 * Gives text fields cursor and selection movement from ArrowKeyMovementMethod, through one shared,
 * lazily created instance. Creation is not synchronized, so getInstance should be called from one
 * thread.
 */
package unnamed;

import android.text.method.ArrowKeyMovementMethod;
import android.text.method.MovementMethod;

/**
 * Movement of selectable text fields whose text the user may select and copy.
 */
public class CopyMovementMethod extends ArrowKeyMovementMethod {

    public static CopyMovementMethod instance;

    public static MovementMethod getInstance() {
        if (instance == null) {
            instance = new CopyMovementMethod();
        }
        return instance;
    }
}
