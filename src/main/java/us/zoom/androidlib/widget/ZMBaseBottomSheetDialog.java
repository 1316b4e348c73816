/*
 * Builds its views lazily: ensureContainer creates the full-window CoordinatorLayout, the sheet
 * and its behavior once, on the first setContentView or getBehavior call. The cancelable field is
 * read by both the outside-tap listener and the behavior's hideable flag, and setCancelable keeps
 * them in step before or after the container exists.
 */
package us.zoom.androidlib.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.R;

/**
 * A dialog whose content slides up from the bottom of the window: the window covers the screen
 * over the dimmed activity, and the content sits in a sheet on the theme's background at its
 * bottom, expanded to the content's height, driven by a ZMBaseBottomSheetBehavior; while the
 * dialog is cancelable, hiding the sheet or touching outside it cancels the dialog.
 */
public class ZMBaseBottomSheetDialog extends AppCompatDialog {
    private ZMBaseBottomSheetBehavior<FrameLayout> behavior;
    private CoordinatorLayout container;
    private FrameLayout bottomSheet;
    private boolean cancelable = true;

    /**
     * theme 0 takes the context theme's bottomSheetDialogTheme, as Material's bottom sheet does.
     */
    public ZMBaseBottomSheetDialog(@NonNull Context context, int theme) {
        super(context, theme != 0 ? theme : sheetTheme(context));
        // The no-title feature is requested here because window features must be requested before
        // any content is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    private static int sheetTheme(Context context) {
        TypedValue value = new TypedValue();
        // Falls back to Material's light bottom-sheet dialog style when the context theme defines
        // no bottomSheetDialogTheme.
        return context.getTheme().resolveAttribute(R.attr.bottomSheetDialogTheme, value, true)
                ? value.resourceId : R.style.Theme_Design_Light_BottomSheetDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // The window must fill the screen so the container covers everything outside the sheet
            // and catches the taps that cancel.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        cancelable = flag;
        // Before the container exists there is no behavior yet; ensureContainer later copies the
        // stored flag into it.
        if (behavior != null) {
            behavior.setHideable(flag);
        }
    }

    public ZMBaseBottomSheetBehavior<FrameLayout> getBehavior() {
        // Building the container here lets callers configure the behavior before any content is
        // set.
        ensureContainer();
        return behavior;
    }

    @Override
    public void setContentView(int layoutResId) {
        setContentView(getLayoutInflater().inflate(layoutResId, null));
    }

    @Override
    public void setContentView(View view) {
        ensureContainer();
        // Each call replaces the sheet's only child, so repeated calls never stack views.
        bottomSheet.removeAllViews();
        bottomSheet.addView(view);
        super.setContentView(container);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        setContentView(view);
    }

    private void ensureContainer() {
        if (container != null) {
            return;
        }
        container = new CoordinatorLayout(getContext());
        container.setOnClickListener(v -> {
            if (cancelable) {
                cancel();
            }
        });
        bottomSheet = new FrameLayout(getContext());
        // A clickable sheet consumes its own taps, so only taps outside it reach the container's
        // cancel listener.
        bottomSheet.setClickable(true);
        TypedValue background = new TypedValue();
        if (getContext().getTheme().resolveAttribute(android.R.attr.colorBackground, background, true)) {
            bottomSheet.setBackgroundColor(background.data);
        }
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        behavior = new ZMBaseBottomSheetBehavior<>();
        behavior.setHideable(cancelable);
        // With collapsing skipped, dragging the expanded sheet down hides it instead of stopping
        // at a peek height.
        behavior.setSkipCollapsed(true);
        behavior.setState(ZMBaseBottomSheetBehavior.STATE_EXPANDED);
        behavior.addBottomSheetCallback(new ZMBaseBottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View sheet, int newState) {
                if (newState == ZMBaseBottomSheetBehavior.STATE_HIDDEN) {
                    // The sheet can only be hidden while hideable, which mirrors cancelable, so
                    // this follows the same rule as an outside tap.
                    cancel();
                }
            }

            @Override
            public void onSlide(@NonNull View sheet, float slideOffset) {
            }
        });
        params.setBehavior(behavior);
        container.addView(bottomSheet, params);
    }
}
