/*
 * When the share source changes, forwards the old source, the new source and the screen-share flag
 * to the host activity's LeaveViewModel. It does nothing when no such view model is registered for
 * that activity.
 */
package com.belrozo.videobox.conference.ui.dialog;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.model.LeaveViewModel;

public class ShareSourceRelay extends ShareSourceListener {
   @Override
   public void onShareSourceChanged(String from, String to, boolean isScreenShare) {
      FragmentActivity activity = this.getActivity();
      LeaveViewModel leaveViewModel = (LeaveViewModel)ConfViewModelProvider.getInstance().getViewModel(activity, LeaveViewModel.class.getName());
      if (leaveViewModel != null) {
         leaveViewModel.handleLeave(from, to, isScreenShare);
      }

   }
}
