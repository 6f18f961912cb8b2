/*
 * Event carrying one flag, set at construction and read through shouldShowTargetDialog.
 */
package unnamed;

public class RestartEvent {

    public boolean showTargetDialog;

    public RestartEvent(boolean showTargetDialog) {
        this.showTargetDialog = showTargetDialog;
    }

    public boolean shouldShowTargetDialog() {
        return showTargetDialog;
    }
}
