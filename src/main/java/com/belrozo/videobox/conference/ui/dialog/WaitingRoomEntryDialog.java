/*
 * Shows or updates a notice about users waiting on hold. showEnteredNotice reads the on-hold list
 * from the default conference instance: one user produces a message with that user's screen name,
 * several produce a count, and none dismisses any dialog that is showing. When a dialog is already
 * present under the class-name tag, the text is updated in place; otherwise showEntryDialog shows
 * this instance and then sets the title and buttons. The left button delegates to
 * ConfDialogViewModel.
 */
package com.belrozo.videobox.conference.ui.dialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.model.ConfDialogViewModel;

import java.util.List;

import us.zoom.videomeetings.R;

public class WaitingRoomEntryDialog extends WaitingRoomDialog{
    private void showEntryDialog(FragmentManager fm, String message, int totalNum) {
        if(fm == null){
            return;
        }
        show(fm, WaitingRoomEntryDialog.class.getName());
        // Running pending transactions adds the fragment right away, before its title and buttons
        // are set.
        fm.executePendingTransactions();
        setTitleAndButtons(message, totalNum);
    }

    @Override
    public void onLeftButtonClicked() {
        ConfDialogViewModel vm = (ConfDialogViewModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(), ConfDialogViewModel.class.getName());
        if (vm != null) {
            vm.handleWaitingRoomEntryAction();
        }
    }

    public boolean isShowing(FragmentManager fm) {
        if(fm == null){
            return false;
        }
        // Only the presence of a fragment under the class-name tag is checked.
        WaitingRoomEntryDialog entryDialog = (WaitingRoomEntryDialog) fm.findFragmentByTag(WaitingRoomEntryDialog.class.getName());
        return entryDialog != null;
    }

    public static boolean dismiss(FragmentManager fm) {
        if(fm == null){
            return false;
        }
        boolean dismissed = false;
        // Every instance found is dismissed, and the result is true if at least one was.
        for (Fragment fragment : fm.getFragments()) {
            if (fragment instanceof WaitingRoomEntryDialog) {
                ((WaitingRoomEntryDialog)fragment).dismiss();
                dismissed = true;
            }
        }
        return dismissed;
    }

    public void showEnteredNotice(FragmentManager fm) {
        List<CmmUser> userList = ConfInstMgr.getInstance().getDefaultConfInst().getClientOnHoldUserList();
        String message;
        int totalParticipants = userList.size();
        if (totalParticipants == 1) {
            CmmUser user = userList.get(0);
            // A null first entry aborts without touching any dialog that is showing.
            if (user == null) {
                return;
            }
            message = VideoBoxApplication.getNonNullInstance().getString(R.string.zm_waiting_room_one_entered_msg_153844, new Object[]{user.getScreenName()});
        } else if (totalParticipants > 1) {
            // Example: three users on hold give the multiple-entered message formatted with 3.
            message = VideoBoxApplication.getNonNullInstance().getString(R.string.zm_waiting_room_multiple_entered_msg_153844, new Object[]{totalParticipants});
        } else {
            if (isShowing(fm)) {
                dismiss(fm);
            }
            return;
        }
        // When the dialog is already showing, only its text and buttons are refreshed.
        if (isShowing(fm)) {
            setTitleAndButtons(message, totalParticipants);
        } else {
            showEntryDialog(fm, message, totalParticipants);
        }
    }

}
