/*
 * Shows a tip with the number of invitations sent when an activity result with request code 3001
 * comes back OK. The count is read from the result intent. When spoken feedback is on, the tip is
 * posted one second later instead of at once. Pending posts are cleared on detach.
 */
package com.belrozo.videobox.conference.context.uisession;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.belrozo.videobox.conference.context.BaseUiSession;
import com.belrozo.videobox.view.TipDialogHelper;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.utils.ZmAccessibilityUtils;
import us.zoom.proguard.SessionParams;
import us.zoom.proguard.UiCommandRegistry;
import us.zoom.videomeetings.R;

public class InvitationsSession extends BaseUiSession {
	/**
	 * The no-argument Handler binds to the looper of the thread that builds the session.
	 */
	public Handler handler = new Handler();

	public InvitationsSession(UiCommandRegistry commandRegistry, SessionParams params) {
		super(commandRegistry, params);
	}

	private void showInvitationsSentTip(int invitationsmCount) {
		if (activity == null) {
			return;
		}
		// The count both picks the plural form and fills the message, so 3 selects the locale's
		// form for 3 and inserts 3.
		String message = activity.getResources().getQuantityString(
				R.plurals.zm_msg_invitations_sent, invitationsmCount, invitationsmCount);
		TipDialogHelper.showTip(activity.getSupportFragmentManager(),
				"tip_invitations_sent", null,
				message, R.drawable.zm_ic_tick,
				0, 0, 3000L);
	}

	private void handleInvitationsResult(Intent data) {
		if (activity == null || data == null) {
			return;
		}
		// A missing extra gives 0, which still shows a tip.
		int mCount = data.getIntExtra("invitations_count", 0);
		if (ZmAccessibilityUtils.isSpokenFeedbackEnabled(activity)) {
			final int invitationsCount = mCount;
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					showInvitationsSentTip(invitationsCount);
				}
			}, 1000);
		} else {
			showInvitationsSentTip(mCount);
		}
	}

	@Override
	public boolean onActivityResult(ZMActivity zmActivity, int requestCode, int resultCode,
			Intent data) {
		// With no activity the base class is not consulted at all.
		if (activity == null) {
			return false;
		}
		if (resultCode == Activity.RESULT_OK
				&& requestCode == 3001) {
			handleInvitationsResult(data);
			return true;
		}
		return super.onActivityResult(zmActivity, requestCode, resultCode, data);
	}


	@Override
	public void onDetach(ZMActivity zmActivity) {
		// Drops a delayed tip that has not yet fired, so it cannot run after detach.
		handler.removeCallbacksAndMessages(null);
		super.onDetach(zmActivity);
	}
}
