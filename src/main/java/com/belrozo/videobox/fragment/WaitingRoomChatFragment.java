/*
 * Builds an alert that lists the default conference instance's waiting room messages, one row
 * each, with an OK button. The messages are marked read as the dialog is built. It is shown under
 * TAG on the activity's support fragment manager.
 */
package com.belrozo.videobox.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfInst;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

/** The waiting room's chat: what the host wrote to those waiting, read as it opens. */
public class WaitingRoomChatFragment extends ZMDialogFragment {
    public static final String TAG = "WaitingRoomChatFragment";

    public static void show(ZMActivity activity, int requestCode, @Nullable Bundle args) {
        WaitingRoomChatFragment fragment = new WaitingRoomChatFragment();
        // args may be null and is set as given.
        fragment.setArguments(args);
        fragment.show(activity.getSupportFragmentManager(), TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            // With no activity there is nothing to build views from. An empty dialog from
            // createEmptyDialog is returned, and no messages are marked read.
            return createEmptyDialog();
        }
        IDefaultConfInst conf = ConfInstMgr.getInstance().getDefaultConfInst();
        ListView messages = new ListView(activity);
        messages.setId(R.id.waitingRoomChatList);
        // The messages are fetched for the adapter before readWaitingRoomMessages is called on the
        // same conference instance.
        messages.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, conf.getWaitingRoomMessages()));
        conf.readWaitingRoomMessages();
        return new ZMAlertDialog.Builder(activity)
                .setTitle(R.string.zm_btn_chat_109011)
                .setView(messages)
                .setPositiveButton(R.string.zm_btn_ok, null)
                .create();
    }
}
