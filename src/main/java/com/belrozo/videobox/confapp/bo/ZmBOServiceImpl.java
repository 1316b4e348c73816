/*
 * Serves the breakout-room module interface by passing almost every call to the ZmBOMgr singleton.
 * A few methods add their own checks first: endBO needs the caller to be the controller,
 * canSelectBO answers true for the host, and checkBOStatus leaves a breakout room once the control
 * status stops being 2. Status 2 is what isBOStarted reads as started, and 3 or 4 is what
 * isBOStopping reads as stopping. Messages from the meeting module are filtered down to two user
 * events and passed to a static list of listeners. Listeners are added to and removed from that
 * list with the static register and unregister methods.
 */
package com.belrozo.videobox.confapp.bo;

import android.content.Context;

import com.belrozo.videobox.confapp.bo.utils.ZmBOExternalUtil;

import app.conf.util.ConfUtil;

import java.util.ArrayList;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.annotation.ZmRoute;
import us.zoom.bridge.template.ModuleMessage;
import us.zoom.module.ZmModules;
import us.zoom.module.api.bo.IZmBOService;
import us.zoom.module.data.model.UserStatusEventData;
import us.zoom.module.data.types.ZmMeetingExternalMsgType;

@ZmRoute(path = "/BO/BOService", name = "IZmBOService", group = "BO")
public class ZmBOServiceImpl implements IZmBOService {
    public static final String TAG = "ZmBOServiceImpl";
    /**
     * Static, so it is shared by all instances and outlives any one service object.
     */
    public static ArrayList<IBOExternalEvent> mBOExternalListener = new ArrayList<>();

    /**
     * Null data is reported through ZmExceptionDumpUtils before the filters run. Events other than
     * the co-host assignment and the moderator change return early. Data that is not
     * UserStatusEventData is dropped without notifying anyone.
     */
    private <T> void handleMeetingMsg(int event, T data) {
        ZMLog.d(TAG, "handleMeetingMsg() called with: cmd = [" + event + "], data = [" + data + "]");
        if (data == null) {
            ZmExceptionDumpUtils.throwNullPointException("handlePollingMsg invalid Data");
        }
        if (event != ZmMeetingExternalMsgType.EXT_MSG_USER_CMD_USER_ASSIGNCOHOST.ordinal()
                && event != ZmMeetingExternalMsgType.EXT_MSG_USER_CMD_BO_MODERATOR_CHANGED.ordinal()) {
            return;
        }
        if (data instanceof UserStatusEventData) {
            for (IBOExternalEvent listener : mBOExternalListener) {
                listener.onUserStatusChanged((UserStatusEventData) data);
            }
        }
    }

    /**
     * A user counts as present only when the user is found by GUID and the user status equals 2. A
     * null room or an empty id gives false.
     */
    private boolean isUserInBOMeeting(BOObject boObject, String userId) {
        if (boObject == null || ZmStringUtils.isEmptyOrNull(userId)) {
            return false;
        }
        BOUser user = boObject.getUserByUserGUID(userId);
        if (user == null) {
            return false;
        }
        return user.getUserStatus() == 2;
    }

    /**
     * Removing before adding keeps one entry per listener, compared by equals. Registering the
     * same listener twice also moves it to the end of the delivery order.
     */
    public static void registerExternalListener(IBOExternalEvent listener) {
        mBOExternalListener.remove(listener);
        mBOExternalListener.add(listener);
    }

    @Override
    public boolean assignMasterConfHost(long userId) {
        return ZmBOMgr.getInstance().assignMasterConfHost(userId);
    }

    @Override
    public boolean canBeAssignedHost(long userId, boolean isDonotAssignAsHost) {
        return ZmBOMgr.getInstance().canBeAssignedHost(userId, isDonotAssignAsHost);
    }

    /**
     * The host is allowed without asking the manager.
     */
    @Override
    public boolean canSelectBO() {
        if (ZmBOExternalUtil.isHost()) {
            return true;
        }
        return ZmBOMgr.getInstance().canSelectBO();
    }

    @Override
    public void checkBOStatus() {
        // Being inside a breakout room while the control status is not 2 makes the client leave.
        if (ZmBOMgr.getInstance().isInBOMeeting() && ZmBOMgr.getInstance().getBOControlStatus() != 2) {
            leaveBO();
        }
    }

    @Override
    public void closeAllBOUI() {
        ZMLog.d(TAG, "closeAllBOUI: ");
        ZmBOMgr.getInstance().closeAllBOUI();
    }

    @Override
    public boolean endAllBO() {
        return ZmBOMgr.getInstance().endAllBO();
    }

    @Override
    public boolean endBO(int productType) {
        // Callers who are not the controller get false, and stop is never called for them.
        if (!isInBOController()) {
            return false;
        }
        return ZmBOMgr.getInstance().stop(productType);
    }

    @Override
    public String getModuleName() {
        return ZmModules.MODULE_BO.name();
    }

    @Override
    public BOObject getMyBOMeeting(int productType) {
        return ZmBOMgr.getInstance().getMyBOMeeting(productType);
    }

    /**
     * Returns an empty string, not null, when there is no room for this product type.
     */
    @Override
    public String getMyBOMeetingName(int productType) {
        BOObject boObject = getMyBOMeeting(productType);
        if (boObject == null) {
            return "";
        }
        return boObject.getMeetingName();
    }

    @Override
    public int getStopWaitingSeconds() {
        return ZmBOMgr.getInstance().getStopWaitingSeconds();
    }

