/*
 * Routes two conference UI commands to the promote-panelist dialog shown in the participant list
 * activity. The constructor adds both commands to the inherited command set; onAttach registers
 * that set with the command registry and onDetach removes it, so the session receives them only
 * while attached. handleUICommand first checks that the attached activity is a PListActivity. It
 * then queues an action through the activity's event task manager that looks up
 * PromotePanelistDialog and passes it either the decline or the command result. Once the activity
 * check passes, every command, handled or not, also goes to the parent handler.
 */
package com.belrozo.videobox.conference.context.uisession;

import com.belrozo.videobox.PListActivity;
import com.belrozo.videobox.conference.context.ZmContextGroupSessionType;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.fragment.PromotePanelistDialog;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.data.IUIElement;
import us.zoom.androidlib.data.event.EventAction;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.proguard.ConfCmdEvent;
import us.zoom.proguard.ConfUiEvent;
import us.zoom.proguard.SessionParams;
import us.zoom.proguard.UiCommandRegistry;

public class PListDialogSession extends DialogUiSession {
    public static final String TAG = "ZMPListDialogSession";

    public PListDialogSession(UiCommandRegistry commandRegistry, SessionParams params) {
        super(commandRegistry, params);
        // Added here so onAttach and onDetach register and remove them with the inherited
        // commands.
        uiCommands.add(ZmConfUICmdType.PROMOTE_CONFIRM_RECEIVE_FAILED);
        uiCommands.add(ZmConfUICmdType.CONF_CMD_STATUS_CHANGED);
    }

    @Override
    public void onAttach(ZMActivity activity, ZmContextGroupSessionType groupSessionType) {
        super.onAttach(activity, groupSessionType);
        if (commandRegistry != null) {
            commandRegistry.addUiCommands(this, uiCommands);
        } else {
            // With no registry, the case is reported through the dump helper and nothing is
            // registered.
            ZmExceptionDumpUtils.throwNullPointException("addConfUICommands");
        }
    }

    @Override
    public void onDetach(ZMActivity activity) {
        super.onDetach(activity);
        if (commandRegistry != null) {
            commandRegistry.removeUiCommands(this, uiCommands);
        } else {
            ZmExceptionDumpUtils.throwNullPointException("removeConfUICommands");
        }
    }

    @Override
    public <T> boolean handleUICommand(ConfUiEvent<T> uiEvent) {
        // The activity is concatenated into the format string, while the event fills the %s.
        ZMLog.d(TAG, "handleUICommand cmd=%s mActivity=" + this.activity, uiEvent.toString());
        // Any other activity, or none, makes the method return false without reaching the parent
        // handler.
        if (!(this.activity instanceof PListActivity)) {
            return false;
        }
        final ZmConfUICmdType cmdType = uiEvent.getCmd().getType();
        final T data = uiEvent.getData();
        if (cmdType == ZmConfUICmdType.PROMOTE_CONFIRM_RECEIVE_FAILED) {
            // The payload must be a Long user ID; any other payload is ignored here.
            if (data instanceof Long) {
                final long userId = (Long) data;
                // The queued action receives a target that it casts to PListActivity, and it does
                // nothing if no PromotePanelistDialog is found in that activity's fragment
                // manager.
                this.activity.getNonNullEventTaskManagerOrThrowException()
                        .pushLater("sinkPromotePanelistDeclined", new EventAction(
                                "sinkPromotePanelistDeclined") {
                            @Override
                            public void run(IUIElement target) {

                                PromotePanelistDialog dlg =
                                        PromotePanelistDialog.findDialog(((PListActivity) target).getSupportFragmentManager());
                                if (dlg != null) {
                                    dlg.onPromoteDeclined(userId);
                                }
                            }
                        });
            }
        } else if (cmdType == ZmConfUICmdType.CONF_CMD_STATUS_CHANGED) {
            if (data instanceof ConfCmdEvent) {
                // Command type 121 reports a result to the dialog with true and 122 with false;
                // other command types are not forwarded.
                int cmdRet = ((ConfCmdEvent) data).getCmdType();
                if (cmdRet == 121) {
                    this.activity.getNonNullEventTaskManagerOrThrowException()
                            .pushLater("sinkPromotePanelistResult", new EventAction(
                                    "sinkPromotePanelistResult") {
                                @Override
                                public void run(IUIElement target) {

                                    PromotePanelistDialog dlg =
                                            PromotePanelistDialog.findDialog(((PListActivity) target).getSupportFragmentManager());
                                    if (dlg != null) {
                                        dlg.onPanelistCmdResult((ConfCmdEvent) data, true);
                                    }
                                }
                            });
                } else if (cmdRet == 122) {
                    this.activity.getNonNullEventTaskManagerOrThrowException()
                            .pushLater("sinkDePromotePanelist", new EventAction(
                                    "sinkDePromotePanelist") {
                                @Override
                                public void run(IUIElement target) {

                                    PromotePanelistDialog dlg =
                                            PromotePanelistDialog.findDialog(((PListActivity) target).getSupportFragmentManager());
                                    if (dlg != null) {
                                        dlg.onPanelistCmdResult((ConfCmdEvent) data, false);
                                    }
                                }
                            });
                }
            }
        }
        // Reached for both handled and unhandled commands, so the parent sees them too.
        return super.handleUICommand(uiEvent);
    }
}
