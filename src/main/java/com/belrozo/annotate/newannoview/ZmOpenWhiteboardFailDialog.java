/*
 * Non-cancellable error alert shown when a whiteboard document fails to open. It displays
 * ToolbarAccessUtil's last error code and offers a Retry whose action depends on the status passed
 * in. showDialog stores the doc id and status in the arguments, and onCreateDialog reads them back
 * to choose the buttons. On Retry, status 2 opens the default document, status 4 reopens the given
 * or last doc id, and status 6 clears a pending doc or cancels the open. When cloud documents are
 * disabled for status 2 or 4, a generic retry dialog is shown on a ZMActivity instead. Only
 * statuses 2 and 4 also get a Cancel button.
 */
package com.belrozo.annotate.newannoview;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.module.CloudDocumentStatusMgr;
import com.belrozo.videobox.dialog.conf.ConfDialogUtil;

import androidx.fragment.app.FragmentActivity;

import app.conf.util.ConfUtil;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.proguard.ToolbarAccessUtil;
import us.zoom.videomeetings.R;

public class ZmOpenWhiteboardFailDialog extends ZMDialogFragment {
    public static final String TAG = "ZmOpenWhiteboardFailDialog";
    /** 自定义的TAG名称 */
    public static final String TAG_NAME = ZmOpenWhiteboardFailDialog.class.getName();

    /**
     * Both keys are written by showDialog and read in onCreateDialog, so the two must stay in
     * step.
     */
    public static final String KEY_DOC_ID = "KEY_DOC_ID";
    public static final String KEY_DOC_STATUS = "KEY_DOC_STATUS";

