/*
 * Serves the meeting module on the module bridge: other modules ask it about this client's role
 * and state, and the breakout-room module sends it commands. onMessageReceived drops messages from
 * other modules, matches the command code against ZmBOExternalMsgType and calls the BOCallback
 * method for that type. Those methods either dispatch a value to ConfStateDispatcher for the
 * screen's observers or act on the fragment manager of the front ZMActivity, doing nothing when
 * there is none. The class keeps no state of its own; the flags it reads and sets live in ZmBOMgr.
 */
package com.belrozo.videobox.confapp;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.bo.BOMessageTip;
import com.belrozo.videobox.confapp.bo.BOObject;
import com.belrozo.videobox.confapp.bo.ZmBOMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.state.ConfStateDispatcher;
import com.belrozo.videobox.conference.ui.dialog.WaitingRoomEntryDialog;
import com.belrozo.videobox.conference.viewmodel.livedata.BOLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.utils.meeting.MeetingUtils;
import com.belrozo.videobox.view.TipDialogHelper;

import java.util.List;

import app.conf.util.ConfUtil;
import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.utils.ZmDialogUtils;
import us.zoom.androidlib.utils.ZmUIUtils;
import us.zoom.annotation.ZmRoute;
import us.zoom.bridge.template.ModuleMessage;
import us.zoom.module.ZmModules;
import us.zoom.module.api.meeting.IZmMeetingService;
import us.zoom.module.data.model.AvatarLoadParam;
import us.zoom.module.data.types.ZmBOExternalMsgType;
import us.zoom.proguard.BOBroadcastMessage;
import us.zoom.proguard.BOCallback;
import us.zoom.proguard.ConfToastUtil;
import us.zoom.videomeetings.R;

/**
 * The meeting module's service: answers the other modules about the meeting this client is in,
 * and turns the breakout-room module's messages into what the meeting screen shows (the pending
 * join request on the breakout button, the rooms' countdown in place of the clock, a room's new
 * title, the rooms closing, the host told of a help request, the host's broadcast, its tips closed).
 */
@ZmRoute(path = "/Meeting/MeetingService", name = "IZmMeetingService", group = "Meeting")
public class ZmMeetingServiceImpl implements IZmMeetingService, BOCallback {

    @Override
    public String getModuleName() {
        return ZmModules.MODULE_MEETING.name();
    }

    /**
     * Nothing to set up; every answer is read from the meeting managers at call time.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public <T> void onMessageReceived(ModuleMessage<T> msg) {
        // Messages from any module other than breakout rooms are ignored.
        if (msg.getModuleType() != ZmModules.MODULE_BO.ordinal()) {
            return;
        }
        // Each case casts the payload to its own type, so a payload of another type throws
        // ClassCastException, and a null Integer for a stop request throws when unboxed to int.
        Object data = msg.getData();
        // The loop does not stop at the first match, so every type with this code is handled; a
        // code with no type does nothing.
        for (ZmBOExternalMsgType type : ZmBOExternalMsgType.values()) {
            if (type.code != msg.getCommand()) {
                continue;
            }
            switch (type) {
                case EXT_MSG_BO_MASTER_CONF_USERLIST_UPDATED:
                    onBOMasterConfUserListUpdated((Boolean) data);
                    break;
                case EXT_MSG_BO_HIDE_NORMAL_MESSAGE_BUTTON_TIP:
                    onHideNormalMsgBtnTip();
                    break;
                case EXT_MSG_BO_COUNTDOWN:
                    onBOCountDown((String) data);
                    break;
                case EXT_MSG_BO_STOP_REQUEST:
                    onBOStopRequestReceived((Integer) data);
                    break;
                case EXT_MSG_BO_SHOW_TIP_BO_HELP_REQUEST_NOTIFIED:
                    onShowBOHelpRequestNotified();
                    break;
                case EXT_MSG_BO_PENDING_START_REQUEST:
                    onPendingBOStartRequest();
                    break;
                case EXT_MSG_BO_CLEAR_BO_TIPS:
                    onCloseAllBOTips();
                    break;
                case EXT_MSG_BO_BROADCAST_MESSAGE_RECEIVED:
                    onBONewBroadcastMessageReceived((BOBroadcastMessage) data);
                    break;
                case EXT_MSG_BO_ROOM_TITLE_CHANGE:
                    OnBOTitleChangedWhenStarted((String) data);
                    break;
            }
        }
    }

    @Override
    public void onPendingBOStartRequest() {
        // Only flags the request; observers of PENDING_BOSTART_REQUEST decide what the screen
        // shows.
        ConfStateDispatcher.getInstance().dispatch(BOLiveDataType.PENDING_BOSTART_REQUEST, true);
    }

    @Override
    public void onBOStopRequestReceived(int waitSeconds) {
        // The seconds are passed on unchanged.
        ConfStateDispatcher.getInstance().dispatch(BOLiveDataType.BO_STOP_REQUEST, waitSeconds);
    }

    @Override
    public void OnBOTitleChangedWhenStarted(String bid) {
        // Dispatches the room's bid, not a title string.
        ConfStateDispatcher.getInstance().dispatch(BOLiveDataType.BO_ROOM_TITLE_UPDATE, bid);
    }

    @Override
    public void onBOCountDown(String strTimeLeft) {
        // The time left is passed on as the text it came as, not parsed.
        ConfStateDispatcher.getInstance().dispatch(ZmConfLiveDataType.BO_COUNT_DOWN, strTimeLeft);
    }

    @Override
    public void onCloseAllBOTips() {
        ZMActivity activity = ZMActivity.getFrontActivity();
        if (activity != null) {
            BOMessageTip.dismissAll(activity.getSupportFragmentManager());
            // Besides the breakout-room message tips, closes the tip dialog tagged with
            // TIP_BO_JOIN_BREAKOUT_SESSION's name.
            TipDialogHelper.dismiss(activity.getSupportFragmentManager(), TipMessageType.TIP_BO_JOIN_BREAKOUT_SESSION.name());
        }
    }

    @Override
    public void onShowBOHelpRequestNotified() {
        ZMActivity activity = ZMActivity.getFrontActivity();
        if (activity != null) {
            // The toast lasts 3000 ms and is not shown when no activity is in front.
            ConfToastUtil.showToast(activity.getSupportFragmentManager(),
                    activity.getString(R.string.zm_bo_msg_help_request_notified), 3000, false);
        }
    }

    @Override
    public void onBONewBroadcastMessageReceived(BOBroadcastMessage message) {
        ZMActivity activity = ZMActivity.getFrontActivity();
        if (activity != null) {
            // The tip is shown with no title and the broadcast text, for 10000 ms.
            TipDialogHelper.show(activity.getSupportFragmentManager(), BOMessageTip.TAG, null, message.message, 10000);
        }
    }

    @Override
    public String getHostScreenName() {
        return MeetingUtils.getHostName();
    }

    @Override
    public String getJoinBOBid() {
        // Null when the manager returns no room.
        BOObject room = ZmBOMgr.getInstance().getMyBOMeeting(3);
        return room == null ? null : room.getBID();
    }

    @Override
    public String getMasterScreenName(long masterId) {
        CmmUser user = ConfUtil.getUserById2(masterId);
        // An unknown id gives an empty name rather than null.
        return user == null ? "" : user.getScreenName();
    }

    /** A co-host controlling the breakout rooms. */
    @Override
    public boolean isBOModerator() {
        return ZmBOMgr.getInstance().isBOController() && !isHost();
    }

