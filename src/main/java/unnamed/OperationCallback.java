/*
 * Callback with one method for confirm and one for cancel.
 */
package unnamed;

public interface OperationCallback {
    void onConfirm();

    void onCancel();
}
