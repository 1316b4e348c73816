package com.belrozo.videobox.conference.viewmodel.model;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.meeting.ConfParams;
import com.belrozo.videobox.conference.model.ZmDialogFragmentType;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ui.TooltipConfig;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;

import us.zoom.core.lifecycle.viewmodel.ZmBaseViewModel;
import us.zoom.proguard.ArchiveReminderEvent;
import us.zoom.proguard.BandwidthAlertEvent;
import us.zoom.videomeetings.R;
import us.zoom.proguard.ToolbarHeightHelper;
import us.zoom.proguard.ZmFeatureCheck;

/**
 * View model of the meeting screen's dialogs and toolbar: holds the meeting's launch parameters,
 * the text of the archive tip and the toolbar's state (shown, expanded, pinned, its bars'
 * heights), and asks the screen to show dialogs and alerts (SHOW_DIALOG_FRAGMENT,
 * SHOW_ALERT_DIALOG). A change of the toolbar's visibility is told through
 * ZmConfLiveDataType.ON_TOOLBAR_VISIBILITY.
 */
public class ConfDialogViewModel extends ZmBaseViewModel {
    private final ZmBaseConfViewModel confViewModel;
    public ConfParams confParams = new ConfParams();
    public CharSequence archiveTip;
    /** Whether the meeting's interpretation changed while its dialog was open. */
    public boolean interpretationChanged;
    /** The height of the live webinar panel, 0 while it does not show. */
    public int liveWebinarHeight;
    private final ToolbarHeightHelper toolbarHeightHelper = new ToolbarHeightHelper();
    private boolean toolbarVisible;
    private boolean topToolbarVisible;
    private boolean toolbarExpanded;
    private int toolbarOffset;

    public ConfDialogViewModel(ZmBaseConfViewModel confViewModel) {
        this.confViewModel = confViewModel;
    }

    @Override
    public String getTag() {
        return "ConfDialogViewModel";
    }

    public ConfParams getConfParams() {
        return confParams;
    }

    public CharSequence getArchiveTip() {
        return archiveTip;
    }

    public void setArchiveTip(CharSequence archiveTip) {
        this.archiveTip = archiveTip;
    }

    public void showDialog(ZmDialogFragmentType type) {
        showMessageDialog(new ArchiveReminderEvent(type, null));
    }

    public void showMessageDialog(ArchiveReminderEvent event) {
        confViewModel.getConfLiveDataMgr().getLiveData(ZmConfDialogLiveDataType.SHOW_DIALOG_FRAGMENT).setValue(event);
    }

    public void showAlert(BandwidthAlertEvent event) {
        confViewModel.getConfLiveDataMgr().getLiveData(ZmConfDialogLiveDataType.SHOW_ALERT_DIALOG).setValue(event);
    }

    public void setInterpretationChanged(boolean changed) {
        interpretationChanged = changed;
    }

    /** Tells this client, now an interpreter, that it interprets: a tip over the meeting screen. */
    public void showInterpreterTip() {
        String message = VideoBoxApplication.getNonNullInstance().getString(R.string.zm_msg_you_are_interpreter);
        confViewModel.getConfLiveDataMgr().getLiveData(ZmConfDialogLiveDataType.SHOW_NORMAL_MESSAGE_TIP)
                .setValue(new TooltipConfig.Builder("InterpreterTip", 3000).withMessageAndAccText(message).build());
    }

    public void updateLiveWebinarHeight(int height) {
        liveWebinarHeight = height;
    }

    /** Where toasts go: clear of the toolbar's bars on screen. */
    public ToolbarHeightHelper getToastState() {
        return toolbarHeightHelper;
    }

    public ToolbarHeightHelper getToolbarHeightHelper() {
        return toolbarHeightHelper;
    }

    /** The top bar's heights (its own and the status bar's above it). */
    public ToolbarHeightHelper getTopBarInfo() {
        return toolbarHeightHelper;
    }

    /** A pinned toolbar stays on screen, also picture-in-picture. */
    public boolean isToolbarPinned() {
        return ZmFeatureCheck.isAlwaysShowToolbar();
    }

    /** A show request shows the toolbar; an expanded one stays up. Returns whether it shows. */
    public boolean updateToolbarShowState(boolean show) {
        return show || toolbarExpanded;
    }

    public void setToolbarExpanded(boolean expanded) {
        toolbarExpanded = expanded;
    }

    /** The expand icon: the toolbar is kept up (expanded) or may hide again (collapsed); it shows. */
    public void toggleToolbarExpanded() {
        toolbarExpanded = !toolbarExpanded;
        confViewModel.getConfLiveDataMgr().getConfLiveData(ZmConfLiveDataType.SHOW_TOOLBAR).setValue(true);
    }

    public void setToolbarVisible(boolean visible) {
        if (toolbarVisible != visible) {
            toolbarVisible = visible;
            confViewModel.getConfLiveDataMgr().getConfLiveData(ZmConfLiveDataType.ON_TOOLBAR_VISIBILITY).setValue(visible);
        }
    }

    public void setTopToolbarVisible(boolean visible) {
        topToolbarVisible = visible;
    }

    /** Where the toolbar is moved to (by a scrolling scene). */
    public void setToolbarOffset(int offset) {
        toolbarOffset = offset;
    }

    /** The toolbar closed all tips: the screen's other temporary tips go too. */
    public void onTipsDismissed() {
        confViewModel.getConfLiveDataMgr().getConfLiveData(ZmConfLiveDataType.DISMISS_TEMP_TIPS).setValue(true);
    }

    /** Someone started sharing: the toolbar shows the meeting's new share state. */
    public void notifyShareStarted() {
        confViewModel.getConfLiveDataMgr().getConfLiveData(ZmConfLiveDataType.REFRESH_TOOLBAR).setValue(true);
    }

    /** Where toasts go: clear of the toolbar's bars on screen. */
    public ToolbarHeightHelper getToastLayout() {
        return toolbarHeightHelper;
    }

    /** "See waiting room" on the waiting-room entry tip: the participants list opens. */
    public void handleWaitingRoomEntryAction() {
        confViewModel.getConfLiveDataMgr().getConfLiveData(ZmConfLiveDataType.SHOW_PLIST).setValue(true);
    }

    public boolean isToolbarShowing() {
        return toolbarVisible;
    }

    /** A tap on the meeting's content: the toolbar shows, or hides when it shows. */
    public void onContentClick() {
        confViewModel.getConfLiveDataMgr().getConfLiveData(ZmConfLiveDataType.SHOW_TOOLBAR).setValue(!toolbarVisible);
    }

    /** Whether the meeting may pop its dialogs up (not while this client remote-controls a share). */
    public boolean allowDialogs = true;

    public void setAllowDialogs(boolean allow) {
        allowDialogs = allow;
    }

    /** A tap on the meeting's content: the toolbar shows if hidden, hides if shown (SWITCH_TOOLBAR). */
    public void toggleToolbar() {
        confViewModel.getConfLiveDataMgr().getConfLiveData(ZmConfLiveDataType.SWITCH_TOOLBAR).setValue(true);
    }

    /** Whether a page coming to the front brings the toolbar back: a pinned toolbar that is hidden. */
    public boolean needSwitchToolbar() {
        return !toolbarVisible && isToolbarPinned();
    }

    /** What covers the meeting's content: the toolbar's bars on screen. */
    public ToolbarHeightHelper getUiOverlay() {
        return toolbarHeightHelper;
    }
}
