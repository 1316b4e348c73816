package us.zoom.proguard;

/** Far-end camera control of another user's camera: whether this client has it, and whether its controls show. */
public class FeccUiState {
    private final boolean feccActive;
    private final boolean controlsVisible;

    public FeccUiState(boolean feccActive, boolean controlsVisible) {
        this.feccActive = feccActive;
        this.controlsVisible = controlsVisible;
    }

    public boolean isFeccActive() {
        return feccActive;
    }

    public boolean isControlsVisible() {
        return controlsVisible;
    }
}
