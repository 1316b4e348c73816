package com.belrozo.videobox.conference.ui.container.control.status;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * Presents the meeting's status row: once its views change (an indicator shows or hides, or the
 * toolbar above it moves), the row is laid out again so its indicators wrap and line up anew.
 */
public class StatusPresenter {
    public View statusRow;

    public void initView(@NonNull ViewGroup viewGroup) {
        statusRow = viewGroup;
    }

    public void refresh() {
        if (statusRow != null) {
            statusRow.requestLayout();
        }
    }

    public void release() {
        statusRow = null;
    }
}
