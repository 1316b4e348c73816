/*
 * Hosts the conference's dynamic control panels (language interpretation, legal transcription
 * notice, closed captions, live webinar strip and identity-verification panel) inside this
 * container's root view, showing and hiding each one through containerFactory by its layout id.
 * When the container is attached, it registers observers on command, conference, UI-command and
 * scene live data. Each observer calls a refresh method that reads meeting state from
 * MeetingUtils, ConfDataHelper, the conference instance and view models, then shows, resumes or
 * hides the matching panel. Caption text is cached in CaptionViewModel and cleared by
 * captionHideRunnable, which is posted on the shared handler; onDestroyView drops any pending
 * posts.
 */
package com.belrozo.videobox.conference.ui.container.control.dynamic;

import android.content.Context;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.belrozo.videobox.common.CommonConstants;
import com.belrozo.videobox.conference.helper.ConfActivityHelper;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.bottomsheet.ConfBottomSheetHelper;
import com.belrozo.videobox.conference.ui.container.BaseConfContainer;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.confapp.CmmConfLTTMgr;
import com.belrozo.videobox.confapp.InterpretationMgr;
import com.belrozo.videobox.confapp.TipMessageType;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.confhelper.ConfDataHelper;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.model.data.ZmConfViewMode;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmSceneLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ConfDialogViewModel;
import com.belrozo.videobox.conference.viewmodel.model.CaptionViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfViewModel;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmSceneUIInfo;
import com.belrozo.videobox.dialog.conf.SpeakingLanguageDialog;
import com.belrozo.videobox.utils.meeting.MeetingUtils;
import com.belrozo.videobox.view.InterpretationDialogHelper;
import com.belrozo.videobox.view.TipDialogHelper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import us.zoom.core.lifecycle.ZmMutableLiveData;

import java.util.HashMap;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmAccessibilityUtils;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.androidlib.widget.CaptionView;
import us.zoom.androidlib.widget.ZMLegalNoticeAlertDialog;
import us.zoom.proguard.CcMessageUIInfo;
import us.zoom.proguard.DynamicContainerCallback;
import us.zoom.proguard.ShareActiveUserEvent;
import us.zoom.proguard.SpeakingLanguageIncorrectInfo;
import us.zoom.videomeetings.R;

/**
 * Acts both as a conference container and as the DynamicContainerCallback through which panels are
 * created or shown by layout id; every panel it manages is placed into the same rootView.
 */
public class DynamicControlContainer extends BaseConfContainer implements DynamicContainerCallback {
    /**
     * The no-argument constructor binds this handler to the looper of the thread that builds the
     * container. It carries only the delayed caption hide, and onDestroyView clears it.
     */
    public Handler handler = new Handler();

    /**
     * Maps each supported panel layout to its parent view. All five known layouts resolve to this
     * container's rootView, so the panels share one parent and are told apart by layout id alone.
     */
    public DynamicViewContainer containerFactory = new DynamicViewContainer() {

        @Override
        public ViewGroup getContainerView() {
            return rootView;
        }

        @Override
        public String getFactoryName() {
            return "ZmDynamicControlContainerFactory in ZmDynamicControlContainers";
        }
        @Override
        public ViewGroup getViewGroup(int layoutId) {
            // A layout missing from layoutViewIds is reported and yields null, so callers must
            // handle a null container.
            if (layoutViewIds.get(layoutId) == 0) {
                ZmExceptionDumpUtils.throwNullPointException("ZmDynamicControlContainerFactory getViewGroup");
                return null;
            }
            // These branches each return the same rootView; a new panel layout must be added here,
            // or it falls to the else branch and yields null.
            if (layoutId == R.layout.zm_dynamic_conf_language_interpretation) {
                return getContainerView();
            } else if (layoutId == R.layout.zm_dynamic_conf_legal_transcription_panel) {
                return getContainerView();
            } else if (layoutId == R.layout.zm_dynamic_caption_panel) {
                return getContainerView();
            } else if (layoutId == R.layout.zm_dynamic_live_webinar) {
                return getContainerView();
            } else if (layoutId == R.layout.zm_dynamic_idp_verify_panel) {
                return getContainerView();
            } else {
                ZmExceptionDumpUtils.throwNullPointException("ZmDynamicControlContainerFactory getViewGroup");
                return null;
            }
        }
    };

