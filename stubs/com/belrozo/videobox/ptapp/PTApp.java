/*
 * Stand-in for the meeting engine's top-level app object (PTApp, native, not rebuilt): it holds
 * the SIP call API object, the billing data receiver, whether this client presents to a room system, and finds and joins
 * meetings (or, while in one, asks the meeting screen to confirm the switch). The meetings that
 * exist, with their passcodes, topics, host keys, hosts, attendees, cloud whiteboards, breakout
 * rooms and where attendees go when it ends, are kept in stubs/meeting/meetings.json; joining one
 * fills the default conference instance (ZmDefaultConfInst) with its users, this client's own
 * user last, and its whiteboards, sets up its breakout rooms (ZmBOMgr), and hands the instance to
 * the app's ConfInstMgr as the instance of type 1.
 * It also holds the chat engine (ZoomMessenger, with its file, search and file storage managers),
 * whose data is read from stubs/chat/chat.json on first use; the learner is signed in to chat.
 * The signed-in user's meeting settings are kept beside it, in stubs/meeting/user_settings.json
 * (PTUserSetting); a meeting the user schedules or edits is stored in the meetings file (with what
 * the schedule screen chose under "schedule"), so that it is joined like the others.
 * A meeting whose host has not started it ("host_started": false) has this client wait for the
 * host; one with a waiting room ("waiting_room": its title, description and video file) puts it
 * there, and its video starts downloading. Joining brings the engine up (Mainboard) first.
 */
package com.belrozo.videobox.ptapp;

import com.belrozo.videobox.confapp.CmmCloudDocumentMgr;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.bo.ZmBOMgr;
import com.belrozo.videobox.confapp.meeting.premeeting.confIntent.ZMSwitchCallConfIntentWrapper;
import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.conference.state.ConfStateDispatcher;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.jni.confinst.ZmDefaultConfInst;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.ptapp.mm.EmbeddedFileIntegrationMgr;
import com.belrozo.videobox.ptapp.mm.MMFileContentMgr;
import com.belrozo.videobox.ptapp.mm.SearchMgr;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;
import com.belrozo.videobox.sip.server.ISIPCallAPI;
import com.belrozo.videobox.view.ScheduledMeetingItem;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;

public class PTApp {
    /** Join results. */
    public static final int JOIN_OK = 0;
    public static final int JOIN_MEETING_NOT_EXIST = 1;
    public static final int JOIN_WRONG_PASSWORD = 2;

    private static final PTApp instance = new PTApp();
    public final ISIPCallAPI sipCallAPI = new ISIPCallAPI();
    public Path meetingsFile = Path.of("stubs/meeting/meetings.json");
    public Path userSettingsFile = Path.of("stubs/meeting/user_settings.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public static PTApp getInstance() {
        return instance;
    }

    /** Whether this client presents its share to a room system (paired by share key), outside any meeting screen. */
    public boolean presentingToRoom;

    public boolean isPresentingToRoom() {
        return presentingToRoom;
    }

    /** Presenting to the room ends, whether this client canceled it or a meeting share replaces it. */
    public void stopPresentToRoom(boolean canceled) {
        presentingToRoom = false;
    }

    /**
     * A join link for another meeting was opened while this client is in a meeting (isStart: to
     * start it): the meeting screen asks to confirm leaving this meeting for it
     * (SHOW_SWITCH_CALL_DIALOG). False, and nothing is asked, outside a meeting.
     */
    public boolean switchCall(String url, String screenName, boolean isStart) {
        if (!ZmDefaultConfInst.getDefaultConfInst().isConfConnected()) {
            return false;
        }
        ConfStateDispatcher.getInstance().dispatch(ZmConfDialogLiveDataType.SHOW_SWITCH_CALL_DIALOG,
                new ZMSwitchCallConfIntentWrapper(screenName, url, isStart, true));
        return true;
    }

    public Path chatFile = Path.of("stubs/chat/chat.json");
    private ZoomMessenger zoomMessenger;
    /** Whether the learner's organisation turned off sending files in chat. */
    public boolean fileTransferDisabled;

    public synchronized ZoomMessenger getZoomMessenger() {
        if (zoomMessenger == null) {
            zoomMessenger = ZoomMessenger.load(chatFile);
        }
        return zoomMessenger;
    }

    public MMFileContentMgr getZoomFileContentMgr() {
        return getZoomMessenger().fileContentMgr;
    }

    public SearchMgr getSearchMgr() {
        return getZoomMessenger().searchMgr;
    }

    public EmbeddedFileIntegrationMgr getEmbeddedFileIntegrationMgr() {
        return getZoomMessenger().fileIntegrationMgr;
    }

