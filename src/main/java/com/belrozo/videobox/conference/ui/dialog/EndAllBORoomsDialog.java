/*
 * Bottom sheet whose confirm action ends all breakout rooms through ConfEndHelper, using the
 * hosting activity. show displays it synchronously under its log tag, but only when shouldShow
 * allows it.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.helper.ConfEndHelper;

import us.zoom.androidlib.app.ZMDialogFragment;

public class EndAllBORoomsDialog extends ConfBaseBottomSheet {
   public static final String LOG_TAG = "ZmEndAllBORoomsDialog";

   public static void show(FragmentManager fragmentManager) {
      EndAllBORoomsDialog fragment = new EndAllBORoomsDialog();
      // The check runs against the same tag that showNow uses.
      if (ZMDialogFragment.shouldShow(fragmentManager, "ZmEndAllBORoomsDialog", (Bundle)null)) {
         fragment.showNow(fragmentManager, "ZmEndAllBORoomsDialog");
      }

   }

   @Override
   public void performAction() {
      ConfEndHelper.endAllBORooms(this.getActivity());
   }
}
