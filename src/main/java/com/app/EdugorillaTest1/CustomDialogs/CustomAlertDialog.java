/*
 * Wraps a titleless Dialog that shows a body text and a single button. The constructor looks up
 * the views once, so the setters can be called in any order, before or after show.
 */
package com.app.EdugorillaTest1.CustomDialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.app.EdugorillaTest1.R;

/**
 * The app's message dialog: a body text and one button.
 */
public class CustomAlertDialog {
    private final Dialog dialog;
    private final TextView tv_body;
    private final Button button3;

    public CustomAlertDialog(Context context) {
        dialog = new Dialog(context);
        // The platform throws if requestWindowFeature is called after content is added, so it must
        // come before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_alert_dialog);
        tv_body = dialog.findViewById(R.id.tv_body);
        button3 = dialog.findViewById(R.id.button3);
    }

    /**
     * Covers only touches outside the window; setCancelable covers the back key.
     */
    public void setCancelableTouchOutside(boolean cancelable) {
        dialog.setCanceledOnTouchOutside(cancelable);
    }

    /**
     * Passing false also stops a platform Dialog from being cancelled by outside touches.
     */
    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void setBody(String body) {
        tv_body.setText(body);
    }

    /**
     * This replaces any earlier listener. The click does not close the dialog by itself, so the
     * listener must call dismiss if the dialog should close.
     */
    public void setButton3(String text, View.OnClickListener listener) {
        button3.setText(text);
        button3.setOnClickListener(listener);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