    /** Whether the learner is signed in to the chat service. */
    public boolean isWebSignedOn() {
        return getZoomMessenger().getMyself() != null;
    }

    public boolean isFileTransferDisabled() {
        return fileTransferDisabled;
    }

    /** Forgets the chat data kept in memory; it is read again on next use. */
    public synchronized void resetChat() {
        zoomMessenger = null;
    }

    public ISIPCallAPI getSipCallAPI() {
        return sipCallAPI;
    }

    public final BillingDataReceiver billingDataReceiver = new BillingDataReceiver();

    public BillingDataReceiver getBillingDataReceiver() {
        return billingDataReceiver;
    }

    /** Whether the meeting with this number and passcode can be joined: JOIN_OK, or why not. */
    public int findMeeting(String meetingNumber, String password) {
        Object found = meeting(meetingNumber, password);
        return found instanceof JsonObject ? JOIN_OK : (Integer) found;
    }

    /** The meeting's entry in the meetings file, or the join result that refuses it. */
    private Object meeting(String meetingNumber, String password) {
        JsonObject meetings = read(meetingsFile);
        if (meetingNumber == null || !meetings.has(meetingNumber.trim())) {
            return JOIN_MEETING_NOT_EXIST;
        }
        JsonObject meeting = meetings.getAsJsonObject(meetingNumber.trim());
        if (!meeting.get("password").getAsString().equals(password)) {
            return JOIN_WRONG_PASSWORD;
        }
        return meeting;
    }

    /**
     * Joins the meeting with this number and passcode as screenName. An unknown number or a
     * wrong passcode leaves the default instance as it was.
     */
    public int joinMeeting(String meetingNumber, String password, String screenName) {
        Object found = meeting(meetingNumber, password);
        if (!(found instanceof JsonObject)) {
            return (Integer) found;
        }
        JsonObject meeting = (JsonObject) found;
        Mainboard.initialize();
        ZmDefaultConfInst conf = (ZmDefaultConfInst) ZmDefaultConfInst.getBaseDefaultConfInst();
        conf.releaseConfResource();
        conf.defaultConfContext.meetingNumber = Long.parseLong(meetingNumber.trim());
        conf.defaultConfContext.meetingTopic = meeting.get("topic").getAsString();
        conf.defaultConfContext.encryptionAlg = meeting.get("encryption_alg").getAsInt();
        conf.defaultConfContext.e2eEncMeeting = meeting.has("e2e") && meeting.get("e2e").getAsBoolean();
        conf.hostKey = meeting.get("host_key").getAsString();
        conf.defaultConfContext.postMeetingUrl = meeting.has("post_meeting_url") ? meeting.get("post_meeting_url").getAsString() : null;
        boolean hostStarted = !meeting.has("host_started") || meeting.get("host_started").getAsBoolean();
        long nodeId = 16778240L;
        if (hostStarted) {
            conf.userList.users.add(user(nodeId, meeting.get("host").getAsString(), true));
        } else {
            conf.awaitedHost = meeting.get("host").getAsString();
        }
        nodeId++;
        JsonArray attendees = meeting.getAsJsonArray("attendees");
        for (int i = 0; i < attendees.size(); i++) {
            conf.userList.users.add(user(nodeId++, attendees.get(i).getAsString(), false));
        }
        CmmUser myself = user(nodeId, screenName, false);
        conf.userList.users.add(myself);
        JsonObject waitingRoom = meeting.has("waiting_room") ? meeting.getAsJsonObject("waiting_room") : null;
        if (waitingRoom != null) {
            conf.defaultConfContext.waitingRoom = true;
            ConfAppProtos.CmmWaitingRoomSplashData splash = new ConfAppProtos.CmmWaitingRoomSplashData();
            splash.title = waitingRoom.has("title") ? waitingRoom.get("title").getAsString() : "";
            splash.description = waitingRoom.has("description") ? waitingRoom.get("description").getAsString() : "";
            conf.confStatusObj.waitingRoomSplash = splash;
            conf.confStatusObj.waitingRoomVideoSource = waitingRoom.has("video") ? waitingRoom.get("video").getAsString() : null;
        }
        myself.inSilentMode = !hostStarted || waitingRoom != null;
        JsonArray documents = meeting.has("cloud_documents") ? meeting.getAsJsonArray("cloud_documents") : new JsonArray();
        for (int i = 0; i < documents.size(); i++) {
            JsonObject document = documents.get(i).getAsJsonObject();
            CmmCloudDocumentMgr.Document whiteboard = new CmmCloudDocumentMgr.Document(document.get("id").getAsString(),
                    document.get("name").getAsString(), document.has("preview") ? document.get("preview").getAsString() : null);
            whiteboard.blocked = document.has("blocked") && document.get("blocked").getAsBoolean();
            String host = meeting.get("host").getAsString();
            whiteboard.collaborators.add(new CmmCloudDocumentMgr.Collaborator(host, host, 0));
            JsonArray collaborators = document.has("collaborators") ? document.getAsJsonArray("collaborators") : new JsonArray();
            for (int c = 0; c < collaborators.size(); c++) {
                JsonObject collaborator = collaborators.get(c).getAsJsonObject();
                whiteboard.collaborators.add(new CmmCloudDocumentMgr.Collaborator(collaborator.get("email").getAsString(),
                        collaborator.get("name").getAsString(), collaborator.get("role").getAsInt()));
            }
            conf.cloudDocumentMgr.documents.add(whiteboard);
        }
        conf.myNodeId = nodeId;
        ZmBOMgr.getInstance().setUpRooms(meeting.has("breakout_rooms") ? meeting.getAsJsonObject("breakout_rooms") : null);
        conf.defaultConfContext.myScreenName = screenName;
        conf.confStatusObj.joinedAt = android.os.SystemClock.elapsedRealtime();
        conf.confConnected = true;
        ConfInstMgr.getInstance().putConfInst(1, conf);
        conf.changeConfInstState(true);
        conf.confStatusObj.requestToDownloadWaitingRoomVideo();
        return JOIN_OK;
    }

