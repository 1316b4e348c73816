/*
 * Shows the meeting recording's controls as an alert dialog. The dialog reads the current
 * conference instance's RecordMgr when it is built. Its title and first button follow whether
 * recording is paused. Its second button stops recording.
 */
package us.zoom.proguard;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.RecordMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

/**
 * The recording's controls, from the status row's recording indicator: pause (or resume) and stop
 * the meeting's recording.
 */
public class RecordControlDialogHelper {

    /**
     * Shows the dialog under its class name as the tag and returns it to the caller.
     */
    public static ZMDialogFragment show(FragmentManager fm) {
        RecordControlDialog dialog = new RecordControlDialog();
        dialog.show(fm, RecordControlDialog.class.getName());
        return dialog;
    }

    public static class RecordControlDialog extends ZMDialogFragment {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The paused state picks the title and the button label once, when the dialog is
            // built. The click handler reads isPaused() again at the moment of the click.
            final RecordMgr recordMgr = ConfInstMgr.getInstance().getCurrentConfInst().getRecordMgr();
            // If recording is paused, the title reads paused and the button reads resume. A click
            // then calls pauseRecording(false). If recording is not paused, the click calls
            // pauseRecording(true).
            return new ZMAlertDialog.Builder(requireActivity())
                    .setTitle(recordMgr.isPaused() ? R.string.zm_record_status_paused : R.string.zm_record_status_recording)
                    .setPositiveButton(recordMgr.isPaused() ? R.string.zm_btn_resume_record : R.string.zm_btn_pause_record,
                            (d, which) -> recordMgr.pauseRecording(!recordMgr.isPaused()))
                    .setNegativeButton(R.string.zm_btn_stop_record, (d, which) -> recordMgr.stopRecording())
                    .create();
        }
    }
}
