/*
 * Dialog fragment that is always added under its class name as the tag, so find and dismiss locate
 * the instance that show added. When its view model is bound, it stops audio on the
 * picture-in-picture view model of the host activity, if one exists.
 */
package com.belrozo.videobox.conference.ui.dialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.model.ConfPipViewModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.ConfPipAudioModel;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.app.ZMDialogFragment;

public class PipDialogFragment extends ConfBaseDialogFragment {
   public static void dismiss(FragmentManager manager) {
      // find returns null when nothing is added under the tag, and then nothing is dismissed.
      ZMDialogFragment dialogFragment = (ZMDialogFragment)find(manager);
      if (dialogFragment != null) {
         dialogFragment.dismiss();
      }

   }

   public static void show(@NonNull ZMActivity activity) {
      PipDialogFragment fragment = new PipDialogFragment();
      // show commits asynchronously, so calling find right after this may not see the fragment
      // yet.
      fragment.show(activity.getSupportFragmentManager(), PipDialogFragment.class.getName());
   }

   @Nullable
   public static PipDialogFragment find(@NonNull FragmentManager manager) {
      Fragment fragment = manager.findFragmentByTag(PipDialogFragment.class.getName());
      return (PipDialogFragment)fragment;
   }

   @Override
   public void bindViewModel() {
      // The view model is looked up by ConfPipViewModel's class name. When none is found, audio is
      // left as is.
      ConfPipAudioModel pipVM = (ConfPipAudioModel)ConfViewModelProvider.getInstance().getViewModel(this.getActivity(), ConfPipViewModel.class.getName());
      if (pipVM != null) {
         pipVM.stopAudio();
      }

   }
}
