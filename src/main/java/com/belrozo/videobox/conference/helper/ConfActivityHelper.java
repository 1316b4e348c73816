package com.belrozo.videobox.conference.helper;

import com.belrozo.videobox.conference.ui.dialog.NewAppUsersBottomSheet;
import us.zoom.videomeetings.R;
import us.zoom.androidlib.utils.ZmAccessibilityUtils;
import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.conference.ui.dialog.LobbyResultDialog;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.module.ShareStatusMgr;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.CmmUser;
import androidx.fragment.app.FragmentManager;
import android.widget.TextView;
import android.widget.LinearLayout;
import android.view.View;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.belrozo.videobox.conference.ui.container.leave.ZmLeaveContainer;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.proguard.ConfLifecycleCallback;

/**
 * What the meeting screen's parts ask of the meeting activity.
 */
public class ConfActivityHelper {

    /** Shows the leave panel of the container on the meeting activity. */
    public static void showLeaveUI(@Nullable ZMActivity activity, @NonNull ZmLeaveContainer container) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        container.show();
    }

    /** Tells callback each time the meeting activity starts and stops, until it is destroyed. */
    public static void addConfStateCallback(@NonNull ZMActivity activity, @NonNull final ConfLifecycleCallback callback) {
        activity.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_START) {
                    callback.onStart();
                } else if (event == Lifecycle.Event.ON_STOP) {
                    callback.onStop();
                }
            }
        });
    }

    /** Has the screen reader tell that the live stream started or stopped. */
    public static void announceLiveStreamStatus(boolean started, @NonNull View view) {
        ZmAccessibilityUtils.announceForAccessibilityCompat(view,
                started ? R.string.zm_accessibility_live_stream_started : R.string.zm_accessibility_live_stream_stopped);
    }

    /** Has the screen reader tell that streaming to the lobby started or stopped. */
    public static void announceLobbyStatus(boolean started, @NonNull View view) {
        ZmAccessibilityUtils.announceForAccessibilityCompat(view,
                started ? R.string.zm_lobby_tips_meeting_livestream_started_335919 : R.string.zm_lobby_tips_stream_stoped_335919);
    }

    /** The archive tip's text: the archive message under its title. */
    public static CharSequence getArchiveDisclaimer(@NonNull Context context, @NonNull IDefaultConfStatus status,
                                                    long archiveStatus, @NonNull String message) {
        return context.getString(R.string.zm_archive_tip_185482) + "\n" + message;
    }

    /**
     * The green room's presenting prompt: shown with this client's avatar while it presents there;
     * otherwise, in the green room, the way to watch the webinar shows instead.
     */
    public static void refreshPresentingPrompt(@Nullable ZMActivity activity, @Nullable LinearLayout presentingPrompt,
                                               @Nullable AvatarView presentingAvatar, @Nullable TextView watchWebinarText) {
        if (activity == null || presentingPrompt == null || watchWebinarText == null) {
            return;
        }
        boolean inGR = GRMgr.getInstance().isInGR();
        boolean presenting = inGR && ShareStatusMgr.getInstance().isShareStarted();
        presentingPrompt.setVisibility(presenting ? View.VISIBLE : View.GONE);
        watchWebinarText.setVisibility(inGR && !presenting ? View.VISIBLE : View.GONE);
        CmmUser myself = ConfInstMgr.getInstance().getDefaultConfInst().getMyself();
        if (presenting && presentingAvatar != null && myself != null) {
            presentingAvatar.setAvatar(new AvatarView.ParamsBuilder().setName(myself.getScreenName()));
        }
    }

    /** The outcome of a lobby command that failed or timed out (57, 59, 60). */
    public static void showLobbyEventDialog(int eventType, long error, @Nullable FragmentManager fragmentManager) {
        LobbyResultDialog.show(eventType, error, fragmentManager);
    }

    /** The users of the app at this index of the apps sheet's list. */
    public static void showConfAppUserList(@NonNull ZMActivity activity, int index) {
        NewAppUsersBottomSheet.show(activity.getSupportFragmentManager(), index);
    }
}
