/*
 * Runs the two steps of real-name verification. onViewCreated binds the layout's fields. Send code
 * calls ConfMgr.requestRealNameAuthSMS with the trimmed phone number, and Verify calls
 * verifyRealNameAuthSMS with the trimmed number and code. The two result callbacks use the bound
 * fields without null checks, so they are to be called only after onViewCreated.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.ConfMgr;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.videomeetings.R;

/**
 * The meeting's real-name check: this client enters its phone number, has a code sent to it by
 * SMS, and enters that code. The meeting's answers come back through onRequestRealNameAuthSms
 * (0: the code was sent) and onVerifyMeetingInfoResult (0: verified; the meeting screen closes the
 * dialog once the meeting is ready).
 */
public abstract class BaseRealNameDialog extends ZMDialogFragment {
    public EditText phoneNumber;
    public EditText verifyCode;
    public Button sendCodeButton;
    public Button verifyButton;
    public TextView messageText;

    public abstract String getDialogTag();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zm_real_name_auth, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        phoneNumber = view.findViewById(R.id.edtPhoneNumber);
        verifyCode = view.findViewById(R.id.edtVerifyCode);
        sendCodeButton = view.findViewById(R.id.btnSendCode);
        verifyButton = view.findViewById(R.id.btnVerify);
        messageText = view.findViewById(R.id.txtRealNameMessage);
        sendCodeButton.setOnClickListener(v -> ConfMgr.getInstance().requestRealNameAuthSMS(phoneNumber.getText().toString().trim()));
        verifyButton.setOnClickListener(v -> ConfMgr.getInstance().verifyRealNameAuthSMS(
                phoneNumber.getText().toString().trim(), verifyCode.getText().toString().trim()));
        // Verify starts disabled, so this button cannot send a code check before a code request
        // has succeeded.
        verifyButton.setEnabled(false);
    }

    public void onRequestRealNameAuthSms(int error) {
        // Every request result sets the button again. Error 0 enables it and shows the code-sent
        // text; any nonzero error disables it, even after an earlier success, and shows the
        // invalid-phone text.
        verifyButton.setEnabled(error == 0);
        messageText.setText(error == 0 ? R.string.zm_msg_real_name_code_sent : R.string.zm_msg_real_name_phone_invalid);
    }

    public void onVerifyMeetingInfoResult(int resultCode, String message) {
        if (resultCode == 0) {
            messageText.setText(R.string.zm_msg_real_name_verified);
        } else {
            // A failure's own message is shown when present; only an empty or null message falls
            // back to the wrong-code text.
            messageText.setText(ZmStringUtils.isEmptyOrNull(message) ? getString(R.string.zm_msg_real_name_code_wrong) : message);
        }
    }
}