    private static CmmUser user(long nodeId, String name, boolean host) {
        CmmUser user = new CmmUser();
        user.nodeId = nodeId;
        user.screenName = name;
        user.host = host;
        user.attendeeID = nodeId & 0xFFFF;
        user.userGUID = java.util.UUID.randomUUID().toString();
        return user;
    }

    /** The signed-in user's meeting settings, as the settings file holds them now. */
    public PTUserSetting getUserSetting() {
        return new PTUserSetting(read(userSettingsFile));
    }

    /** The meeting with this number as the schedule screens edit it, or null when there is none. */
    public ScheduledMeetingItem getMeetingItem(String meetingNumber) {
        JsonObject meetings = read(meetingsFile);
        if (!meetings.has(meetingNumber)) {
            return null;
        }
        JsonObject meeting = meetings.getAsJsonObject(meetingNumber);
        ScheduledMeetingItem item = meeting.has("schedule")
                ? GSON.fromJson(meeting.get("schedule"), ScheduledMeetingItem.class) : new ScheduledMeetingItem();
        item.meetingNo = Long.parseLong(meetingNumber);
        item.topic = meeting.get("topic").getAsString();
        item.password = meeting.get("password").getAsString();
        item.e2e = meeting.has("e2e") && meeting.get("e2e").getAsBoolean();
        return item;
    }

    /**
     * Schedules the meeting, hosted by the signed-in user, under a new number and, when it has
     * none, a new passcode; a meeting that has a number is changed instead. Returns the item with
     * its number and passcode.
     */
    public ScheduledMeetingItem scheduleMeeting(ScheduledMeetingItem item) {
        JsonObject meetings = read(meetingsFile);
        SecureRandom random = new SecureRandom();
        if (item.meetingNo == 0) {
            do {
                item.meetingNo = 81000000000L + random.nextInt(999999999);
            } while (meetings.has(String.valueOf(item.meetingNo)));
        }
        if (item.password == null || item.password.isEmpty()) {
            StringBuilder password = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                password.append("abcdefghjkmnpqrstuvwxyz23456789".charAt(random.nextInt(31)));
            }
            item.password = password.toString();
        }
        String number = String.valueOf(item.meetingNo);
        JsonObject meeting = meetings.getAsJsonObject(number);
        if (meeting == null) {
            meeting = new JsonObject();
            meeting.addProperty("host_key", String.format("%06d", random.nextInt(1000000)));
            meeting.addProperty("encryption_alg", 2);
            meeting.addProperty("host", getUserSetting().getUserName());
            meeting.add("attendees", new JsonArray());
            meetings.add(number, meeting);
        }
        meeting.addProperty("password", item.password);
        meeting.addProperty("topic", item.topic);
        meeting.addProperty("e2e", item.e2e);
        meeting.add("schedule", GSON.toJsonTree(item));
        try {
            Files.writeString(meetingsFile, GSON.toJson(meetings));
        } catch (IOException e) {
            throw new IllegalStateException("meetings file " + meetingsFile, e);
        }
        return item;
    }

    private static JsonObject read(Path file) {
        try {
            return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("engine data file " + file, e);
        }
    }
}
