/*
 * Builds the meeting information sheet from the default conference instance each time its content
 * view is made. The topic and meeting number come from the instance's context, and the host's name
 * comes from a scan of its user list. The values are read once, so the sheet does not change while
 * it is open.
 */
package com.belrozo.videobox.conference.ui.bottomsheet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfInst;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.androidlib.app.ZMBaseBottomSheetFragment;
import us.zoom.videomeetings.R;

/**
 * Sheet with the current meeting's information: its topic, its meeting number and its host.
 * Opened from the meeting title.
 */
public class MeetingInfoBottomSheet extends ZMBaseBottomSheetFragment {
    public static final String TAG = "MeetingInfoBottomSheet";

    public static void show(FragmentManager fragmentManager) {
        // Adds a new sheet under TAG on every call; this method makes no check for a sheet already
        // shown.
        new MeetingInfoBottomSheet().show(fragmentManager, TAG);
    }

    @Override
    public View onGetContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = inflater.inflate(R.layout.zm_meeting_info_bottom_sheet, container, false);
        IDefaultConfInst confInst = ConfInstMgr.getInstance().getDefaultConfInst();
        IDefaultConfContext context = confInst.getConfContext();
        ((TextView) view.findViewById(R.id.txtTopic)).setText(context.getMeetingTopic());
        ((TextView) view.findViewById(R.id.txtMeetingId)).setText(String.valueOf(context.getMeetingNumber()));
        // The host stays empty when no user is host; when several are, the loop keeps the last,
        // e.g. users A (host), B, C (host) show C.
        String host = "";
        for (CmmUser user : confInst.getUserList().users) {
            if (user.isHost()) {
                host = user.getScreenName();
            }
        }
        ((TextView) view.findViewById(R.id.txtHost)).setText(host);
        return view;
    }
}
