/*
 * Asks the user to join a breakout room the host started for them; the room's id and the host's
 * name are carried in the arguments. The room name is looked up in ZmBOMgr's list when the dialog
 * is built. Join hands the id to ZmBOViewModel.joinBO, and Later posts a pending-start message on
 * ExternalMsgBus for the breakout module.
 */
package com.belrozo.videobox.confapp.bo.view;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.confapp.bo.BOObject;
import com.belrozo.videobox.confapp.bo.ZmBOMgr;
import com.belrozo.videobox.confapp.bo.ZmBOViewModel;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.bridge.template.ExternalMsg;
import us.zoom.module.ZmModules;
import us.zoom.module.data.types.ZmBOExternalMsgType;
import us.zoom.proguard.ExternalMsgBus;
import us.zoom.videomeetings.R;

/**
 * The host (masterName) invites this client into a breakout room: Join goes in (through the
 * breakout-room view model); Later leaves the request pending, with the toolbar's breakout button.
 */
public class ZmBOStartRequestDialog extends ZMDialogFragment {
    private static final String ARG_BID = "bid";
    private static final String ARG_MASTER_NAME = "masterName";

    public static void showDialog(FragmentManager fragmentManager, String bid, String masterName) {
        Bundle args = new Bundle();
        args.putString(ARG_BID, bid);
        args.putString(ARG_MASTER_NAME, masterName);
        ZmBOStartRequestDialog dialog = new ZmBOStartRequestDialog();
        dialog.setArguments(args);
        dialog.showNow(fragmentManager, ZmBOStartRequestDialog.class.getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String bid = requireArguments().getString(ARG_BID);
        // Stays empty when no room has this id. If several rooms match, the last one's name is
        // used, since the loop does not stop at a match.
        String room = "";
        for (int i = 0; i < ZmBOMgr.getInstance().getBOObjectCount(); i++) {
            BOObject boObject = ZmBOMgr.getInstance().getBOObjectByIndex(i);
            if (boObject.getBID().equals(bid)) {
                room = boObject.getMeetingName();
            }
        }
        // The view model comes from the activity's store when Join is tapped, so it is shared with
        // others that ask the same activity for it; the id read above is passed on unchanged.
        return new ZMAlertDialog.Builder(requireActivity())
                .setMessage(getString(R.string.zm_bo_msg_start_request, requireArguments().getString(ARG_MASTER_NAME), room))
                .setCancelable(false)
                .setPositiveButton(R.string.zm_bo_btn_join_bo, (dialog, which) ->
                        new ViewModelProvider(requireActivity(), new ViewModelProvider.NewInstanceFactory())
                                .get(ZmBOViewModel.class).joinBO(bid))
                .setNegativeButton(R.string.zm_bo_btn_later, (dialog, which) ->
                        ExternalMsgBus.getInstance().post(new ExternalMsg(ZmModules.MODULE_BO.ordinal(),
                                ZmBOExternalMsgType.EXT_MSG_BO_PENDING_START_REQUEST.code, null)))
                .create();
    }
}
