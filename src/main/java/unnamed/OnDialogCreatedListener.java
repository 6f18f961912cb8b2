/*
 * Callback with a single method that receives the AlertDialog once it has been created.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;

public interface OnDialogCreatedListener {
    void onDialogCreated(AlertDialog dialog);
}
