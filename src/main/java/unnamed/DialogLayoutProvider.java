/*
 * Supplies a layout resource and the ids of the views in it that confirm and cancel.
 */
package unnamed;

/**
 * A dialog's layout and the ids of its confirm and cancel views.
 */
public interface DialogLayoutProvider {
    int getLayoutId();

    int getConfirmViewId();

    int getCancelViewId();
}
