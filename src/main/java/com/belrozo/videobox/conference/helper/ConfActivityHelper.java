package com.belrozo.videobox.conference.helper;

import com.belrozo.videobox.conference.viewmodel.livedata.ZmShareLiveDataType;
import com.belrozo.videobox.conference.state.ConfStateDispatcher;
import com.belrozo.videobox.conference.ui.dialog.NewAppUsersBottomSheet;
import us.zoom.videomeetings.R;
import us.zoom.androidlib.utils.ZmAccessibilityUtils;
import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.conference.ui.dialog.LobbyResultDialog;
import com.belrozo.videobox.conference.ui.dialog.ReclaimHostDialog;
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
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.belrozo.videobox.ConfActivityNormal;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.common.CommonConstants;
import com.belrozo.videobox.confapp.AudioSessionMgr;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.qa.ZoomQAComponent;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.container.leave.ZmLeaveContainer;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.model.PipViewModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.PipControlModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.DelayedText;
import com.belrozo.videobox.conference.viewmodel.model.ui.TimedTitle;
import com.belrozo.videobox.utils.meeting.MeetingUtils;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.androidlib.utils.ZmUIUtils;
import us.zoom.proguard.ConfLifecycleCallback;
import us.zoom.proguard.ConfToastUtil;
import us.zoom.videomeetings.R;

/**
 * What the meeting screen's parts ask of the meeting activity.
 */
public class ConfActivityHelper {

    /** This client stops its share. */
    public static void stopShareActivity(Context context) {
        CmmUser myself = ConfInstMgr.getInstance().getDefaultConfInst().getMyself();
        if (myself != null) {
            ConfInstMgr.getInstance().getDefaultConfInst().getShareObj().stopShare(myself.getNodeId());
        }
    }

    /** This client shares the app at appUrl, shown as a web page. */
    public static void startAppShare(@NonNull ZMActivity activity, String appUrl) {
        PipControlModel model = (PipControlModel) ConfViewModelProvider.getInstance().getViewModel(activity, PipViewModel.class.getName());
        if (model != null) {
            model.startWebviewShare(appUrl);
        }
    }

