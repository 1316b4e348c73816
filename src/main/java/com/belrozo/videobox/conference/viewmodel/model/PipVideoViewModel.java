package com.belrozo.videobox.conference.viewmodel.model;

import us.zoom.core.lifecycle.viewmodel.ZmBaseViewModel;

/**
 * The video users of the meeting screens (main and picture-in-picture); the provider keeps its
 * ConfPipUserModel under this class's name.
 */
public abstract class PipVideoViewModel extends ZmBaseViewModel {
}
