/*
 * Shows the transcription notice and opens the full legal notice when the notice is tapped. Both
 * read MeetingUtils.getTranscriptionLegalNoticeArgs: the label shows element 0, and the dialog
 * gets elements 0 and 1. refreshLegalNotice runs on each resume, and other code may call it again
 * when the notice changes.
 */
package com.belrozo.videobox.conference.ui.container.control.dynamic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belrozo.videobox.utils.meeting.MeetingUtils;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.widget.ZMLegalNoticeAlertDialog;
import us.zoom.proguard.DynamicContainerHost;
import us.zoom.videomeetings.R;

/**
 * The notice that the meeting is live transcribed; tapping it shows the legal notice in full.
 */
public class LegalTranscriptContainer extends DynamicContainer {
    public TextView noticeText;

    public LegalTranscriptContainer(@NonNull DynamicContainerHost hostContext) {
        super(hostContext);
    }

    @Override
    public void initView(@NonNull ViewGroup viewGroup) {
        super.initView(viewGroup);
        noticeText = viewGroup.findViewById(R.id.txtLegalTranscription);
        // The listener is on the whole container, not only the label, so a tap anywhere on it
        // opens the notice.
        viewGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZMActivity activity = getActivity();
                // A tap while the container has no ZMActivity does nothing.
                if (activity != null) {
                    // The args are read again at tap time, so the dialog shows the notice as it is
                    // then, not as it was at initView.
                    int[] noticeArgs = MeetingUtils.getTranscriptionLegalNoticeArgs();
                    ZMLegalNoticeAlertDialog.show(activity.getSupportFragmentManager(), 4, noticeArgs[0], noticeArgs[1]);
                }
            }
        });
    }

    /** Shows the notice's title as the legal notice now has it. */
    public void refreshLegalNotice() {
        if (noticeText != null) {
            // Element 0 is an int, so it is set as a string resource id.
            noticeText.setText(MeetingUtils.getTranscriptionLegalNoticeArgs()[0]);
        }
    }

    @Override
    public void onResume() {
        refreshLegalNotice();
    }

    @Override
    public String getContainerName() {
        return "ZmLegalTranscriptContainer";
    }
}
