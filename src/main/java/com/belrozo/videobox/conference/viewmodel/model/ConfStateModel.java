package com.belrozo.videobox.conference.viewmodel.model;

import us.zoom.core.lifecycle.viewmodel.ZmBaseViewModel;

/**
 * The meeting's state as the meeting screens (main and picture-in-picture) share it; the provider
 * keeps its ConfPipStateModel under this class's name.
 */
public abstract class ConfStateModel extends ZmBaseViewModel {
}
