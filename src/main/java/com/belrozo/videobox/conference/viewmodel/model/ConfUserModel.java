package com.belrozo.videobox.conference.viewmodel.model;

import us.zoom.core.lifecycle.viewmodel.ZmBaseViewModel;

/**
 * The meeting's users and its host as the meeting screens (main and picture-in-picture) share
 * them; the provider keeps its ConfPipHostModel under this class's name.
 */
public abstract class ConfUserModel extends ZmBaseViewModel {
}
