/*
 * Registers this dialog session for two conference UI command types while it is attached, and
 * forwards them to the promote-panelist screen. On attach the inherited uiCommands set goes to the
 * command registry, and on detach it is removed again. handleUICommand acts only when the attached
 * activity is a SimpleInMeetingActivity. It queues named actions on the activity's event task
 * manager, and each action looks up the current fragment when it runs and calls
 * PromotePanelistFragment only if that fragment is showing.
 */
package com.belrozo.videobox.conference.context.uisession;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleInMeetingActivity;
import com.belrozo.videobox.conference.context.ZmContextGroupSessionType;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.fragment.PromotePanelistFragment;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.data.IUIElement;
import us.zoom.androidlib.data.event.EventAction;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.proguard.ConfCmdEvent;
import us.zoom.proguard.ConfUiEvent;
import us.zoom.proguard.SessionParams;
import us.zoom.proguard.UiCommandRegistry;

public class ConfSimpleDialogSession extends DialogUiSession {
    public static final String TAG = "ZmConfSimpleDialogSession";

    public ConfSimpleDialogSession(UiCommandRegistry commandRegistry, SessionParams params) {
        super(commandRegistry, params);
        // Both types go into the inherited uiCommands set, which onAttach registers and onDetach
        // unregisters as one unit.
        uiCommands.add(ZmConfUICmdType.PROMOTE_CONFIRM_RECEIVE_FAILED);
        uiCommands.add(ZmConfUICmdType.CONF_CMD_STATUS_CHANGED);
    }

    @Override
    public void onAttach(ZMActivity activity, ZmContextGroupSessionType groupSessionType) {
        super.onAttach(activity, groupSessionType);
        if (commandRegistry != null) {
            commandRegistry.addUiCommands(this, uiCommands);
        } else {
            // A missing registry is passed to the exception-dump helper rather than silently
            // skipped.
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
        ZMLog.d(TAG, "handleUICommand cmd=%s mActivity=" + activity, uiEvent.toString());
        // Returns false without reaching the base handler, and the deferred actions below rely on
        // this check when they cast their element to SimpleInMeetingActivity.
        if (!(activity instanceof SimpleInMeetingActivity)) {
            return false;
        }
        ZmConfUICmdType cmdType = uiEvent.getCmd().getType();
        T data = uiEvent.getData();
        if (cmdType == ZmConfUICmdType.PROMOTE_CONFIRM_RECEIVE_FAILED) {
            // Any other payload type is dropped here, but the event still reaches the base handler
            // at the end.
            if (data instanceof Long) {
                long userId = (Long) data;
                // The fragment is looked up when the queued action runs, not now. If the user has
                // left the promote panel by then, the result is dropped.
                activity.getNonNullEventTaskManagerOrThrowException()
                    .pushLater("sinkPromotePanelistDeclined", new EventAction("sinkPromotePanelistDeclined"){
                        @Override
                        public void run(IUIElement iuiElement) {
                            Fragment fragment = ((SimpleInMeetingActivity)iuiElement).getCurrentFragment();
                            if (fragment instanceof PromotePanelistFragment) {
                                ((PromotePanelistFragment)fragment).onPromoteConfirmReceiveFailed(userId);
                            }
                        }
                    });
            }
        } else if (cmdType == ZmConfUICmdType.CONF_CMD_STATUS_CHANGED) {
            if (data instanceof ConfCmdEvent) {
                ConfCmdEvent cmdEvent = (ConfCmdEvent) data;
                // The code from getCmdType picks the branch; status codes other than the two below
                // schedule nothing.
                int statusCode = cmdEvent.getCmdType();
                // 121: promote result, 122: demote of a panelist
                if (statusCode == 121) {
                    // cmdEvent is captured, so getStatus is read when the action runs.
                    activity.getNonNullEventTaskManagerOrThrowException()
                        .pushLater("sinkPromotePanelistResult", new EventAction("sinkPromotePanelistResult"){
                            @Override
                            public void run(IUIElement iuiElement) {
                                Fragment fragment = ((SimpleInMeetingActivity)iuiElement).getCurrentFragment();
                                if (fragment instanceof PromotePanelistFragment) {
                                    ((PromotePanelistFragment)fragment).onPromotePanelistResult(cmdEvent.getStatus());
                                }
                            }
                        });
                } else if (statusCode == 122) {
                    activity.getNonNullEventTaskManagerOrThrowException()
                        .pushLater("sinkDePromotePanelist", new EventAction("sinkDePromotePanelist"){
                            @Override
                            public void run(IUIElement iuiElement) {
                                Fragment fragment = ((SimpleInMeetingActivity) iuiElement).getCurrentFragment();
                                if (fragment instanceof PromotePanelistFragment) {
                                    ((PromotePanelistFragment) fragment).onDePromotePanelist(cmdEvent.getStatus());
                                }
                            }
                        });
                }
            }
        }
        // Reached after any scheduling, so the base handler's answer is always this method's
        // result for a SimpleInMeetingActivity.
        return super.handleUICommand(uiEvent);
    }
}
