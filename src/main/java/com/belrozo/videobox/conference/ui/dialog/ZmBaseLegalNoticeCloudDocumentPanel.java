/*
 * Shows a question bar for the legal notice about annotating a cloud document. At construction it
 * inflates the layout, starts visible only when shouldShowLegalNotice allows it, wires the close
 * button and the question text, and sets the question text. Both taps hide the bar and set the
 * shared annotating flag in CloudDocumentStatusMgr; tapping the question also opens the legal
 * notice dialog with the ids from ToolbarAccessUtil.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.module.CloudDocumentStatusMgr;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.widget.ZMLegalNoticeAlertDialog;
import us.zoom.proguard.ToolbarAccessUtil;
import us.zoom.videomeetings.R;

public class ZmBaseLegalNoticeCloudDocumentPanel extends FrameLayout implements View.OnClickListener {

    public static final String TAG = "ZmBaseLegalNoticeCloudDocumentPanel";

    @Nullable
    public View closeButton;
    @Nullable
    public TextView questionView;

    public ZmBaseLegalNoticeCloudDocumentPanel(@NonNull Context context) {
        this(context, null);
    }

    public ZmBaseLegalNoticeCloudDocumentPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZmBaseLegalNoticeCloudDocumentPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView(context);
    }

    /**
     * Shown when cloud documents are off or the manager does not report annotating. With cloud
     * documents on, once hideLegalNotice has set the flag, a panel built later starts hidden.
     */
    public static boolean shouldShowLegalNotice() {
        return !ToolbarAccessUtil.isCloudDocumentEnabled()
                || !CloudDocumentStatusMgr.getInstance().isAnnotating();
    }

    public void initView(@NonNull Context context) {
        View root = View.inflate(context, R.layout.zm_layout_legal_notice_question_annotation, this);
        // In the layout editor only the inflated layout is shown; the runtime managers and
        // listeners are skipped.
        if (isInEditMode()) {
            return;
        }
        setVisibility(shouldShowLegalNotice() ? View.VISIBLE : View.GONE);

        closeButton = root.findViewById(R.id.btnClose);
        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }

        questionView = root.findViewById(R.id.tvLegalNoticeQuestion);
        if (questionView != null) {
            questionView.setOnClickListener(this);
        }

        updateQuestionText();
    }

    public void hideLegalNotice() {
        CloudDocumentStatusMgr.getInstance().setAnnotating(true);
        setVisibility(View.GONE);
    }

    public void showLegalNoticeDialog() {
        // The bar is hidden and the flag set first, so both happen even if the dialog is not
        // shown.
        hideLegalNotice();

        Context context = getContext();
        if (context instanceof ZMActivity) {
            int[] info = ToolbarAccessUtil.getLegalNoticeResIds();
            // The dialog opens only from a ZMActivity context and only when both resource ids are
            // non-zero.
            if (info[0] != 0 && info[1] != 0) {
                ZMLegalNoticeAlertDialog.show(((ZMActivity) context).getSupportFragmentManager(), 6, info[0], info[1]);
            }
        }
    }

    public void updateQuestionText() {
        if (questionView == null) {
            return;
        }

        int[] data = ToolbarAccessUtil.getLegalNoticeResIds();
        int resId = data[0];
        // A zero id leaves the inflated text as it is. Otherwise the same string also fills the
        // content description through the accessibility button format.
        if (resId == 0) {
            return;
        }

        questionView.setText(resId);
        questionView.setContentDescription(getResources().getString(R.string.zm_accessibility_button_99142, getResources().getString(resId)));
    }

    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            hideLegalNotice();
        } else if (v == questionView) {
            showLegalNoticeDialog();
        }
    }

}
