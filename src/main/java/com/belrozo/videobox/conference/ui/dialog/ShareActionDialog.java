/*
 * Cancelable share dialog with static helpers that show it and dismiss it under CLASS_TAG. Its
 * stopShare and startShareWebview overrides forward to the PiP control model, which each call
 * fetches from the activity's view model provider.
 */
package com.belrozo.videobox.conference.ui.dialog;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.model.pip.PipControlModel;
import com.belrozo.videobox.conference.viewmodel.model.PipViewModel;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;

/**
 * Share dialog that stops sharing or starts sharing a web view through the PiP control model.
 */
public class ShareActionDialog extends BaseShareDialog {

    /**
     * The same tag is used to show the fragment and to find it again, so dismissIfShowing and
     * showIfNotShowing act on the same instance.
     */
    public static final String CLASS_TAG = ShareActionDialog.class.getName();

    public ShareActionDialog() {
        super();

        setCancelable(true);
    }

    /**
     * Returns false when there is no manager; otherwise returns whatever ZMDialogFragment.dismiss
     * reports for this tag.
     */
    public static boolean dismissIfShowing(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return false;
        }

        return ZMDialogFragment.dismiss(fragmentManager, CLASS_TAG);
    }

    public static void showIfNotShowing(@Nullable FragmentManager fragmentManager) {
        // Returns early when shouldShow says no for this tag, so a new instance is created and
        // shown only when it agrees.
        if (!ZMDialogFragment.shouldShow(fragmentManager, CLASS_TAG, null)) {
            return;
        }

        ShareActionDialog dialog = new ShareActionDialog();
        dialog.show(fragmentManager, CLASS_TAG);
    }

    @Override
    public void stopShare() {
        ConfViewModelProvider confProviders = ConfViewModelProvider.getInstance();
        // The model is looked up by the PipViewModel class name and cast to PipControlModel. If
        // none exists for this activity, the missing model is reported through
        // ZmExceptionDumpUtils and nothing is stopped.
        PipControlModel model = (PipControlModel) confProviders.getViewModel(getActivity(), PipViewModel.class.getName());

        if (model != null) {
            model.stopShareFromPip();
        } else {
            ZmExceptionDumpUtils.throwNullPointException("stopShare");
        }
    }

    @Override
    public void startShareWebview(String webUrl) {
        ConfViewModelProvider confProviders = ConfViewModelProvider.getInstance();
        // Same lookup and reporting as stopShare; webUrl is passed to the model unchanged.
        PipControlModel model = (PipControlModel) confProviders.getViewModel(getActivity(), PipViewModel.class.getName());

        if (model != null) {
            model.startWebviewShare(webUrl);
        } else {
            ZmExceptionDumpUtils.throwNullPointException("startShareWebview");
        }
    }
}
