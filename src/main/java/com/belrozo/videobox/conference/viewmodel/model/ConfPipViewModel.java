package com.belrozo.videobox.conference.viewmodel.model;

import us.zoom.core.lifecycle.viewmodel.ZmBaseViewModel;

/**
 * The meeting's audio and recording view model as the meeting screens (main and
 * picture-in-picture) share it; the provider keeps its ConfPipAudioModel under this class's name.
 */
public abstract class ConfPipViewModel extends ZmBaseViewModel {
}
