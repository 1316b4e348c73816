package us.zoom.proguard;

import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.annotate.AnnoViewMgr;
import com.belrozo.annotate.ZmAnnoListener;
import com.belrozo.annotate.ZmAnnotationMgr;
import com.belrozo.annotate.popup.pages.PagesDialog;
import com.belrozo.annotate.viewmodel.ZmAnnoViewModel;
import com.belrozo.videobox.confapp.CmmCloudDocumentMgr;
import com.belrozo.videobox.conference.module.CloudDocumentStatusMgr;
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
 * cloud whiteboards (opened through the engine's cloud document manager) and their legal notice;
 * the annotation engine's session over the whiteboard opened, started and stopped as its view
 * comes and goes.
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

    private static CmmCloudDocumentMgr cloudDocumentMgr() {
        return ConfInstMgr.getInstance().getDefaultConfInst().getCloudDocumentMgr();
    }

    /**
     * Starts annotating the whiteboard opened, over the view manager's canvas in the screen area,
     * telling the view model and listener; false when no whiteboard is open.
     */
    public static boolean initAnno(AnnoViewMgr viewMgr, ZmAnnoViewModel viewModel, ZmAnnoListener listener,
                                   int left, int top, int right, int bottom) {
        CmmCloudDocumentMgr mgr = cloudDocumentMgr();
        if (mgr == null || mgr.openedDocument == null || viewModel == null) {
            return false;
        }
        CloudDocumentStatusMgr.getInstance().setAnnoParams(viewMgr, viewModel, listener, left, top, right, bottom);
        ZmAnnotationMgr.start(mgr.openedDocument, mgr.openedMode, viewMgr, viewModel, listener);
        return true;
    }

    /** Whether this client's video is to be checked (and paused) as the whiteboard shows: not while it already is. */
    public static boolean shouldCheckVideo() {
        return !CloudDocumentStatusMgr.getInstance().isVideoOnBeforeShare();
    }

    /** Annotating began: the whiteboard loads, and is the meeting's active cloud document of this client. */
    public static void finishAnnoInit() {
        ZmAnnotationMgr mgr = ZmAnnotationMgr.getInstance();
        if (mgr != null) {
            CloudDocumentStatusMgr.getInstance().setCurActiveSource(new CloudDocumentStatusMgr.ActiveSourceInfo(
                    mgr.getDocument().id, ConfInstMgr.getInstance().getDefaultConfInst().getMyself().getNodeId()));
            mgr.load();
        }
    }

    public static void stopAnno() {
        ZmAnnotationMgr mgr = ZmAnnotationMgr.getInstance();
        if (mgr != null) {
            mgr.stop();
        }
    }

    /** The whiteboard could not be annotated: it closes, and its open failed. */
    public static void reportAnnoInitFailure() {
        CmmCloudDocumentMgr mgr = cloudDocumentMgr();
        if (mgr != null) {
            mgr.reportOpenFailure();
        }
    }

    /** The whiteboard's view went: the engine no longer draws into it. */
    public static void unBindAnnoViewMgr() {
        CloudDocumentStatusMgr.getInstance().setAnnoParams(null);
    }

    /** The whiteboard's view left the activity: its pages dialog closes. */
    public static void unbindAnnoActivity(FragmentActivity activity) {
        if (!activity.getSupportFragmentManager().isStateSaved()) {
            PagesDialog.dismissDialog(activity);
        }
    }

    /** Closes the whiteboard opened. */
    public static void closeDocument() {
        CmmCloudDocumentMgr mgr = cloudDocumentMgr();
        if (mgr != null) {
            mgr.closeDocument();
        }
    }

    /** The error of the last open that failed (0 none). */
    public static int getLastError() {
        CmmCloudDocumentMgr mgr = cloudDocumentMgr();
        return mgr == null ? 0 : mgr.lastError;
    }

    /** The whiteboard opened last. */
    public static String getLastDocId() {
        CmmCloudDocumentMgr mgr = cloudDocumentMgr();
        return mgr == null ? null : mgr.lastDocId;
    }

    /** The whiteboard asked to open and not opened yet. */
    public static String getPendingDocId() {
        CmmCloudDocumentMgr mgr = cloudDocumentMgr();
        return mgr == null ? null : mgr.pendingDocId;
    }

    /** Forgets the whiteboard asked to open: its answer is dropped. */
    public static void clearPendingDoc() {
        CmmCloudDocumentMgr mgr = cloudDocumentMgr();
        if (mgr != null) {
            mgr.pendingDocId = null;
        }
    }

    /** Gives up opening: nothing is pending and no error remains; closeShown also closes the whiteboard shown. */
    public static void cancelOpen(boolean closeShown) {
        CmmCloudDocumentMgr mgr = cloudDocumentMgr();
        if (mgr != null) {
            mgr.pendingDocId = null;
            mgr.lastError = 0;
            if (closeShown && mgr.openedDocument != null) {
                mgr.closeDocument();
            }
        }
    }
}
