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
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.androidlib.widget.ZMTip;

/**
 * A tip shown as a fragment: the ZMTip that the subclass builds, in a small window over the screen
 * that leaves the screen usable behind it, beside the view it is anchored to if any. Its view
 * state is saved under "tipState", so a subclass can tell that it was restored.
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
            View anchor = tip.getAnchor();
            if (anchor != null) {
                // beside its anchor: below it, or above it for side 1 (measured from the screen's bottom)
                int[] at = new int[2];
                anchor.getLocationOnScreen(at);
                int screenHeight = anchor.getResources().getDisplayMetrics().heightPixels;
                params.gravity = (tip.getAnchorSide() == 1 ? Gravity.BOTTOM : Gravity.TOP) | Gravity.START;
                params.x = at[0];
                params.y = tip.getAnchorSide() == 1 ? screenHeight - at[1] : at[1] + anchor.getHeight();
            }
            if (tip.isForceEnableMargin()) {
                int margin = (int) (8 * tip.getResources().getDisplayMetrics().density);
                params.x = Math.max(params.x, margin);
                params.y = Math.max(params.y, margin);
            }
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
