package com.belrozo.videobox.conference.viewmodel.model.pip;

import us.zoom.core.lifecycle.viewmodel.ZmBaseViewModel;

/** A view model of the meeting's video users that can pause this client's video for a while. */
public abstract class PipBaseViewModel extends ZmBaseViewModel {
    /** Pauses this client's video (while a whiteboard takes the screen), or lets it go on as it was. */
    public abstract void setVideoSuspended(boolean suspended);
}
