/*
 * Lets the user edit a participant's name, description and pronouns and sends them to the
 * conference instance as a session branding appearance config. onCreateDialog inflates the form
 * and registers the fragment as text watcher for all three fields. onResume wires the OK button
 * and fills the fields from the participant's current name tag. Each text change enables OK only
 * while the name is non-empty. OK or the keyboard's Go action calls submit, which closes the
 * dialog first and then builds and sends the config. notifyResult removes any waiting dialog,
 * closes this one and shows the outcome.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import app.conf.util.ConfUtil;
import com.belrozo.videobox.confapp.CmmSessionBrandingAppearanceConfig;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserNameTag;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfInst;
import com.belrozo.videobox.conference.helper.ConfActivityHelper;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmKeyboardUtils;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.androidlib.widget.WaitingDialog;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

public abstract class BaseAppearanceEditDialog extends ZMDialogFragment implements TextWatcher, TextView.OnEditorActionListener {

    /**
     * Argument keys: the template id is sent as the name tag id, and the user id selects the
     * participant in both onResume and submit.
     */
    public static final String ARG_TEMPLATE_ID = "templateid";
    public static final String ARG_USER_ID = "userId";
    public static final String ARG_TYPE = "type";
    public static final int DEFAULT_TYPE = 1;
    /**
     * The three fields are bound in onCreateDialog. okButton is set only in onResume, so
     * updateOkButton skips it until then.
     */
    public EditText nameEdit = null;
    public EditText descEdit = null;
    public EditText pronounsEdit = null;
    public Button okButton = null;

   
    /**
     * Finds the waiting dialog by its class-name tag to remove it. Does nothing when the fragment
     * has no fragment manager.
     */
    private void showWaiting(boolean show) {
        FragmentManager manager = getFragmentManager();
        if (manager == null) {
            return;
        }
        if (show) {
            WaitingDialog.newInstance(R.string.zm_msg_waiting).show(getFragmentManager(), WaitingDialog.class.getName());
        } else {
            ZMDialogFragment dialog = (WaitingDialog) manager.findFragmentByTag(WaitingDialog.class.getName());
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Closes the waiting dialog and this one before showing the result. The result is skipped when
     * the fragment is no longer attached to an activity.
     */
    public void notifyResult(boolean isSuccess) {
        showWaiting(false);
        dismiss();
        if (getActivity() == null) {
            return;
        }
        ConfActivityHelper.showAppearanceResult(getActivity().getSupportFragmentManager(), isSuccess);
    }

    private boolean hasName() {
        return !ZmStringUtils.isEmptyOrNull(nameEdit.getText().toString());
    }

    /**
     * Reads and trims the text first, then dismisses. If the arguments are missing, or the user or
     * its GUID cannot be found, the edit is dropped with only a log entry, even though the dialog
     * has already closed.
     */
    private void submit() {
        ZmKeyboardUtils.closeSoftKeyboard(getActivity(), okButton);
        String name = ConfUtil.getTrimmedText(nameEdit);
        String desc = ConfUtil.getTrimmedText(descEdit);
        String pronouns = pronounsEdit.getText().toString().trim();

        // Allowing state loss lets the dialog close even after the activity has saved its state,
        // instead of throwing.
        dismissAllowingStateLoss();

        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        String templateid = args.getString(ARG_TEMPLATE_ID, "");
        long userId = args.getLong(ARG_USER_ID, 0);
        IDefaultConfInst confInst = ConfInstMgr.getInstance().getDefaultConfInst();
        CmmUser user = ConfUtil.getUserByIdFromList(userId);
        if (user == null || ZmStringUtils.isEmptyOrNull(user.getUserGUID())) {
            ZMLog.e("ChangePlistAppearanceDialog", "onClickBtnOK -> CmmUser or UserGUID is null ");
            return;
        }
        CmmSessionBrandingAppearanceConfig config = new CmmSessionBrandingAppearanceConfig();
        config.setUserGuid(user.getUserGUID());
        config.setValidFields(2);
        config.setNametagId(templateid);
        config.setName(name);
        config.setDesc(desc);
        config.setPronouns(pronouns);
        confInst.setSessionBrandingAppearance(config);
    }

    /**
     * Only the name decides whether OK is enabled; description and pronouns may be empty.
     */
    private void updateOkButton() {
        if (okButton != null) {
            boolean canSubmit = hasName();
            okButton.setEnabled(canSubmit);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Fires for every field, including the programmatic setText calls in onResume, so the OK state
     * always follows the current name.
     */
    @Override
    public void afterTextChanged(Editable s) {
        updateOkButton();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = null;
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.zm_change_plist_appearance, null, false);
        nameEdit = contentView.findViewById(R.id.editName);
        descEdit = contentView.findViewById(R.id.editDescription);
        pronounsEdit = contentView.findViewById(R.id.editPronouns);
        nameEdit.addTextChangedListener(this);
        descEdit.addTextChangedListener(this);
        pronounsEdit.addTextChangedListener(this);
        // Only the pronouns field forwards keyboard actions to onEditorAction.
        pronounsEdit.setOnEditorActionListener(this);

        // the positive button gets its real click handler in onResume so the dialog is not closed automatically
        dialog = new ZMAlertDialog.Builder(getActivity())
                .setView(contentView)
                .setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create();
        // A tap outside does not close the form, so typed text is not lost by accident.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (getActivity() instanceof ZMActivity) {
            ZmKeyboardUtils.closeSoftKeyboardInActivity((ZMActivity) getActivity());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast holds because onCreateDialog always builds a ZMAlertDialog.
        okButton = ((ZMAlertDialog) getDialog()).getButton(Dialog.BUTTON_POSITIVE);
        if (okButton != null) {
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Checks the name again at click time instead of relying only on the button's
                    // enabled state.
                    if (!hasName()) {
                        return;
                    }
                    submit();
                }
            });
        }
        updateOkButton();

        // Runs on every resume, so any text typed before the fragment paused is replaced with the
        // stored name tag.
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        long userId = args.getLong(ARG_USER_ID, 0);
        CmmUser user = ConfUtil.getUserByIdFromList(userId);
        if (user == null) {
            ZMLog.e("ChangePlistAppearanceDialog", "onResume -> CmmUser is null ");
            return;
        }
        CmmUserNameTag nameTag = user.getUserNameTag();
        String name = nameTag.getName();
        String desc = nameTag.getDesc();
        String pronouns = nameTag.getPronouns();

        // Null or empty values become empty text. Each setText passes through afterTextChanged,
        // which updates OK.
        nameEdit.setText(ZmStringUtils.isEmptyOrNull(name) ? "" : name);
        descEdit.setText(ZmStringUtils.isEmptyOrNull(desc) ? "" : desc);
        pronounsEdit.setText(ZmStringUtils.isEmptyOrNull(pronouns) ? "" : pronouns);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Go action submits. Like the OK button, this path checks hasName().
        if (actionId != EditorInfo.IME_ACTION_GO) {
            // Returning false leaves other actions to the default handling.
            return false;
        }
        if (!hasName()) {
            // Go is consumed even when nothing is submitted, so the keyboard does not act on it
            // further.
            return true;
        }
        submit();
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
