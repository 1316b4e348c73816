/*
 * Builds a bottom sheet dialog that opens expanded, cannot be dragged, sits at the bottom centre
 * of the screen and is capped in height. onCreateDialog sizes the window from the display.
 * onViewCreated takes the dialog's behaviour and fixes its state. onResume and onPause attach and
 * detach the shared callback on that behaviour. Setup failures set mNeedDismissWhenShow instead of
 * throwing.
 */
package us.zoom.androidlib.app;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.androidlib.R;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmUIUtils;
import us.zoom.androidlib.widget.ZMBaseBottomSheetBehavior;
import us.zoom.androidlib.widget.ZMBaseBottomSheetDialog;

public abstract class ZMNewBaseBottomSheetFragment extends ZMBaseBottomSheetFragment {
    public static final String TAG = "ZMNewBaseBottomSheetFragment";
    public ZMBaseBottomSheetBehavior<FrameLayout> mBehavior;
    public int mMaxHeight;
    public boolean topBarVisibility = true;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ZMLog.i(TAG, "onCreateDialog, object=" + this);
        try {
            Context ctx = getContext();
            if (ctx != null) {
                int min = Math.min(ZmUIUtils.getDisplayHeight(ctx), ZmUIUtils.getDisplayWidth(ctx));
                // The shorter screen side sets both limits. For example, on a 1080 x 2400 display
                // min is 1080, so the height cap is 2400 - 1080 / 10 = 2292.
                mMaxHeight = ZmUIUtils.getDisplayHeight(ctx) - min / 10;
                int mTempWidth;
                // Portrait fills the width. Landscape uses only the shorter side, for example 1080
                // on a 2400 x 1080 display, so the centred sheet does not span the full width.
                if (ZmUIUtils.isPortraitMode(ctx)) {
                    mTempWidth = ViewGroup.LayoutParams.MATCH_PARENT;
                } else {
                    mTempWidth = min;
                }
                ZMBaseBottomSheetDialog mDialog = new ZMBaseBottomSheetDialog(ctx, R.style.ZMRoundBottomSheetDialogTheme) {
                    @Override
                    public void onCreate(@Nullable Bundle savedInstanceState) {
                        super.onCreate(savedInstanceState);
                        // mTempWidth is captured as computed above, while mMaxHeight is read from
                        // the fragment field when this onCreate runs.
                        Window window = getWindow();
                        if (window != null) {
                            window.setGravity(Gravity.BOTTOM | Gravity.CENTER);
                            window.setLayout(mTempWidth, ZMNewBaseBottomSheetFragment.this.mMaxHeight);
                        }
                    }
                };
                return mDialog;
            }
            // Reached only when there is no context. The flag is set, and the superclass dialog is
            // returned below.
            mNeedDismissWhenShow = true;
        } catch (Exception e) {
            mNeedDismissWhenShow = true;
        }
        // Fallback path, taken for a missing context or any exception during setup.
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        ZMLog.i(TAG, "onPause, object=" + this);
        try {
            // mBehavior stays null until onViewCreated finds a dialog, so removal is skipped
            // before then.
            if (mBehavior == null) {
                return;
            }
            mBehavior.removeBottomSheetCallback(mCallback);
        } catch (Exception e) {
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        ZMLog.i(TAG, "onResume, object=" + this);
        try {
            if (mBehavior == null) {
                return;
            }
            // Adding here pairs with the removal in onPause, so the callback stays registered only
            // between resume and pause.
            mBehavior.addBottomSheetCallback(mCallback);
        } catch (Exception e) {
        }
    }

    /**
     * Both handlers are empty. This instance is the one added in onResume and removed in onPause.
     */
    public ZMBaseBottomSheetBehavior.BottomSheetCallback mCallback = new ZMBaseBottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };

    public ImageView topBar;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ZMLog.i(TAG, "onViewCreated, object=" + this);
        try {
            // The cast expects the dialog built above. If the superclass fallback dialog is
            // another type, the cast throws, and the catch sets mNeedDismissWhenShow.
            ZMBaseBottomSheetDialog dialog = (ZMBaseBottomSheetDialog) getDialog();
            if (dialog == null) {
                return;
            }
            mBehavior = dialog.getBehavior();
            // These three calls keep the sheet in its expanded state and stop the user dragging it
            // to another state.
            mBehavior.setSkipCollapsed(true);
            // expanded state
            mBehavior.setState(3);
            mBehavior.setDraggable(false);
        } catch (Exception e) {
            mNeedDismissWhenShow = true;
        }
        // Runs even if the behaviour setup failed. topBarVisibility must be set before the view is
        // created to affect the bar here.
        topBar = view.findViewById(R.id.zm_bottom_sheet_top_img);
        if (topBar != null) {
            topBar.setVisibility(topBarVisibility ? View.VISIBLE : View.GONE);
        }
    }
}