    /**
     * Both UI-command observers refresh the live webinar panel, because presenting or
     * webinar-watching state and a change of active sharer can both change whether the strip is
     * visible and how tall it is. A null value is reported and ignored.
     */
    private void initConfUICmdLiveData(@NonNull ZMActivity activity) {
        HashMap<ZmConfUICmdType, Observer> liveData = new HashMap<>();
        liveData.put(ZmConfUICmdType.ON_REFRESH_PRESENTING_AND_WATCHWEBINAR, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean == null) {
                    ZmExceptionDumpUtils.throwNullPointException("initConfUICmdLiveData ON_REFRESH_PRESENTING_AND_WATCHWEBINAR");
                    return;
                }
                refreshLiveWebinarPanel();
            }
        });
        liveData.put(ZmConfUICmdType.SHARE_ACTIVE_USER_CHANGED, new Observer<ShareActiveUserEvent>() {
            @Override
            public void onChanged(ShareActiveUserEvent state) {
                if (state == null) {
                    ZmExceptionDumpUtils.throwNullPointException("SHARE_ACTIVE_USER_CHANGED");
                    return;
                }
                refreshLiveWebinarPanel();
            }
        });
        liveDataHelper.addConfUICmdObservers(activity, activity, liveData);
    }

    /**
     * Creating a view through the callback also displays it, because it goes through the factory's
     * show rather than a separate inflate step.
     */
    @Override
    public View createView(Context context, int layoutId) {
        View view = containerFactory.show(context, layoutId);
        return view;
    }

    @Override
    public void showPanel(int panelId) {
        containerFactory.show(getActivity(), panelId);
    }

    /**
     * Observers are registered only when an activity exists; without one the container stays
     * passive. Once registration is done, the caption and webinar panels are refreshed on the
     * activity so that they match the state held before any observer fires.
     */
    @Override
    public void onContainerAttached(@NonNull ViewGroup container) {
        super.onContainerAttached(container);
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        initCmdLiveData(activity);
        initConfLiveData(activity);
        initConfUICmdLiveData(activity);
        initSceneLiveData(activity);
        ConfActivityHelper.runOnActivity(activity, new Runnable() {
            @Override
            public void run() {
                refreshCaptionPanel();
                refreshLiveWebinarPanel();
            }
        });
    }

    @Override
    public String getLogTag() {
        return "ZmDynamicControlContainers";
    }

    /**
     * A scene change can move or remove the area used by captions and the webinar strip, so both
     * are recomputed. A null value is reported and skipped.
     */
    private void initSceneLiveData(@NonNull ZMActivity activity) {
        HashMap<ZmSceneLiveDataType, Observer> liveData = new HashMap<>();
        liveData.put(ZmSceneLiveDataType.ON_SCENE_CHANGING, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean == null) {
                    ZmExceptionDumpUtils.throwNullPointException("ON_SCENE_CHANGING");
                    return;
                }
                refreshCaptionPanel();
                refreshLiveWebinarPanel();
            }
        });
        liveDataHelper.addSceneObservers(activity, activity, liveData);
    }

    /**
     * A true value rebuilds the caption from the cached state in CaptionViewModel. A false value
     * clears the cache, hides the panel and cancels any pending hide.
     */
    private void updateCaption(boolean show) {
        if (show) {
            refreshCaptionPanel();
        } else {
            hideCaptionPanel();
        }
    }

    /**
     * The cached message takes priority over the cached plain text. With no message and text "" or
     * null the panel is hidden. With no message and text "hi", showCaptionText("hi", false) shows
     * it without setting a content description.
     */
    private void refreshCaptionPanel() {
        String lastRealtimeClosedCaptionText = null;
        CcMessageUIInfo lastRealtimeClosedCaptionMessage = null;
        CaptionViewModel captionViewModel = (CaptionViewModel) ConfViewModelProvider.getInstance()
                .getViewModel(getActivity(), CaptionViewModel.class.getName());
        if (captionViewModel != null) {
            lastRealtimeClosedCaptionText = captionViewModel.getLastRealtimeClosedCaptionText();
            lastRealtimeClosedCaptionMessage = captionViewModel.getLastRealtimeClosedCaptionMessage();
        }
        if (lastRealtimeClosedCaptionMessage != null) {
            updateCaptionText(lastRealtimeClosedCaptionMessage);
        } else if (ZmStringUtils.isEmptyOrNull(lastRealtimeClosedCaptionText)) {
            containerFactory.hide(R.layout.zm_dynamic_caption_panel);
        } else {
            showCaptionText(lastRealtimeClosedCaptionText, false);
        }
    }

    /**
     * Command observers are keyed by numeric id in a SparseArray; only ids 165 and 89 are handled
     * here.
     */
    private void initCmdLiveData(@NonNull ZMActivity activity) {
        SparseArray<Observer> liveData = new SparseArray<>();
        liveData.put(165, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_CONF_LIVE_TRANSCRIPTION_STATUS_CHANGED");
                    return;
                }
                // Visibility follows MeetingUtils.isLiveTranscriptionOn() rather than the
                // delivered Boolean, so a true or a false value takes the same path once it is
                // non-null.
                if (MeetingUtils.isLiveTranscriptionOn()) {
                    showLegalTranscriptView();
                } else {
                    containerFactory.hide(R.layout.zm_dynamic_conf_legal_transcription_panel);
                }
            }
        });
        // The delivered value is ignored, so even a null value refreshes the legal notice.
        liveData.put(89, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                showLegalNoticeDialog();
            }
        });
        liveDataHelper.addCmdObservers(activity, activity, liveData);
    }

    /**
     * Conference-level events feed the interpretation, caption, speaking-language and verification
     * panels. The CONF_READY and ON_IDP_VERIFY_RESULT handlers use the activity passed in here
     * rather than calling getActivity() again.
     */
    private void initConfLiveData(@NonNull ZMActivity activity) {
        HashMap<ZmConfLiveDataType, Observer> someLiveData = new HashMap<>();
        someLiveData.put(ZmConfLiveDataType.REFRESH_INTERPRETATION, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                refreshInterpretationPanel();
            }
        });
        someLiveData.put(ZmConfLiveDataType.ON_CC_OPTION_CHANGE, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean show) {
                updateCaption(show);
            }
        });
        // A null value or a missing activity does nothing. On false, the interpretation dialog's
        // state is cleared before the dialog is dismissed. On either value, any open conference
        // bottom sheet is dismissed.
        someLiveData.put(ZmConfLiveDataType.ON_INTERPRETATION_STARTED, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean started) {
                FragmentActivity hostActivity = getActivity();
                if (started != null && hostActivity != null) {
                    if (!started.booleanValue()) {
                        InterpretationDialogHelper.clearState();
                        InterpretationDialogHelper.dismiss(hostActivity.getSupportFragmentManager());
                    }
                    ConfBottomSheetHelper.dismiss(hostActivity.getSupportFragmentManager());
                }
            }
        });
        someLiveData.put(ZmConfLiveDataType.ON_CONF_VIEW_MODE_CHANGED, new Observer<ZmConfViewMode>() {
            @Override
            public void onChanged(ZmConfViewMode state) {
                if (state == null) {
                    return;
                }
                // Only a switch into CONF_VIEW refreshes the interpretation and verification
                // panels; other modes leave them as they are.
                if (state == ZmConfViewMode.CONF_VIEW) {
                    refreshInterpretationPanel();
                    refreshIdpVerifyPanel(activity);
                }
            }
        });
        // A language-mismatch report opens SpeakingLanguageDialog only when both the report and an
        // activity are present.
        someLiveData.put(ZmConfLiveDataType.SPEAKING_LANGUAGE_INCORRECT, new Observer<SpeakingLanguageIncorrectInfo>() {
            @Override
            public void onChanged(SpeakingLanguageIncorrectInfo state) {
                ZMActivity hostActivity = getActivity();
                if (state == null || hostActivity == null) {
                    return;
                }
                SpeakingLanguageDialog.show(hostActivity, state);
            }
        });
        someLiveData.put(ZmConfLiveDataType.CLOSED_CAPTION_MESSAGE_RECEIVED, new Observer<CcMessageUIInfo>() {
            @Override
            public void onChanged(CcMessageUIInfo info) {
                if (info == null) {
                    return;
                }
                processClosedCaptionMessage(info);
            }
        });

        someLiveData.put(ZmConfLiveDataType.CONF_READY, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean state) {
                if (state == null) {
                    return;
                }
                // Stores panel mode 1 when verification is enabled and 0 otherwise.
                // refreshIdpVerifyPanel hides the panel whenever the mode is 0.
                ConfDataHelper.getInstance().setIdpVerifyPanelMode(MeetingUtils.isIdpVerifyEnabled() ? 1 : 0);
                refreshIdpVerifyPanel(activity);
            }
        });
        someLiveData.put(ZmConfLiveDataType.ON_IDP_VERIFY_RESULT, new Observer<Integer>() {
            @Override
            public void onChanged(Integer s) {
                // A verification result always stores a non-zero mode (3 or 2), so the following
                // refresh can show the panel as long as the connection and refresh checks pass.
                ConfDataHelper.getInstance().setIdpVerifyPanelMode(MeetingUtils.isIdpVerifyEnabled() ? 3 : 2);
                refreshIdpVerifyPanel(activity);
            }
        });


        liveDataHelper.addConfObservers(activity, activity, someLiveData);
    }

    /**
     * The panel is hidden when any one of four conditions holds: the default conference is not
     * connected, a panel refresh should be skipped, panel refresh is blocked, or the stored mode
     * is 0. Otherwise it is shown and resumed.
     */
    private void refreshIdpVerifyPanel(@NonNull ZMActivity activity) {
        ZMLog.i(getLogTag(), "refreshIdpVerifyPanel");
        if (!ConfInstMgr.getInstance().getDefaultConfInst().isConfConnected() ||
                MeetingUtils.shouldSkipPanelRefresh() || MeetingUtils.isPanelRefreshBlocked() ||
            ConfDataHelper.getInstance().getIdpVerifyPanelMode() == 0) {
            containerFactory.hide(R.layout.zm_dynamic_idp_verify_panel);
            return;
        }

        containerFactory.show(activity, R.layout.zm_dynamic_idp_verify_panel);
        // The container is fetched after show so that a newly created panel also gets onResume and
        // redraws for the current mode.
        BaseConfContainer panel = containerFactory.getContainer(R.layout.zm_dynamic_idp_verify_panel);
        if (panel != null) {
           panel.onResume();
        }
    }

    /**
     * A displayable message is drawn only when caption translation is off, or when the stored
     * show-caption setting equals 1. Non-displayable messages still go through the wait-flag step
     * below.
     */
    private void processClosedCaptionMessage(@NonNull CcMessageUIInfo info) {
        ZMLog.i(getLogTag(),
                "onRealtimeClosedCaptionMessageReceived handleClosedCaptionMessageReceived, ccMessageUIInfo=%s",
                info.toString());
        if (info.isDisplayable()) {
            if (!MeetingUtils.isCaptionTranslationEnabled() || ConfDataHelper.getInstance().getShowCaption() == 1) {
                displayClosedCaption(info);
            }
        }

        // The manual-caption wait flag is reset only if it is currently set, so it is cleared by
        // the first message that arrives after it was raised.
        if (!ConfDataHelper.getInstance().isWaitReceiveManuelCC()) {
            return;
        }
        ConfDataHelper.getInstance().setWaitReceiveManuelCC(false);

    }

    /**
     * After the text is drawn, a hide is scheduled for non-empty text unless spoken feedback is
     * active. Removing the callback before posting keeps a single pending hide, so each message
     * restarts the timer. For example, messages at 0 s and 1 s leave the panel hidden at 1 s plus
     * CLOSED_CAPTION_HIDE_DELAY.
     */
    private void displayClosedCaption(@NonNull CcMessageUIInfo ccMessageUIInfo) {
        updateCaptionText(ccMessageUIInfo);
        final ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (!ZmStringUtils.isEmptyOrNull(ccMessageUIInfo.getText())
                && !ZmAccessibilityUtils.isSpokenFeedbackEnabled(activity)) {
            // hide the caption panel again after a delay
            handler.removeCallbacks(captionHideRunnable);
            handler.postDelayed(captionHideRunnable, CommonConstants.CLOSED_CAPTION_HIDE_DELAY);
        }
    }
    /**
     * Refreshes the notice inside the transcription panel if that panel exists. The type-4 notice
     * dialog is shown again with fresh arguments only when one is already open; otherwise no
     * dialog is opened.
     */
    private void showLegalNoticeDialog() {
        ZMActivity zmActivity = getActivity();
        if (zmActivity == null) {
            return;
        }
        BaseConfContainer panel = containerFactory.getContainer(R.layout.zm_dynamic_conf_legal_transcription_panel);
        if (panel instanceof LegalTranscriptContainer) {
            ((LegalTranscriptContainer) panel).refreshLegalNotice();
        }
        ZMLegalNoticeAlertDialog currentDialog = ZMLegalNoticeAlertDialog.getDialog(
                zmActivity.getSupportFragmentManager(),
                4
        );
        if (currentDialog != null) {
            // The first two elements of the returned array are passed as the dialog's two
            // arguments, so the array must hold at least two values.
            int[] noticeArgs = MeetingUtils.getTranscriptionLegalNoticeArgs();
            ZMLegalNoticeAlertDialog.show(
                    zmActivity.getSupportFragmentManager(),
                    4,
                    noticeArgs[0],
                    noticeArgs[1]
            );
        }
    }
    /**
     * The panel is shown only when a legal notice is available and no type-4 notice dialog is
     * open. The early return keeps the trailing hide from undoing the show; every other case hides
     * the panel.
     */
    private void showLegalTranscriptView() {
        ZMLog.i(getLogTag(), "onRealtimeClosedCaptionMessageReceived showcLegalTranscriptView");
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (confContext != null && confContext.isClosedCaptionLegalNoticeAvailable()) {
            FragmentActivity hostActivity = getActivity();
            if (hostActivity == null) {
                return;
            }
            if (ZMLegalNoticeAlertDialog.getDialog(hostActivity.getSupportFragmentManager(), 4) == null) {
                ZMLog.i(getLogTag(), "onRealtimeClosedCaptionMessageReceived showcLegalTranscriptView 1");
                containerFactory.show(hostActivity, R.layout.zm_dynamic_conf_legal_transcription_panel);
                BaseConfContainer panel = containerFactory.getContainer(R.layout.zm_dynamic_conf_legal_transcription_panel);
                if (panel != null) {
                    panel.onResume();
                }
                return;
            }
        }
        containerFactory.hide(R.layout.zm_dynamic_conf_legal_transcription_panel);
    }
    /**
     * When the message says not to show captions, the cached text is cleared, the panel is hidden
     * and the pending hide is cancelled. Otherwise the panel is shown and its CaptionView is
     * filled according to the translation settings and the message's language ids.
     */
    private void updateCaptionText(@NonNull CcMessageUIInfo info) {
        if (!info.isShowCaption()) {
            CaptionViewModel captionViewModel =
                    (CaptionViewModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(), CaptionViewModel.class.getName());
            if (captionViewModel != null) {
                captionViewModel.setLastRealtimeClosedCaptionText(null);
            }
            containerFactory.hide(R.layout.zm_dynamic_caption_panel);
            handler.removeCallbacks(captionHideRunnable);
            return;
        }
        // Showing happens before the view lookup because the CaptionView is found under rootView
        // only after the panel is in place.
        containerFactory.show(getActivity(), R.layout.zm_dynamic_caption_panel);
        ViewGroup cv = rootView;
        if (cv == null) {
            return;
        }
        CaptionView captionTextView = cv.findViewById(R.id.dynamicClosedCaption);
        CmmConfLTTMgr sttMgr = ConfInstMgr.getInstance().getDefaultConfInst().getConfLTTMgr();
        if (captionTextView == null || sttMgr == null) {
            return;
        }

        // In both-texts mode, the translation half is hidden only when no meeting translation
        // language is set. In single-text mode, the original half is hidden when a translation
        // language exists, and the translation half otherwise.
        if (sttMgr.isShowOriginalAndTranslated()) {
            String meetingTranslationLanguage = sttMgr.getMeetingTranslationLanguage();
            if (ZmStringUtils.isEmptyOrNull(meetingTranslationLanguage)) {
                captionTextView.hideTranslationTxt();
            }
        } else {
            String meetingTranslationLanguage =
                    sttMgr.getMeetingTranslationLanguage();
            if (!ZmStringUtils.isEmptyOrNull(meetingTranslationLanguage)) {
                captionTextView.hideOriginalTxt();
            } else {
                captionTextView.hideTranslationTxt();
            }
        }
        String ccText = info.getText();
        // Without caption translation, the raw text is shown and the translation view is hidden.
        // The text is announced only when shouldAnnounce is true and both-texts mode is off.
        if (!MeetingUtils.isCaptionTranslationEnabled()) {
            captionTextView.setText(ccText, info.isFinal());
            captionTextView.hideTranslationView();
            if (!sttMgr.isShowOriginalAndTranslated()) {
                if (info.shouldAnnounce()) {
                    captionTextView.setContentDescription(ccText);
                }
            }
            return;
        }

        // Status 1 replaces the caption with a tip string built from the source and target
        // language names, looked up from the message's language ids.
        if (info.getTranslationStatus() == 1) {
            captionTextView.setText(null,  captionTextView.getContext().getString(R.string.zm_translation_not_supported_tips_319814,
                    sttMgr.getLanguageTextFromLangId((int) info.getSourceLanguageId()),
                    sttMgr.getLanguageTextFromLangId((int) info.getTranslationLanguageId())), info.isFinal());
        } else {
            // Translation language ids 400 and 401 are drawn as original text. Any other id below
            // 0 or at 400 or above returns without changing the view. For example, id 12 reaches
            // setText(null, ccText, final), while id 402 or -1 leaves the previous caption on
            // screen.
            if (info.getTranslationLanguageId() == 400 || info.getTranslationLanguageId() == 401) {
                captionTextView.setText(ccText, info.isFinal());
                if (!sttMgr.isShowOriginalAndTranslated()) {
                    if (info.shouldAnnounce()) {
                        captionTextView.setContentDescription(ccText);

                    }
                }
                return;
            }

            if (info.getTranslationLanguageId() < 0 || info.getTranslationLanguageId() >= 400) {
                return;
            }

            // Here the text is passed as the second argument with null as the first, and the
            // content description is set only in both-texts mode, which is the opposite of the
            // original-text branches above.
            captionTextView.setText(null, ccText, info.isFinal());
            if (sttMgr.isShowOriginalAndTranslated()) {
                if (info.shouldAnnounce()) {
                    captionTextView.setContentDescription(ccText);
                }
            }
        }
    }

    /**
     * Returns early if a refresh is skipped, refresh is blocked or there is no activity. It then
     * pushes TRUE into INTERPRETATION_CHANGE so that other observers update.
     */
    private void refreshInterpretationPanel() {
        if (MeetingUtils.shouldSkipPanelRefresh()) {
            return;
        }
        if (MeetingUtils.isPanelRefreshBlocked()) {
            return;
        }
        FragmentActivity hostActivity = getActivity();
        if (hostActivity == null) {
            return;
        }
        ZmBaseConfViewModel viewModel = ConfViewModelProvider.getInstance().getConfViewModel(hostActivity);
        if (viewModel != null) {
            ZmMutableLiveData liveData =
                    viewModel.getConfLiveDataMgr().getLiveData(ZmConfLiveDataType.INTERPRETATION_CHANGE);
            if (liveData != null) {
                liveData.setValue(Boolean.TRUE);
            }
        }
        // With interpretation enabled, the panel is hidden when showInterpretationPanel declines.
        // An interpretation dialog that is already open is marked as changed, any backstage-change
        // tip is closed, and the dialog is shown again anchored to btnMore.
        if (MeetingUtils.isInterpretationEnabled(1)) {
           if (!showInterpretationPanel()){
               if(containerFactory.getContainer(R.layout.zm_dynamic_conf_language_interpretation) != null){
                   containerFactory.hide(R.layout.zm_dynamic_conf_language_interpretation);
               }
           }

            if (InterpretationDialogHelper.isShown(hostActivity.getSupportFragmentManager())) {
                ConfDialogViewModel vm =
                        (ConfDialogViewModel) ConfViewModelProvider.getInstance().getViewModel(hostActivity, ConfDialogViewModel.class.getName());

                if (vm != null) {
                    vm.setInterpretationChanged(true);
                } else {
                    ZmExceptionDumpUtils.throwNullPointException("onInterpretationChange");
                }
                if (TipDialogHelper.isShown(hostActivity.getSupportFragmentManager(),
                            TipMessageType.TIP_BACKSTAGE_CHANGE.name()
                        )) {
                    TipDialogHelper.dismiss(
                            hostActivity.getSupportFragmentManager(),
                            TipMessageType.TIP_BACKSTAGE_CHANGE.name()
                    );
                }
                InterpretationDialogHelper.show(hostActivity.getSupportFragmentManager(), R.id.btnMore);
            }
        } else {
            // When interpretation is not enabled, the dialog and the panel are both removed.
            InterpretationDialogHelper.dismiss(hostActivity.getSupportFragmentManager());
            containerFactory.hide(R.layout.zm_dynamic_conf_language_interpretation);
        }
    }

    /**
     * Releases every panel held by the factory.
     */
    public void releaseViews() {
        containerFactory.release();
    }

    /**
     * Returns false when there is no interpretation manager or no activity, or when interpretation
     * cannot be shown. In the last case the interpreter-tip flag is armed, and the flag is cleared
     * before the tip is raised, so the next successful show presents the tip once. An existing
     * panel is only resumed; otherwise one is created and resumed. The method returns true even if
     * creation produced no panel.
     */
    public boolean showInterpretationPanel() {

        InterpretationMgr interpretationMgr = ConfInstMgr.getInstance().getDefaultConfInst().getInterpretationObj();
        if (interpretationMgr == null) {
            return false;
        }
        if (!MeetingUtils.canShowInterpretation(interpretationMgr)) {
            interpretationMgr.setNeedShowInterpreterTip(true);
            return false;
        }

        final ZMActivity activity = getActivity();
        if (activity == null) {
            return false;
        }
        if (interpretationMgr.isNeedShowInterpreterTip()) {
            interpretationMgr.setNeedShowInterpreterTip(false);
            ConfDialogViewModel confDialogViewModel = (ConfDialogViewModel) ConfViewModelProvider
                    .getInstance()
                    .getViewModel(activity, ConfDialogViewModel.class.getName());

            if (confDialogViewModel != null) {
                confDialogViewModel.showInterpreterTip();
            }
        }

        BaseConfContainer panel = containerFactory.getContainer(R.layout.zm_dynamic_conf_language_interpretation);

        if (panel != null) {
            panel.onResume();
            return true;
        }
        containerFactory.show(activity, R.layout.zm_dynamic_conf_language_interpretation);
        panel = containerFactory.getContainer(R.layout.zm_dynamic_conf_language_interpretation);
        if (panel instanceof InterpretationContainer) {
            ((InterpretationContainer) panel).onResume();
        }

        return true;
    }

    /**
     * Cancelling captionHideRunnable here stops an older scheduled hide from firing after the
     * panel has been hidden on purpose.
     */
    private void hideCaptionPanel() {
        CaptionViewModel captionViewModel = null;
        captionViewModel = (CaptionViewModel) ConfViewModelProvider.getInstance()
                .getViewModel(getActivity(), CaptionViewModel.class.getName());
        if (captionViewModel != null) {
            captionViewModel.setLastRealtimeClosedCaptionText(null);
        }
        containerFactory.hide(R.layout.zm_dynamic_caption_panel);
        handler.removeCallbacks(captionHideRunnable);
    }


    /**
     * An empty message clears the cache and hides the panel, the same as updateCaptionText does
     * when captions are off. Non-empty text is always marked final, and it is announced only when
     * the flag is true.
     */
    private void showCaptionText(@NonNull String message, boolean isAccessibilityEnabled) {
        if (ZmStringUtils.isEmptyOrNull(message)) {
            CaptionViewModel captionViewModel =
                    (CaptionViewModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(), CaptionViewModel.class.getName());
            if (captionViewModel != null) {
                captionViewModel.setLastRealtimeClosedCaptionText(null);
            }
            containerFactory.hide(R.layout.zm_dynamic_caption_panel);
            handler.removeCallbacks(captionHideRunnable);
        } else {
            containerFactory.show(getActivity(), R.layout.zm_dynamic_caption_panel);
            ViewGroup container = rootView;
            if (container == null) {
                return;
            }
            CaptionView captionTextView = container.findViewById(R.id.dynamicClosedCaption);
            if (captionTextView == null) {
                return;
            }
            captionTextView.setText(message, true);

            if (isAccessibilityEnabled) {
                captionTextView.setContentDescription(message);
            }
        }
        return;
    }

    /**
     * Checks again at run time, because the activity may have been destroyed or spoken feedback
     * turned on after the post. Clearing the cached text keeps refreshCaptionPanel from restoring
     * it through the text fallback.
     */
    public Runnable captionHideRunnable = new Runnable() {
        @Override
        public void run() {


            ZMActivity zmActivity = getActivity();
            if (zmActivity == null) {
                return;
            }
            if (zmActivity.isDestroyed()) {
                return;
            }
            if (ZmAccessibilityUtils.isSpokenFeedbackEnabled(zmActivity)) {
                return;
            }
            CaptionViewModel captionViewModel = (CaptionViewModel) ConfViewModelProvider
                    .getInstance()
                    .getViewModel(zmActivity, CaptionViewModel.class.getName());
            if (captionViewModel != null) {
                captionViewModel.setLastRealtimeClosedCaptionText(null);
            }
            containerFactory.hide(R.layout.zm_dynamic_caption_panel);
        }
    };
 /**
  * Computes the webinar strip's visibility and publishes the height it takes up. When GR is
  * disabled, the height is reported as 0 without hiding the panel. When the webinar is
  * unavailable, or the scene is missing or hides it, the height is 0 and the panel is hidden.
  */
 private void refreshLiveWebinarPanel() {
        if (!GRMgr.getInstance().isGREnable()) {
            setWebinarViewHeight(0);
            return;
        }
        if(MeetingUtils.isLiveWebinarAvailable()) {
            ConfViewModel confViewModel =
                    (ConfViewModel) ConfViewModelProvider.getInstance()
                            .getViewModel(getActivity(), ConfViewModel.class.getName());
            ZmSceneUIInfo sceneInfo = null;
                if (confViewModel != null) {
                    sceneInfo = confViewModel.getSceneUIState().getSceneUIInfo();
                }

                if (sceneInfo == null || sceneInfo.isLiveWebinarHidden()) {
                    setWebinarViewHeight(0);
                    containerFactory.hide(R.layout.zm_dynamic_live_webinar);
                } else {
                    // A freshly shown view may not have been laid out yet and reports height 0. It
                    // is then measured with an AT_MOST bound that imposes no practical limit,
                    // which yields its natural content height. For example, a view not yet laid
                    // out whose content needs 120 px reports 120 instead of 0.
                    View easyView = containerFactory.show(getActivity(), R.layout.zm_dynamic_live_webinar);
                    if (easyView != null)  {
                        int height = easyView.getHeight();
                        if (height == 0 ) {
                            int widthSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE, View.MeasureSpec.AT_MOST);
                            int heightSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE, View.MeasureSpec.AT_MOST);
                            easyView.measure(widthSpec, heightSpec);
                            height = easyView.getMeasuredHeight();
                        }
                        setWebinarViewHeight(height);
                    }
                }
        } else {
            setWebinarViewHeight(0);
            containerFactory.hide(R.layout.zm_dynamic_live_webinar);
        }
    }

    /**
     * Publishes the strip height through ConfDialogViewModel so other conference UI can reserve
     * space for it. It does nothing if that view model cannot be obtained for the current
     * activity.
     */
    private void setWebinarViewHeight(int height) {
        ConfDialogViewModel confDialogViewModel =
                (ConfDialogViewModel) ConfViewModelProvider.getInstance()
                        .getViewModel(getActivity(), ConfDialogViewModel.class.getName());
        if (confDialogViewModel != null) {
            confDialogViewModel.updateLiveWebinarHeight(height);
        }
    }

    /**
     * Does nothing; these panels are refreshed by the live-data observers and by their own
     * onResume calls.
     */
    @Override
    public void onResume() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passing null removes every pending callback and message, including a scheduled caption
        // hide, so none runs against a torn-down view.
        handler.removeCallbacksAndMessages(null);
    }
}
