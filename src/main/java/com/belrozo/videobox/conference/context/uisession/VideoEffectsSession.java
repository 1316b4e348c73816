/*
 * A conference UI session that only gives its name and reports the Video_Effects session type. All
 * other behavior comes unchanged from ConfUiSession.
 */
package com.belrozo.videobox.conference.context.uisession;

import com.belrozo.videobox.conference.context.ConfUiSession;
import com.belrozo.videobox.conference.context.ZmUISessionType;

import us.zoom.proguard.SessionParams;
import us.zoom.proguard.UiCommandRegistry;

public class VideoEffectsSession extends ConfUiSession {

	public static final String TAG = "ZmVideoEffectsSession";
	@Override
	public String getSessionName() {
		return TAG;
	}

	@Override
	public ZmUISessionType getSessionType() {
		return ZmUISessionType.Video_Effects;
	}

	public VideoEffectsSession(UiCommandRegistry commandRegistry, SessionParams params) {
		super(commandRegistry, params);
	}

}
