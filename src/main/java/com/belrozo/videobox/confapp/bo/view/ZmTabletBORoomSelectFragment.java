/*
 * Tablet form of the room picker: it keeps the parent's list, selection and join behaviour and
 * replaces only the dialog. onCreateDialog builds a tablet dialog through ZmDialogUtils with a
 * factor of 0.7f, a gray background and no closing on outside touches. onViewCreated first lets
 * the parent observe the view model, then pads the view and sets it into the dialog. Instances are
 * registered under the class name instead of the parent's TAG.
 */
package com.belrozo.videobox.confapp.bo.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import us.zoom.androidlib.utils.ZmDialogUtils;
import us.zoom.videomeetings.R;

public class ZmTabletBORoomSelectFragment extends ZmBORoomSelectFragment {

    @Override
    public void onViewCreated(@NonNull View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Dialog dialog = getDialog();
        // The view is padded at the bottom and set as the dialog's content only when the dialog is
        // an AlertDialog and the fragment is shown as a dialog.
        if ((dialog instanceof AlertDialog) && getShowsDialog()) {
            view.setPadding(0, 0, 0, requireContext()
                    .getResources()
                    .getDimensionPixelSize(R.dimen.zm_margin_large_size));
            ((AlertDialog) dialog).setView(view);
        }
    }

    /**
     * Gives tablet instances a tag distinct from the parent's TAG for shouldShow and showNow.
     */
    public static final String getFragmentTag() {
        return ZmTabletBORoomSelectFragment.class.getName();
    }

    public static void showTabletDialog(FragmentManager fragmentManager) {
        if (shouldShow(fragmentManager, getFragmentTag(), null)) {
            new ZmTabletBORoomSelectFragment().showNow(fragmentManager, getFragmentTag());
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle bundle) {
        Dialog dialog = ZmDialogUtils.createDialogForTablet(requireContext(), 0.7f);
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawableResource(R.color.zm_v1_gray_1800);
        }
        return dialog;
    }
}
