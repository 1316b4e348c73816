package us.zoom.androidlib.app;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.androidlib.widget.ZMBaseBottomSheetDialog;

/**
 * A dialog fragment shown as a bottom sheet: its content view comes from onGetContentView and sits
 * in a ZMBaseBottomSheetDialog.
 */
public abstract class ZMBaseBottomSheetFragment extends ZMDialogFragment {
    /**
     * Set when the sheet could not be set up; the sheet then closes as soon as it is shown.
     */
    public boolean mNeedDismissWhenShow = false;

    public abstract View onGetContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    /** Shows or hides the sheet's top bar (the drag handle), where its content has one. */
    public void setTopbar(boolean show) {
        View topBar = getView() != null ? getView().findViewById(us.zoom.androidlib.R.id.zm_bottom_sheet_top_img) : null;
        if (topBar != null) {
            topBar.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new ZMBaseBottomSheetDialog(requireContext(), getTheme());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return onGetContentView(inflater, container);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mNeedDismissWhenShow) {
            dismissAllowingStateLoss();
        }
    }
}
