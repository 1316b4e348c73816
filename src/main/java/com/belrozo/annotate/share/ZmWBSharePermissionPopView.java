/*
 * A toolbar popup with editor, commenter and viewer buttons that reports the picked role to a
 * listener as a number and then closes. The constructor calls init, which wires each button it
 * finds to this view's onClick. onClick maps the button to 2, 3 or 4 and dismisses the popup.
 */
package com.belrozo.annotate.share;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.annotate.popup.BaseToolbarPopup;

import us.zoom.videomeetings.R;

public class ZmWBSharePermissionPopView extends BaseToolbarPopup implements View.OnClickListener {
    @Nullable
    public OnClickListener onClickListener;

    public interface OnClickListener {
        void onClick(int role);
    }

    public ZmWBSharePermissionPopView(@NonNull Context context) {
        super(context);
        init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.zm_whiteboard_share_dropdown_permission_view;
    }

    /**
     * Runs from the constructor after the layout is set up. A missing content view or context
     * skips all wiring, and a missing button is skipped alone.
     */
    public void init() {
        View v = getContentView();
        if (v == null) {
            return;
        }

        Context cxt = v.getContext();
        if (cxt == null) {
            return;
        }

        int[] idArr = {R.id.btn_editor, R.id.btn_commenter, R.id.btn_viewer};
        for (int id : idArr) {
            View b = v.findViewById(id);
            if(b != null) {
                b.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }

        // With no listener set, any click only closes the popup.
        if (onClickListener == null) {
            dismiss();
            return;
        }

        int id = v.getId();
        if (id == R.id.btn_editor) {
            onClickListener.onClick(2);
        } else if(id == R.id.btn_commenter) {
            onClickListener.onClick(3);
        } else if(id == R.id.btn_viewer) {
            onClickListener.onClick(4);
        }
        // Runs even when the clicked id matches none of the three buttons, so any click closes the
        // popup.
        dismiss();
    }

    public void setOnClickListener(OnClickListener listener) {
        this.onClickListener = listener;
    }
}
