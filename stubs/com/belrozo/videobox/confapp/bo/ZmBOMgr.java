/*
 * Stand-in for the meeting engine's breakout room manager (native, not rebuilt), kept in memory:
 * the meeting's rooms as the host set them up (stubs/meeting/meetings.json: their names and whom
 * the host put in each, whether participants pick their room, join at once or may go back to the
 * main meeting, the time limit, whether the rooms end by themselves then, the stopping countdown,
 * and whether the host may view the rooms' activity, which participants are told once), the rooms' control status (0 not started, 2 open, 3 closing, 4 ended), which room
 * the host assigned this client and which one it is in, and help requests.
 * What the host (another client) does is played here: it opens the rooms (start), assigning this
 * client to the emptiest room unless participants pick, asks this client to join its room, ends
 * the rooms when their time is up if it set them so, with the stopping countdown, and answers a
 * request for help (notified, or not now while it is in a room itself, or no host). Each change is
 * told to the breakout listeners (BOUI) and to the meeting screens (ConfStateDispatcher), later on
 * the main thread, as the engine does; the time and the countdown tick each second there. The
 * host may also end all rooms at once, which brings everyone back to the main meeting.
 */
package com.belrozo.videobox.confapp.bo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.state.ConfStateDispatcher;
import com.belrozo.videobox.conference.viewmodel.livedata.BOLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZmBOMgr {
    private static final ZmBOMgr instance = new ZmBOMgr();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean inBOMeeting;
    public String currentBOName;
    /** The rooms' control status: 0 not started, 2 open, 3 closing (stopping countdown), 4 ended. */
    public int boStatus;
    public boolean leaveBOAllowed;

    public static ZmBOMgr getInstance() {
        return instance;
    }

    public boolean isInBOMeeting() {
        return inBOMeeting;
    }

    public String getCurrentBOName() {
        return currentBOName;
    }

    public int getBOStatus() {
        return boStatus;
    }

    public int getBOControlStatus() {
        return boStatus;
    }

    public boolean canLeaveBO() {
        return inBOMeeting && leaveBOAllowed;
    }

    public boolean isBackToMainSessionEnabled() {
        return leaveBOAllowed;
    }

    /**
     * This client leaves its breakout room for the main meeting (titled as it); false when it is
     * in none.
     */
    public boolean leaveBO() {
        if (!inBOMeeting) {
            return false;
        }
        BOObject room = getMyBOMeeting(3);
        if (room != null) {
            room.users.remove(room.getUserByUserGUID(myGUID()));
        }
        inBOMeeting = false;
        currentBOName = null;
        ConfStateDispatcher.getInstance().dispatch(BOLiveDataType.BO_ROOM_TITLE_UPDATE,
                ConfInstMgr.getInstance().getDefaultConfContext().getMeetingTopic());
        ConfStateDispatcher.getInstance().dispatch(ZmConfLiveDataType.UPDATE_BO_BUTTON, true);
        return true;
    }

    /** The room the host assigned this client, and whether this client asked the host for help in its room. */
    public String assignedBOName;
    public boolean helpRequested;
    /** The meeting's rooms, and how the host set them up. */
    public final List<BOObject> rooms = new ArrayList<>();
    public boolean participantsChooseRoom;
    public boolean autoJoin;
    /** The rooms' time limit in seconds (0: no timer), whether they end by themselves then, and the stopping countdown. */
    public int runtimeSeconds;
    public boolean timerAutoEnd;
    public int stopWaitingSeconds;
    /** Whether the host may view the rooms' activity, and whether this client has been told so. */
    public boolean hostViewsActivity;
    public boolean activityDisclaimerShown;
    public int elapsedSeconds;
    public int stoppingLeftSeconds;
    /** This client as host: its answer to each user's request for help, by user GUID. */
    public final Map<String, Integer> helpRequestsHandled = new HashMap<>();
    private final List<Context> observers = new ArrayList<>();
    private long controlPtr;

    /**
     * The joined meeting's rooms (null: it has none); they are not open yet. Each user the
     * meeting's data puts in a room is assigned to it.
     */
    public void setUpRooms(JsonObject config) {
        mainHandler.removeCallbacksAndMessages(null);
        rooms.clear();
        boStatus = 0;
        assignedBOName = null;
        helpRequested = false;
        activityDisclaimerShown = false;
        if (config == null) {
            return;
        }
        participantsChooseRoom = config.get("participants_choose_room").getAsBoolean();
        autoJoin = config.get("auto_join").getAsBoolean();
        leaveBOAllowed = config.get("back_to_main").getAsBoolean();
        runtimeSeconds = config.get("time_limit").getAsInt();
        timerAutoEnd = config.get("auto_end").getAsBoolean();
        stopWaitingSeconds = config.get("stop_countdown").getAsInt();
        hostViewsActivity = config.get("host_views_activity").getAsBoolean();
        JsonObject names = config.getAsJsonObject("rooms");
        for (String name : names.keySet()) {
            BOObject room = new BOObject("bo-" + (rooms.size() + 1), name);
            JsonArray members = names.getAsJsonArray(name);
            for (int i = 0; i < members.size(); i++) {
                for (CmmUser user : ConfInstMgr.getInstance().getBaseDefaultConfInst().getUserList().users) {
                    if (user.getScreenName().equals(members.get(i).getAsString())) {
                        room.users.add(new BOUser(user.getUserGUID(), BOUser.STATUS_ASSIGNED));
                    }
                }
            }
            rooms.add(room);
        }
    }

    /**
     * The host opens the rooms: those it put in them go in, this client (unless it controls the
     * rooms or participants pick) is assigned to the room with the fewest users and asked to join
     * it, and the time starts. False while they are open or there are none.
     */
    public boolean start() {
        if (boStatus == 2 || rooms.isEmpty()) {
            return false;
        }
        boStatus = 2;
        elapsedSeconds = 0;
        BOObject assigned = null;
        for (BOObject room : rooms) {
            for (BOUser user : room.users) {
                user.status = BOUser.STATUS_IN_ROOM;
            }
            if (assigned == null || room.users.size() < assigned.users.size()) {
                assigned = room;
            }
        }
        BOUI.getInstance().tell(listener -> listener.onBOControlStatusChanged(2));
        if (!participantsChooseRoom && !isBOController()) {
            assignedBOName = assigned.name;
            BOObject room = assigned;
            int hostNodeId = host() == null ? 0 : (int) host().getNodeId();
            BOUI.getInstance().tell(listener -> listener.onBOStartRequestReceived(room, hostNodeId));
        }
        ConfStateDispatcher.getInstance().dispatch(ZmConfLiveDataType.UPDATE_BO_BUTTON, true);
        if (runtimeSeconds > 0) {
            mainHandler.postDelayed(runtimeTick, 1000);
        }
        return true;
    }

    private final Runnable runtimeTick = new Runnable() {
        @Override
        public void run() {
            if (boStatus != 2) {
                return;
            }
            int elapsed = ++elapsedSeconds;
            BOUI.getInstance().tell(listener -> listener.onBORunTimeElapsed(elapsed, runtimeSeconds));
            // the host's client ends the rooms when their time is up, if it set them so; this
            // client does it itself when it controls them
            if (elapsed >= runtimeSeconds && timerAutoEnd && !isBOController()) {
                stop(stopWaitingSeconds);
                return;
            }
            mainHandler.postDelayed(this, 1000);
        }
    };

    /**
     * The rooms close after waitSeconds (at once for 0 or less): this client, in a room, is asked
     * to leave, and the countdown ticks each second. False unless the rooms are open.
     */
    public boolean stop(int waitSeconds) {
        if (boStatus != 2) {
            return false;
        }
        boStatus = 3;
        stoppingLeftSeconds = waitSeconds;
        BOUI.getInstance().tell(listener -> listener.onBOControlStatusChanged(3));
        if (inBOMeeting) {
            BOUI.getInstance().tell(listener -> listener.onBOStopRequestReceived(waitSeconds));
        }
        if (waitSeconds <= 0) {
            endRooms();
        } else {
            mainHandler.postDelayed(stoppingTick, 1000);
        }
        return true;
    }

    private final Runnable stoppingTick = new Runnable() {
        @Override
        public void run() {
            if (boStatus != 3) {
                return;
            }
            int left = --stoppingLeftSeconds;
            BOUI.getInstance().tell(listener -> listener.onBOStoppingTick(left));
            if (left <= 0) {
                endRooms();
            } else {
                mainHandler.postDelayed(this, 1000);
            }
        }
    };

    /** The rooms are closed and everyone is back in the main meeting. */
    private void endRooms() {
        leaveBO();
        boStatus = 4;
        assignedBOName = null;
        helpRequested = false;
        for (BOObject room : rooms) {
            room.users.clear();
        }
        BOUI.getInstance().tell(listener -> listener.onBOControlStatusChanged(4));
        closeAllBOUI();
        ConfStateDispatcher.getInstance().dispatch(ZmConfLiveDataType.UPDATE_BO_BUTTON, false);
    }

    /**
     * The host ends every breakout room at once: this client too is back in the main meeting.
     * False for anyone else, or while no rooms are open.
     */
    public boolean endAllBO() {
        CmmUser myself = ConfInstMgr.getInstance().getBaseDefaultConfInst().getMyself();
        if (boStatus != 2 || myself == null || !myself.isHost()) {
            return false;
        }
        endRooms();
        return true;
    }

    public boolean isBOStarted() {
        return boStatus == 2;
    }

    public boolean isBOControllerStarted() {
        return boStatus == 2;
    }

    public String getAssignedBOName() {
        return assignedBOName;
    }

    /** This client controls the rooms: the host or a co-host. */
    public boolean isBOController() {
        CmmUser myself = ConfInstMgr.getInstance().getBaseDefaultConfInst().getMyself();
        return myself != null && (myself.isHost() || myself.isCoHost());
    }

    public boolean isParticipantsChooseRoomEnabled() {
        return participantsChooseRoom;
    }

    /** This client may pick a room: the rooms are open, and participants pick or it controls them. */
    public boolean isCanSelectBO() {
        return boStatus == 2 && (participantsChooseRoom || isBOController());
    }

    public boolean canSelectBO() {
        return isCanSelectBO();
    }

    public boolean isAutoJoinEnable() {
        return autoJoin;
    }

    public boolean isTimerEnabled() {
        return runtimeSeconds > 0;
    }

    public boolean isTimerAutoEndEnabled() {
        return timerAutoEnd;
    }

    public int getStopWaitingSeconds() {
        return stopWaitingSeconds;
    }

    public boolean isBOStartedAndUnassigned() {
        return boStatus == 2 && getMyBOMeeting(1) == null;
    }

    public int getBOObjectCount() {
        return rooms.size();
    }

    public BOObject getBOObjectByIndex(int index) {
        return index >= 0 && index < rooms.size() ? rooms.get(index) : null;
    }

    /** This client's room: 1 the one the host assigned it, 2 or 3 the one it is in. */
    public BOObject getMyBOMeeting(int type) {
        String name = type == 1 ? assignedBOName : inBOMeeting ? currentBOName : null;
        for (BOObject room : rooms) {
            if (room.name.equals(name)) {
                return room;
            }
        }
        return null;
    }

    /** This client moves into the room (from the main meeting, or from its room); false unless it is open. */
    public boolean joinBO(String bid, int type) {
        BOObject room = null;
        for (BOObject candidate : rooms) {
            if (candidate.bid.equals(bid)) {
                room = candidate;
            }
        }
        String me = myGUID();
        if (boStatus != 2 || room == null || me == null) {
            return false;
        }
        BOObject current = getMyBOMeeting(3);
        if (current != null) {
            current.users.remove(current.getUserByUserGUID(me));
        }
        room.users.add(new BOUser(me, BOUser.STATUS_IN_ROOM));
        inBOMeeting = true;
        currentBOName = room.name;
        ConfStateDispatcher.getInstance().dispatch(BOLiveDataType.BO_ROOM_TITLE_UPDATE, currentBOName);
        ConfStateDispatcher.getInstance().dispatch(ZmConfLiveDataType.UPDATE_BO_BUTTON, true);
        BOUI.getInstance().tell(BOUI.IBOUIListener::OnBOConfReady);
        return true;
    }

    /** This client moves into its assigned room; false when it has none or rooms are closed. */
    public boolean joinAssignedBO() {
        BOObject room = getMyBOMeeting(1);
        return room != null && joinBO(room.bid, 0);
    }

    /** A participant asks to go into the room: granted at once where participants pick their room. */
    public boolean sendWantJoinThisBORequest(String bid) {
        return participantsChooseRoom && joinBO(bid, 0);
    }

    /**
     * This client asks the host for help in its room; the host answers: 0 notified, 1 not now
     * (it is in a room itself), 2 there is no host. False outside an open room.
     */
    public boolean requestForHelp() {
        if (!inBOMeeting || boStatus != 2) {
            return false;
        }
        helpRequested = true;
        CmmUser host = host();
        int result = host == null ? 2 : 0;
        for (BOObject room : rooms) {
            BOUser user = host == null ? null : room.getUserByUserGUID(host.getUserGUID());
            if (user != null && user.status == BOUser.STATUS_IN_ROOM) {
                result = 1;
            }
        }
        int answer = result;
        BOUI.getInstance().tell(listener -> listener.onHelpRequestHandleResultReceived(answer));
        return true;
    }

    public void askForBOHelp() {
        requestForHelp();
    }

    /** This client, as host, answers a user's request for help. */
    public void notifyHelpRequestHandled(String userGUID, int result) {
        helpRequestsHandled.put(userGUID, result);
    }

    public boolean assignMasterConfHost(long userId) {
        return ConfMgr.getInstance().assignHost(userId);
    }

    public boolean canBeAssignedHost(long userId, boolean isDonotAssignAsHost) {
        CmmUser user = ConfInstMgr.getInstance().getBaseDefaultConfInst().getUserById(userId);
        return !isDonotAssignAsHost && user != null && !user.isHost();
    }

    public void initialize(long controlPtr) {
        this.controlPtr = controlPtr;
    }

    public boolean isInitialized() {
        return controlPtr != 0;
    }

    /** A meeting screen whose breakout-room view model shows the rooms' UI. */
    public void addObserve(Context context) {
        observers.add(context);
    }

    public void removeObserve(Context context) {
        observers.remove(context);
    }

    /** The meeting screens show the room picker. */
    public void showBORoomSelectFragment() {
        for (ZmBOViewModel viewModel : viewModels()) {
            viewModel.showBORoomSelectFragment();
        }
    }

    /** The meeting screens close their breakout-room dialogs. */
    public void closeAllBOUI() {
        for (ZmBOViewModel viewModel : viewModels()) {
            viewModel.closeAllBOUI();
        }
    }

    private List<ZmBOViewModel> viewModels() {
        List<ZmBOViewModel> viewModels = new ArrayList<>();
        for (Context context : observers) {
            if (context instanceof FragmentActivity) {
                viewModels.add(new ViewModelProvider((FragmentActivity) context,
                        new ViewModelProvider.NewInstanceFactory()).get(ZmBOViewModel.class));
            }
        }
        return viewModels;
    }

    private CmmUser host() {
        for (CmmUser user : ConfInstMgr.getInstance().getBaseDefaultConfInst().getUserList().users) {
            if (user.isHost()) {
                return user;
            }
        }
        return null;
    }

    private String myGUID() {
        CmmUser myself = ConfInstMgr.getInstance().getBaseDefaultConfInst().getMyself();
        return myself == null ? null : myself.getUserGUID();
    }
}
