/*
 * Shows a list menu in an AlertDialog whose row taps reach a listener. Builder writes straight
 * into the fields of one ContextMenuDialog instance, so the title view, adapter and listener are
 * held in memory rather than in arguments. show attaches the dialog under its class name,
 * onCreateDialog builds the AlertDialog, and onStart installs the row click handler once the list
 * view exists.
 */
package com.belrozo.videobox.view.mm.message;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import us.zoom.androidlib.app.ZMDialogFragment;

/**
 * A menu shown as a dialog: a title view over a list of items; a tap on an item tells the listener
 * which and closes the menu.
 */
public class ContextMenuDialog extends ZMDialogFragment {

    /**
     * In this class the dialog calls only onContextMenuClick, passing the tapped row and its
     * position.
     */
    public interface OnContextMenuClickListener {
        void onContextMenuItemAction(View view, int action, CharSequence text, Object data);

        void onContextMenuClick(View view, int which);

        void onMenuStateChanged(int state);
    }

    private View titleView;
    private ListAdapter adapter;
    private OnContextMenuClickListener listener;

    public static Builder builder(Context context) {
        return new Builder();
    }

    public static class Builder {
        /**
         * Each Builder wraps one dialog, and build returns that same instance every time it is
         * called.
         */
        private final ContextMenuDialog dialog = new ContextMenuDialog();

        public Builder setTitleView(View titleView) {
            dialog.titleView = titleView;
            return this;
        }

        public Builder setMenuAdapter(ListAdapter adapter, OnContextMenuClickListener listener) {
            dialog.adapter = adapter;
            dialog.listener = listener;
            return this;
        }

        public ContextMenuDialog build() {
            return dialog;
        }
    }

    /**
     * A null manager makes this a no-op.
     */
    public void show(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager != null) {
            show(fragmentManager, ContextMenuDialog.class.getName());
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // With no adapter set, the base class's empty dialog is used instead.
        if (adapter == null) {
            return createEmptyDialog();
        }
        // No click listener is given here because onStart installs one on the list view.
        return new AlertDialog.Builder(requireContext()).setCustomTitle(titleView).setAdapter(adapter, null).create();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // The list view exists only after super.onStart has shown the dialog. Without a listener,
        // taps on rows do nothing.
        if (dialog instanceof AlertDialog && listener != null) {
            ((AlertDialog) dialog).getListView().setOnItemClickListener((parent, view, position, id) -> {
                // The listener gets the row view and its zero-based position; for example, tapping
                // the third row gives which = 2. The menu is then dismissed.
                listener.onContextMenuClick(view, position);
                dismiss();
            });
        }
    }
}
