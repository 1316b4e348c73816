/*
 * Shows the share options as a list dialog. Picking one posts the matching ShareOptionType to the
 * conference view model's PRESENTER_SELECT_SHARE_CONFIRM live data. If sharing is on when the
 * dialog is built, a stop button asks the picture-in-picture control model to stop the share. show
 * and dismiss both use the class name as the fragment tag.
 */
package com.belrozo.videobox.confapp.meeting.actionsheet;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.meeting.confhelper.ShareOptionType;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmShareLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.PipViewModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.PipControlModel;
import com.belrozo.videobox.share.ShareConfigManager;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

/**
 * The sheet of share options, shown under its class name: the one picked goes to the meeting's
 * share flow (PRESENTER_SELECT_SHARE_CONFIRM); while this client shares, it also stops the share.
 */
public class ShareActionSheet extends ZMDialogFragment {
    /**
     * Indexed by the tapped row, so it must list the same options in the same order as
     * R.array.zm_share_options; for example, row 0 gives SHARE_SCREEN and row 3 gives SHARE_URL.
     */
    private static final ShareOptionType[] OPTIONS = {ShareOptionType.SHARE_SCREEN, ShareOptionType.SHARE_IMAGE,
            ShareOptionType.SHARE_NATIVE_FILE, ShareOptionType.SHARE_URL, ShareOptionType.SHARE_BOOKMARK,
            ShareOptionType.SHARE_BOX, ShareOptionType.SHARE_DROPBOX, ShareOptionType.SHARE_GOOGLE_DRIVE,
            ShareOptionType.SHARE_ONE_DRIVE};

    public static void show(FragmentManager fm) {
        // Adds a new sheet only when ZMDialogFragment.shouldShow allows it for this tag.
        if (ZMDialogFragment.shouldShow(fm, ShareActionSheet.class.getName(), null)) {
            new ShareActionSheet().show(fm, ShareActionSheet.class.getName());
        }
    }

    /** Dismisses the sheet, and returns whether it was shown. */
    public static boolean dismiss(FragmentManager fm) {
        return ZMDialogFragment.dismiss(fm, ShareActionSheet.class.getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        ArrayAdapter<String> options = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.zm_share_options));
        ZMAlertDialog.Builder builder = new ZMAlertDialog.Builder(requireContext())
                .setTitle(R.string.zm_btn_share)
                .setAdapter(options, (dialog, which) -> {
                    ZmBaseConfViewModel viewModel = ConfViewModelProvider.getInstance().getConfViewModel(requireActivity());
                    // With no conference view model for the activity, the pick is dropped.
                    if (viewModel != null) {
                        viewModel.getConfLiveDataMgr().getLiveData(ZmShareLiveDataType.PRESENTER_SELECT_SHARE_CONFIRM)
                                .setValue(OPTIONS[which]);
                    }
                });
        // Checked once, when the dialog is built; if sharing starts or stops while the dialog is
        // open, the button is not added or removed.
        if (ShareConfigManager.getInstance().isSharing()) {
            builder.setNegativeButton(R.string.zm_btn_stop_share, (dialog, which) -> {
                // Looked up by PipViewModel's class name and cast. If none is registered for the
                // activity, nothing is stopped.
                PipControlModel model = (PipControlModel) ConfViewModelProvider.getInstance()
                        .getViewModel(requireActivity(), PipViewModel.class.getName());
                if (model != null) {
                    model.stopShareFromPip();
                }
            });
        }
        return builder.create();
    }
}
