package us.zoom.androidlib.app;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.androidlib.widget.ZMTip;

/**
 * A tip shown as a fragment: the ZMTip that the subclass builds, in a small window over the screen
 * that leaves the screen usable behind it. Its view state is saved under "tipState", so a
 * subclass can tell that it was restored.
 */
public abstract class ZMTipFragment extends ZMDialogFragment {
    private ZMTip tip;

    public abstract ZMTip onCreateTip(Context context, LayoutInflater inflater, Bundle savedInstanceState);

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        tip = onCreateTip(requireContext(), LayoutInflater.from(requireContext()), savedInstanceState);
        if (tip == null) {
            return createEmptyDialog();
        }
        Dialog dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(tip);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = (tip.getOverlyingType() == 0 ? Gravity.TOP : Gravity.BOTTOM) | Gravity.CENTER_HORIZONTAL;
            window.setAttributes(params);
        }
        return dialog;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (tip != null) {
            SparseArray<Parcelable> tipState = new SparseArray<>();
            tip.saveHierarchyState(tipState);
            outState.putSparseParcelableArray("tipState", tipState);
        }
    }
}