    @Override
    public void ininJni(long controlPtr) {
        ZmBOMgr.getInstance().initialize(controlPtr);
    }

    /**
     * Does nothing; setup happens in ininJni and observe.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public <T> void onMessageReceived(ModuleMessage<T> msg) {
        // Messages from any other module are ignored.
        if (msg.getModuleType() == ZmModules.MODULE_MEETING.ordinal()) {
            handleMeetingMsg(msg.getCommand(), msg.getData());
        }
    }

    @Override
    public boolean initialized() {
        return ZmBOMgr.getInstance().isInitialized();
    }

    @Override
    public boolean isAutoJoinEnable() {
        return ZmBOMgr.getInstance().isAutoJoinEnable();
    }

    /**
     * Requires status 2. When participants may pick a room, one already in a room needs a second
     * room to go to: with 1 room, a user inside it gets false and a user outside gets true.
     * Otherwise the button shows only for a user outside all rooms who has an assigned room for
     * product type 1.
     */
    @Override
    public boolean isBOJoinButtonNeedShow() {
        boolean isBOController = ZmBOMgr.getInstance().getBOControlStatus() == 2;
        if (!isBOController) {
            return false;
        }
        if (ZmBOMgr.getInstance().isCanSelectBO()) {
            if (ZmBOMgr.getInstance().isInBOMeeting()) {
                return ZmBOMgr.getInstance().getBOObjectCount() > 1;
            }
            return ZmBOMgr.getInstance().getBOObjectCount() > 0;
        }
        BOObject boObject = ZmBOMgr.getInstance().getMyBOMeeting(1);
        return !ZmBOMgr.getInstance().isInBOMeeting() && boObject != null;
    }

    @Override
    public boolean isBONotStopping() {
        // Excludes statuses 3 and 4, the values isBOStopping counts as stopping.
        return !isBOStopping();
    }

    @Override
    public boolean isBOStartedAndUnassigned() {
        return ZmBOMgr.getInstance().isBOStartedAndUnassigned();
    }

    @Override
    public boolean isBOStarted() {
        return ZmBOMgr.getInstance().getBOControlStatus() == 2;
    }

    @Override
    public boolean isBOStopping() {
        int state = ZmBOMgr.getInstance().getBOControlStatus();
        return state == 3 || state == 4;
    }

    @Override
    public boolean isBackToMainSessionEnabled() {
        return ZmBOMgr.getInstance().isBackToMainSessionEnabled();
    }

    @Override
    public boolean isInBOController() {
        return ZmBOMgr.getInstance().isBOController();
    }

    @Override
    public boolean isInBOMeeting() {
        return ZmBOMgr.getInstance().isInBOMeeting();
    }

    @Override
    public boolean isParticipantsChooseRoomEnabled() {
        return ZmBOMgr.getInstance().isParticipantsChooseRoomEnabled();
    }

    @Override
    public boolean isTimerAutoEndEnabled() {
        return ZmBOMgr.getInstance().isTimerAutoEndEnabled();
    }

    @Override
    public boolean isTimerEnabled() {
        return ZmBOMgr.getInstance().isTimerEnabled();
    }

    /**
     * Any argument other than a BOObject goes to ConfUtil.throwRuntimeException; false is returned
     * if that call comes back.
     */
    @Override
    public <T> boolean isUserInBOMeeting(T meeting, String userId) {
        if (meeting instanceof BOObject) {
            return isUserInBOMeeting((BOObject) meeting, userId);
        } else {
            ConfUtil.throwRuntimeException("isUserInBOMeeting invalid params");
            return false;
        }
    }

    @Override
    public boolean joinBO(String bid, int productType) {
        return ZmBOMgr.getInstance().joinBO(bid, productType);
    }

    @Override
    public boolean leaveBO() {
        return ZmBOMgr.getInstance().leaveBO();
    }

    @Override
    public void observe(Context context) {
        ZmBOMgr.getInstance().addObserve(context);
    }

    /**
     * Opens the room picker when selection is allowed. Otherwise it looks up the assigned room
     * with product type 1 and joins it with product type 0, and it does nothing if there is no
     * assigned room.
     */
    @Override
    public void onClickJoinBO() {
        ZMLog.d(TAG, "onClickJoinBO: ");

        if (canSelectBO()) {
            ZmBOMgr.getInstance().showBORoomSelectFragment();
        } else {
            BOObject boObject = getMyBOMeeting(1);
            if (boObject != null) {
                joinBO(boObject.getBID(), 0);
            }
        }
    }

    @Override
    public void removeObserve(Context context) {
        ZmBOMgr.getInstance().removeObserve(context);
    }

    /**
     * Only a user who is inside a breakout room and is not the controller sends the request.
     */
    @Override
    public void requestBOForHelp() {
        if (isInBOMeeting() && !isInBOController()) {
            ZmBOMgr.getInstance().requestForHelp();
        }
    }

    /**
     * Unlike requestBOForHelp, this calls askForBOHelp without checking room or controller state.
     */
    @Override
    public void requestForHelp() {
        ZMLog.d(TAG, "requestForHelp: ");
        ZmBOMgr.getInstance().askForBOHelp();
    }

    /**
     * Removes only the first entry equal to the listener; after registerExternalListener there is
     * at most one such entry.
     */
    public static void unregisterExternalListener(IBOExternalEvent listener) {
        mBOExternalListener.remove(listener);
    }
}