    @Override
    public boolean isDisplayAsHostCoHost() {
        return MeetingUtils.isHostOrCoHost();
    }

    @Override
    public boolean isHost() {
        // False while this client's own user is not yet known.
        CmmUser myself = ConfInstMgr.getInstance().getBaseDefaultConfInst().getMyself();
        return myself != null && myself.isHost();
    }

    @Override
    public boolean isHostCohost() {
        return MeetingUtils.isHostOrCoHost();
    }

    @Override
    public boolean isInSilentMode() {
        return MeetingUtils.isInSilentMode();
    }

    /** A host or co-host is told of the users waiting in the waiting room. */
    @Override
    public boolean isWaitingNFNeedShow() {
        // The hold list is read only for a host or co-host, because of the short-circuit.
        return isHostCohost() && !ConfInstMgr.getInstance().getDefaultConfInst().getClientOnHoldUserList().isEmpty();
    }

    @Override
    public boolean isBOWaitUserCountChanged(List<String> backIn, List<String> out, List<String> in) {
        // Compares counts only: with backIn 1, in 2 and out 3, the sum of 3 equals 3, so the
        // result is false even though users moved.
        return backIn.size() + in.size() != out.size();
    }

    @Override
    public boolean isBOWaitUserAdded(List<String> backIn, List<String> in) {
        // True when anyone came back or came in; leavers are not counted.
        return !backIn.isEmpty() || !in.isEmpty();
    }

    /** This client shares, and would stop as it moves to another room. */
    @Override
    public boolean needPromptStopShareWhenSwitchRoom() {
        ConfAppProtos.ActiveShareUserInfo share = ConfInstMgr.getInstance().getBaseDefaultConfInst().getShareObj().getActiveShareUserInfo();
        CmmUser myself = ConfInstMgr.getInstance().getBaseDefaultConfInst().getMyself();
        // Compares node ids, so the result is false when nobody shares or this client's user is
        // unknown.
        return share != null && myself != null && share.userId == myself.getNodeId();
    }

    /** The host may view the rooms' activity, and this client has not been told so yet. */
    @Override
    public boolean needPromptViewBOActDisclaimer() {
        return ZmBOMgr.getInstance().hostViewsActivity && !ZmBOMgr.getInstance().activityDisclaimerShown;
    }

    @Override
    public void showBOActDisclaimerDialog(FragmentManager fragmentManager) {
        // The flag is set before the dialog is shown, so needPromptViewBOActDisclaimer turns false
        // even if no activity is in front to show it.
        ZmBOMgr.getInstance().activityDisclaimerShown = true;
        ZmDialogUtils.showSimpleMessageDialog(ZMActivity.getFrontActivity(), R.string.zm_bo_title_activity_disclaimer,
                R.string.zm_bo_msg_activity_disclaimer);
    }

    @Override
    public void showWaitingRoomNotification() {
        ZMActivity activity = ZMActivity.getFrontActivity();
        if (activity != null) {
            new WaitingRoomEntryDialog().showEnteredNotice(activity.getSupportFragmentManager());
        }
    }

    @Override
    public boolean requestWhiteboardPermission(View view, String permission, int requestCode) {
        // Already granted gives true with no request made.
        if (ContextCompat.checkSelfPermission(view.getContext(), permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The request goes through the activity found from the view; the answer arrives later in
        // that activity's permission callback under requestCode, so this returns false even when a
        // request was sent.
        Activity activity = ZmUIUtils.getActivityFromView(view);
        if (activity != null) {
            ActivityCompat.requestPermissions(activity, new String[] {permission}, requestCode);
        }
        return false;
    }

    @Override
    public void loadImage(AvatarLoadParam param) {
        // The default image is used only when there is no path or the path is not a regular file;
        // decodeFile gives null for a file it cannot decode.
        if (param.path != null && new java.io.File(param.path).isFile()) {
            param.imageView.setImageBitmap(BitmapFactory.decodeFile(param.path));
        } else {
            param.imageView.setImageResource(param.defaultImageResId);
        }
    }
}
