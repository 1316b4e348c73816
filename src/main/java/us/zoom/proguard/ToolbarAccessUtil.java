package us.zoom.proguard;

import android.widget.ImageView;

import com.belrozo.videobox.confapp.CmmCloudDocumentMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.util.PreferenceUtil;
import com.belrozo.videobox.utils.meeting.MeetingStateUtils;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * The meeting toolbar's settings and the state of its expand icon, and its way to the meeting's
 * cloud whiteboards (opened through the engine's cloud document manager) and their legal notice.
 */
public class ToolbarAccessUtil {
    public static final String BACK_KEY_KEEP_TOOLBAR = "back_key_keep_toolbar";

    /** Whether back leaves the toolbar up (a user setting). */
    public static boolean isBackKeyKeepToolbar() {
        return PreferenceUtil.readBooleanValue(BACK_KEY_KEEP_TOOLBAR, false);
    }

    /** The toolbar can be collapsed and expanded on large screens. */
    public static boolean isExpandToolbarEnabled() {
        return ConfPlatformUtil.isLargeScreen();
    }

    /** The expand icon shows which way a tap turns the toolbar. */
    public static void updateExpandIcon(ImageView icon, boolean expanded) {
        if (icon != null) {
            icon.setSelected(expanded);
            icon.setContentDescription(icon.getContext().getString(expanded
                    ? R.string.zm_accessibility_collapse_toolbar : R.string.zm_accessibility_expand_toolbar));
        }
    }

    /** What the toolbar offers changed (a role change): it refreshes, when refresh is true. */
    public static void updateToolbarState(ZMActivity activity, boolean refresh) {
        ZmBaseConfViewModel viewModel = ConfViewModelProvider.getInstance().getConfViewModel(activity);
        if (refresh && viewModel != null) {
            viewModel.getConfLiveDataMgr().getConfLiveData(ZmConfLiveDataType.REFRESH_TOOLBAR).setValue(true);
        }
    }

    /** Whether this client may open a cloud whiteboard now: no other participant is sharing. */
    public static boolean isToolbarAccessAllowed() {
        return !MeetingStateUtils.isSharingActive() || MeetingStateUtils.isMeetingBusy();
    }

    /**
     * Opens the meeting's whiteboard in the mode (2 edit, 4 view), letting those it is shared with
     * open it after the meeting or not; false when the request could not be sent.
     */
    public static boolean openDocument(String docId, int mode, boolean allowAccess) {
        CmmCloudDocumentMgr mgr = ConfInstMgr.getInstance().getDefaultConfInst().getCloudDocumentMgr();
        return mgr != null && mgr.openDocument(docId, mode, allowAccess);
    }

    /** Creates a whiteboard with the name (the engine names one without) and opens it as openDocument does. */
    public static boolean openDefaultDocument(String name, int mode, boolean allowAccess) {
        CmmCloudDocumentMgr mgr = ConfInstMgr.getInstance().getDefaultConfInst().getCloudDocumentMgr();
        return mgr != null && mgr.openNewWhiteboard(name, mode, allowAccess);
    }

    /** Whether the meeting has cloud whiteboards: its cloud document service is at hand. */
    public static boolean isCloudDocumentEnabled() {
        CmmCloudDocumentMgr mgr = ConfInstMgr.getInstance().getDefaultConfInst().getCloudDocumentMgr();
        return mgr != null && mgr.isEnabled();
    }

    /** The cloud whiteboards' legal notice: its question (the banner's text and title) and message. */
    public static int[] getLegalNoticeResIds() {
        return new int[] {R.string.zm_legal_notice_question_cloud_document, R.string.zm_legal_notice_msg_cloud_document};
    }
}
