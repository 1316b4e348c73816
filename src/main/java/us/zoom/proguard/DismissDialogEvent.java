package us.zoom.proguard;

/**
 * Posted on the EventBus to close the dialogs that listen for it (when shouldDismiss).
 */
public class DismissDialogEvent {
    private final boolean dismiss;

    public DismissDialogEvent(boolean dismiss) {
        this.dismiss = dismiss;
    }

    public boolean shouldDismiss() {
        return dismiss;
    }
}
