/*
 * Asks the user in a dialog to confirm reporting the meeting. Only the OK button calls the
 * conference manager to report the issue and then shows a short toast, while Cancel just closes
 * the dialog.
 */
package com.belrozo.videobox.confapp.meeting.report;

import com.belrozo.videobox.confapp.ConfMgr;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.androidlib.widget.ZMToast;
import us.zoom.videomeetings.R;

/** Reporting the meeting (a problem with it) from within it: asked, then sent to the meeting engine. */
public class ZmInMeetingReportMgr {
    private static final ZmInMeetingReportMgr instance = new ZmInMeetingReportMgr();

    public static ZmInMeetingReportMgr getInstance() {
        return instance;
    }

    public void startReport(ZMActivity activity) {
        new ZMAlertDialog.Builder(activity)
                .setMessage(R.string.zm_msg_report_meeting)
                .setNegativeButton(R.string.zm_btn_cancel, null)
                .setPositiveButton(R.string.zm_btn_ok, (dialog, which) -> {
                    ConfMgr.getInstance().reportMeetingIssue();
                    // The toast shows as soon as reportMeetingIssue returns; no result of the
                    // report is checked.
                    ZMToast.show(activity, activity.getString(R.string.zm_msg_report_meeting_sent), android.widget.Toast.LENGTH_SHORT);
                })
                .create().show();
    }
}
