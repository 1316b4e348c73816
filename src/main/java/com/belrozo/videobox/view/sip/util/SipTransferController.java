/*
 * Runs SIP call transfers for a dial screen: blind (type 0), attended (type 1) or in-meeting (type
 * 2). Every public transfer goes through transferWithConfirm, which may first show a
 * hidden-caller-ID dialog. It then calls doTransfer, which asks SipCallTransferHelper to transfer,
 * shows a loading tip for types 0 and 1, and tells the listener on success. In-meeting transfers
 * can first ask for confirmation. The context and listener fields are shared by all paths and are
 * nulled by clear().
 */
package com.belrozo.videobox.view.sip.util;

import android.content.Context;
import android.graphics.drawable.AnimatedVectorDrawable;

import com.belrozo.videobox.dialog.HideCallerIdDialog;
import com.belrozo.videobox.dialog.SimpleConfirmDialog;
import com.belrozo.videobox.sip.server.CmmSIPCallManager;
import com.belrozo.videobox.sip.server.ISIPCallConfigration;
import com.belrozo.videobox.sip.server.SipCallTransferHelper;
import com.belrozo.videobox.sip.server.SipConfHelper;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.videomeetings.R;

public class SipTransferController {

    public static final String TAG = "SipDialKeyboardFragment";

    /**
     * Passed to showTip as the display timeout of the "transferring" tip.
     */
    public static final int DEFAULT_TIMEOUT = 9000;

    /**
     * Both fields may be null after clear(). Each path that uses them checks for null first.
     */
    public Context context;
    public TransferCallback listener;

    public SipTransferController(Context context, TransferCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Sizes the animated drawable as a square whose side is the zm_padding_normal dimension. If
     * the drawable cannot be loaded, no tip is shown.
     */
    public static void showTransferLoading(Context context) {
        if (context == null) {
            return;
        }
        AnimatedVectorDrawable drawable = (AnimatedVectorDrawable) context
                .getDrawable(R.drawable.zm_ic_loading_animated);
        if (drawable != null) {
            int size = context.getResources().getDimensionPixelSize(R.dimen.zm_padding_normal);
            drawable.setBounds(0, 0, size, size);
            CmmSIPCallManager.getInstance().showTip(context.getString(R.string.zm_sip_transferring_31432),
                    DEFAULT_TIMEOUT, false, drawable);
        }
    }

    /**
     * A failed transfer is only logged: the listener is not called and no tip is shown, so callers
     * see no result in that case.
     */
    private void doTransfer(String transferFrom, String transferTo,
                            String paramName, int contactType, int type) {
        ZMLog.i(TAG, "doTransfer, type:%d", type);

        if (SipCallTransferHelper.transfer(transferFrom, transferTo, paramName,
                contactType, type)) {
            // Only blind (0) and attended (1) transfers show the loading tip. In-meeting transfers
            // (2) still notify the listener.
            if (type == 1
                    || type == 0) {
                showTransferLoading(context);
            }
            if (listener != null) {
                listener.onTransferResult(type);
            }
        } else {
            ZMLog.i(TAG, "transfer fail, type:%d", type);
        }
    }

    /**
     * Returns without transferring when the context or call configuration is missing, so a
     * transfer requested after clear() does nothing.
     */
    private void transferWithConfirm(final String transferFrom,
                                     final String transferTo,
                                     final String paramName,
                                     final int contactType, final int type) {
        if (context == null) {
            return;
        }
        final ISIPCallConfigration configration = CmmSIPCallManager.getInstance().getCallConfigration();
        if (configration == null) {
            ZMLog.i(TAG, "configration is NULL");
            return;
        }
        // transferTo must be non-null here. The dialog appears only for these prefixes, and only
        // while the tip is enabled in the configuration.
        if ((transferTo.startsWith("*67") || transferTo.startsWith("*mp"))
                && configration.isCallerIdHiddenTipEnabled()) {
            HideCallerIdDialog.show(
                    context,
                    new HideCallerIdDialog.Listener() {

                        @Override
                        public void onDontShowAgain() {
                            // The tip is turned off before transferring, so later transfers to
                            // such numbers skip the dialog.
                            configration.setCallerIdHiddenTipEnabled(false);
                            doTransfer(transferFrom, transferTo,
                                    paramName, contactType, type);
                        }

                        @Override
                        public void onContinue() {
                            doTransfer(transferFrom, transferTo,
                                    paramName, contactType, type);
                        }
                    });
        } else {
            doTransfer(transferFrom, transferTo,
                    paramName, contactType, type);
        }
    }

    /**
     * Drops the context and listener. Afterwards transfers return early and no callbacks fire.
     */
    public void clear() {
        context = null;
        listener = null;
    }

    public void blindTransfer(String transferFrom, String transferTo,
                              String paramName, int contactType) {
        transferWithConfirm(transferFrom, transferTo, paramName,
                contactType, 0);
    }

    public void attendedTransfer(String transferFrom, String transferTo,
                                 String paramName, int contactType) {
        transferWithConfirm(transferFrom, transferTo, paramName,
                contactType, 1);
    }

    public void transferInMeeting(final String transferFrom, final String transferTo,
                                  final String paramName, final int contactType) {
        // Confirmation is needed only while in a conference meeting with meeting audio connected.
        // With a null context the call goes to transferWithConfirm, which then returns without
        // transferring.
        if (!(CmmSIPCallManager.getInstance().isInConfMeeting()
                        && SipConfHelper.getInstance().isMeetingAudioConnected())
                || context == null) {
            transferWithConfirm(transferFrom, transferTo, paramName,
                    contactType, 2);
            return;
        }
        SimpleConfirmDialog.show(
                context,
                context.getString(R.string.zm_sip_callpeer_inmeeting_title_108086),
                context.getString(R.string.zm_sip_transfer_inmeeting_msg_108086),
                new SimpleConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Runs only after the user confirms; nothing here transfers if the dialog
                        // is dismissed another way.
                        SipTransferController.this.transferWithConfirm(transferFrom, transferTo,
                                paramName, contactType, 2);
                    }
                });
    }

    public interface TransferCallback {
        void onTransferResult(int type);
    }

}