    /** Shows the leave panel of the container on the meeting activity. */
    public static void showLeaveUI(@Nullable ZMActivity activity, @NonNull ZmLeaveContainer container) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        container.show();
    }

    /** Tells callback each time the meeting activity starts, resumes, pauses and stops, until it is destroyed. */
    public static void addConfStateCallback(@NonNull ZMActivity activity, @NonNull final ConfLifecycleCallback callback) {
        activity.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_START) {
                    callback.onStart();
                } else if (event == Lifecycle.Event.ON_RESUME) {
                    callback.onResume();
                } else if (event == Lifecycle.Event.ON_PAUSE) {
                    callback.onPause();
                } else if (event == Lifecycle.Event.ON_STOP) {
                    callback.onStop();
                }
            }
        });
    }

    /** What the screen reader speaks for text shown on the meeting screen: its plain characters. */
    public static String getAccessibilityText(@NonNull ZMActivity activity, @Nullable CharSequence text) {
        return text == null ? "" : text.toString();
    }

    /** The meeting activity that a joined meeting opens. */
    public static Class<? extends ZMActivity> getConfActivityClass() {
        return ConfActivityNormal.class;
    }

    /** Runs the task on the meeting activity's main thread, unless the activity is going away. */
    public static void runOnActivity(@Nullable ZMActivity activity, @NonNull Runnable task) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(task);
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

    /** The meeting prompts this client (user userId) to reclaim the host role. */
    public static void showReclaimHostDialog(long userId, @Nullable FragmentManager fragmentManager) {
        ReclaimHostDialog.show(fragmentManager);
    }

    /** The users of the app at this index of the apps sheet's list. */
    public static void showConfAppUserList(@NonNull ZMActivity activity, int index) {
        NewAppUsersBottomSheet.show(activity.getSupportFragmentManager(), index);
    }

    /** The tip telling webinar attendees that the webinar ended and a debrief follows; null when none. */
    @Nullable
    public static String getEndWebinarTip(@NonNull ZMActivity activity) {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        if (context == null || !context.isWebinar() || !context.canStartDebriefSession() || MeetingUtils.canEndMeeting()) {
            return null;
        }
        return activity.getString(R.string.zm_msg_end_webinar_for_attendees_tip);
    }

    /** A user that must not take part in end-to-end encrypted meetings joined or left. */
    public static void onRegulatedUserInE2EEStatusChanged(@NonNull ZMActivity activity) {
        ConfToastUtil.show(activity.getSupportFragmentManager(), activity.getString(R.string.zm_msg_regulated_user_in_e2ee),
                CommonConstants.TOAST_DURATION, false);
    }

    /** The message that a user declined to let this client control their camera. */
    public static String getFeccDeclineMessage(@NonNull ZMActivity activity, @NonNull DelayedText declined) {
        return activity.getString(R.string.zm_fecc_msg_decline_245134, ZmStringUtils.safeString(declined.text));
    }

    /** The far-end camera control request's title: the user asking to control this client's camera. */
    public static String getFeccTitle(@NonNull ZMActivity activity, @NonNull TimedTitle request) {
        return activity.getString(R.string.zm_fecc_msg_request, ZmStringUtils.safeString(request.getTitle()));
    }

    /** Runs task each time the meeting activity resumes, and now if it is resumed. */
    public static void runOnLifecycleChanged(@NonNull ZMActivity activity, @NonNull final Runnable task) {
        activity.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    task.run();
                }
            }
        });
    }

    /** A silent-mode screen's view shows (View.VISIBLE) or not, as its state says. */
    public static void applyContainerState(int visibility, @NonNull View root) {
        root.setVisibility(visibility);
    }

    /** The meeting title sits in the middle of the top bar in portrait, at its start in landscape. */
    public static void updateMeetingTitleLayout(@NonNull ZMActivity activity, @Nullable ViewGroup title) {
        if (title != null && title.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) title.getLayoutParams();
            params.horizontalBias = ZmUIUtils.isPortraitMode(activity) ? 0.5f : 0f;
            title.setLayoutParams(params);
        }
    }

    /**
     * The top bar's audio source icon shows while this client's audio runs through the device
     * (computer audio); it is hidden for telephone audio or no audio.
     */
    public static void updateAudioSourceIcon(@NonNull ZMActivity activity, @Nullable ImageView icon) {
        if (icon == null) {
            return;
        }
        CmmUser myself = ConfInstMgr.getInstance().getDefaultConfInst().getMyself();
        boolean deviceAudio = myself != null && myself.getAudioStatusObj().getAudiotype() == AUDIO_TYPE_VOIP;
        icon.setVisibility(deviceAudio ? View.VISIBLE : View.GONE);
        icon.setImageResource(deviceAudio && !myself.getAudioStatusObj().getIsMuted()
                ? R.drawable.zm_ic_audio_on : R.drawable.zm_ic_audio_off);
        icon.setContentDescription(activity.getString(R.string.zm_accessibility_audio_options));
    }

    public static final long AUDIO_TYPE_VOIP = 0;
    public static final long AUDIO_TYPE_NONE = 2;

    /**
     * The audio options: this client connects its audio through the device, or disconnects it.
     * The choice goes to the meeting engine, which tells the screen that the audio type changed.
     */
    public static void showAudioOptions(int from, @Nullable ZMActivity activity) {
        CmmUser myself = ConfInstMgr.getInstance().getDefaultConfInst().getMyself();
        AudioSessionMgr audioMgr = ConfInstMgr.getInstance().getCurrentAudioMgr();
        if (activity == null || myself == null || audioMgr == null) {
            return;
        }
        final boolean connected = myself.getAudioStatusObj().getAudiotype() != AUDIO_TYPE_NONE;
        String option = activity.getString(connected ? R.string.zm_btn_disconnect_audio : R.string.zm_btn_call_via_device_audio);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.zm_title_audio_options)
                .setItems(new String[]{option}, (dialog, which) -> audioMgr.turnOnOffAudioSession(!connected))
                .setNegativeButton(R.string.zm_btn_cancel, null)
                .show();
    }

    /** The webinar's open questions. */
    public static void showQA(@Nullable ZMActivity activity) {
        ZoomQAComponent qa = ConfInstMgr.getInstance().getDefaultConfInst().getQAComponent();
        if (activity == null || qa == null) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.zm_qa_title)
                .setItems(qa.openQuestions.toArray(new String[0]), null)
                .setPositiveButton(R.string.zm_btn_ok, null)
                .show();
    }

    /** Tells whether a name-tag change took effect, in the meeting screen's toast. */
    public static void showAppearanceResult(@NonNull FragmentManager fragmentManager, boolean success) {
        ConfToastUtil.showToast(fragmentManager, VideoBoxApplication.getNonNullInstance().getString(success
                ? R.string.zm_msg_appearance_changed : R.string.zm_msg_appearance_change_failed), 3000, false);
    }

    /** This client stops sharing; the meeting screens are told (SHARE_EVENT_MY_SHARE_STATUS_CHANGED). */
    public static void stopShare(@NonNull Context context) {
        ShareStatusMgr.getInstance().setShareStarted(false);
        ConfStateDispatcher.getInstance().dispatch(
                ZmShareLiveDataType.SHARE_EVENT_MY_SHARE_STATUS_CHANGED, false);
    }
}