    /**
     * 关闭提示用户的 Dialog
     *
     * @param  activity
     */
    public static boolean dismissDialog(FragmentActivity activity) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(TAG_NAME);
        if (f instanceof ZmOpenWhiteboardFailDialog) {
            ((ZmOpenWhiteboardFailDialog)f).dismiss();
            // Returns true only when a matching dialog was found and dismiss was called on it.
            return true;
        }
        return false;
    }

    /**
     * 显示提示用户的Dialog
     *
     * @param  activity
     * @param  docId
     * @param  status 显示Dialog的类型
     */
    public static void showDialog(FragmentActivity activity, String docId, int status) {
        FragmentManager fm = activity.getSupportFragmentManager();

        if (shouldShow(fm, TAG_NAME, null)) {
            // docId may be null or empty; for status 4 the Retry action then falls back to
            // ToolbarAccessUtil.getLastDocId().
            Bundle args = ConfUtil.newBundleStringStringInt(KEY_DOC_ID, docId, KEY_DOC_STATUS, status);
            ZmOpenWhiteboardFailDialog dialog = new ZmOpenWhiteboardFailDialog();
            dialog.setArguments(args);
            // showNow commits at once, so dismissDialog can find the dialog right after this call.
            dialog.showNow(fm, TAG_NAME);
        }
    }

    @Override
    public void dismiss() {
        // Dismissal goes through the inherited finishFragment(false) instead of the default
        // DialogFragment dismissal.
        finishFragment(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final FragmentActivity activity = getActivity();
        Bundle bundle = getArguments();
        if (activity == null || bundle == null) {
            return createEmptyDialog();
        }
        Dialog dialog = null;
        final String docId = bundle.getString(KEY_DOC_ID);
        // getInt yields 0 when the key is absent; 0 matches none of 2, 4 or 6, so Retry then does
        // nothing and no Cancel button is added.
        final int status = bundle.getInt(KEY_DOC_STATUS);
        // The error is read each time the dialog is created, so a recreated dialog shows the
        // current value.
        int lastError = ToolbarAccessUtil.getLastError();
        ZMLog.i(TAG, "open docId=%s,status=%s,lastError=%d", docId, status, lastError);
        // The error code is formatted into the message as text; for example, a last error of 5 is
        // inserted as "5".
        ZMAlertDialog.Builder builder = new ZMAlertDialog.Builder(activity)
                .setTitle(R.string.zm_dashboard_connection_error_title_296308)
                .setMessage(activity.getString(R.string.zm_dashboard_connection_error_content_single_code_296308,
                                                String.valueOf(lastError)))
                .setCancelable(false)
                .setNeutralButton(R.string.zm_btn_retry,
                                  new DialogInterface.OnClickListener() {
                                      @Override
                                      public void onClick(DialogInterface dialog, int i) {
                                          CloudDocumentStatusMgr mgr = CloudDocumentStatusMgr.getInstance();
                                          // Mode and sharing state are read when Retry is clicked,
                                          // not when the dialog is built, so the retry uses their
                                          // current values.
                                          int privilege = mgr.getMode();
                                          boolean isSharingOut = mgr.isSharing();
                                          ZMLog.i(TAG,
                                                  "retry, docId=%s, privilege=%d, status = %d",
                                                  docId, privilege, status);
                                          // For status 2 with cloud documents enabled, the default
                                          // document is opened with an empty id; otherwise control
                                          // falls through to the generic retry dialog.
                                          if (status == 2) {
                                              if (ToolbarAccessUtil.isCloudDocumentEnabled()) {
                                                  ToolbarAccessUtil.openDefaultDocument("", privilege, isSharingOut);
                                                  return;
                                              }
                                              // The final cast needs a ZMActivity; any other host
                                              // gets no retry at all.
                                              if (!(activity instanceof ZMActivity)) {
                                                  return;
                                              }
                                          } else if (status == 4) {
                                              if (ToolbarAccessUtil.isCloudDocumentEnabled()) {
                                                  // Example: when docId is null or empty, the last doc
                                                  // id is used; if that is empty too, the default
                                                  // document is opened instead.
                                                  String openRetryDocId = !ZmStringUtils.isEmptyOrNull(docId) ? docId : ToolbarAccessUtil.getLastDocId();
                                                  if (!ZmStringUtils.isEmptyOrNull(openRetryDocId)) {
                                                      ToolbarAccessUtil.openDocument(openRetryDocId, privilege, isSharingOut);
                                                  } else {
                                                      ToolbarAccessUtil.openDefaultDocument("", privilege, isSharingOut);
                                                  }
                                                  return;
                                              }
                                              if (!(activity instanceof ZMActivity)) {
                                                  return;
                                              }
                                          } else {
                                              // Any status other than 2, 4 or 6 makes Retry do
                                              // nothing here.
                                              if (status != 6) {
                                                  return;
                                              }
                                              // For status 6, Retry never reaches the generic
                                              // retry dialog. It clears a pending doc if one
                                              // exists, or else cancels the open, which is the
                                              // same as the Cancel button for 2 and 4.
                                              if (!ZmStringUtils.isEmptyOrNull(ToolbarAccessUtil.getPendingDocId())) {
                                                  ToolbarAccessUtil.clearPendingDoc();
                                                  return;
                                              }
                                              ToolbarAccessUtil.cancelOpen(false);
                                              return;
                                          }
                                          // Reached only for status 2 or 4 when cloud documents
                                          // are disabled and the host is a ZMActivity.
                                          ConfDialogUtil.showRetryDialog((ZMActivity)activity);
                                      }
                                  }
                );
        // Only statuses 2 and 4 get a Cancel button; status 6 gets only Retry.
        if (status == 2 || status == 4) {
            builder.setPositiveButton(us.zoom.androidlib.R.string.zm_btn_cancel,
                                      new DialogInterface.OnClickListener() {
                                          @Override
                                          public void onClick(DialogInterface dialog, int i) {
                                              // A pending doc takes priority: clearing it skips
                                              // cancelOpen.
                                              if (!ZmStringUtils.isEmptyOrNull(ToolbarAccessUtil.getPendingDocId())) {
                                                  ToolbarAccessUtil.clearPendingDoc();
                                                  return;
                                              }
                                              ToolbarAccessUtil.cancelOpen(false);
                                          }
                                      }
            );
        }

        dialog = builder.create();
        // If the builder returns null, the error is reported and an empty dialog is returned
        // instead.
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
        ZmExceptionDumpUtils.throwRuntimeException(new RuntimeException("create dialog type error"));
        return createEmptyDialog();
    }
}
