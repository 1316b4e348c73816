/*
 * Stand-in for the meeting engine's top-level app object (PTApp, native, not rebuilt): it holds
 * the SIP call API object, the billing data receiver, whether this client presents to a room system, and finds and joins
 * meetings (or, while in one, asks the meeting screen to confirm the switch). The meetings that
 * exist, with their passcodes, topics, host keys, hosts, attendees, cloud whiteboards and where
 * attendees go when it ends, are kept in stubs/meeting/meetings.json; joining one fills the
 * default conference instance (ZmDefaultConfInst) with its users, this client's own user last,
 * and its whiteboards, and hands the instance to the app's ConfInstMgr as the instance of type 1.
 */
package com.belrozo.videobox.ptapp;

import com.belrozo.videobox.confapp.CmmCloudDocumentMgr;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.meeting.premeeting.confIntent.ZMSwitchCallConfIntentWrapper;
import com.belrozo.videobox.conference.state.ConfStateDispatcher;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.jni.confinst.ZmDefaultConfInst;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.sip.server.ISIPCallAPI;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class PTApp {
    /** Join results. */
    public static final int JOIN_OK = 0;
    public static final int JOIN_MEETING_NOT_EXIST = 1;
    public static final int JOIN_WRONG_PASSWORD = 2;

    private static final PTApp instance = new PTApp();
    public final ISIPCallAPI sipCallAPI = new ISIPCallAPI();
    public Path meetingsFile = Path.of("stubs/meeting/meetings.json");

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
        JsonObject meetings;
        try {
            meetings = JsonParser.parseString(Files.readString(meetingsFile)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("meetings file " + meetingsFile, e);
        }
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
        ZmDefaultConfInst conf = (ZmDefaultConfInst) ZmDefaultConfInst.getBaseDefaultConfInst();
        conf.releaseConfResource();
        conf.defaultConfContext.meetingNumber = Long.parseLong(meetingNumber.trim());
        conf.defaultConfContext.meetingTopic = meeting.get("topic").getAsString();
        conf.defaultConfContext.encryptionAlg = meeting.get("encryption_alg").getAsInt();
        conf.hostKey = meeting.get("host_key").getAsString();
        conf.defaultConfContext.postMeetingUrl = meeting.has("post_meeting_url") ? meeting.get("post_meeting_url").getAsString() : null;
        long nodeId = 16778240L;
        conf.userList.users.add(user(nodeId++, meeting.get("host").getAsString(), true));
        JsonArray attendees = meeting.getAsJsonArray("attendees");
        for (int i = 0; i < attendees.size(); i++) {
            conf.userList.users.add(user(nodeId++, attendees.get(i).getAsString(), false));
        }
        conf.userList.users.add(user(nodeId, screenName, false));
        JsonArray documents = meeting.has("cloud_documents") ? meeting.getAsJsonArray("cloud_documents") : new JsonArray();
        for (int i = 0; i < documents.size(); i++) {
            JsonObject document = documents.get(i).getAsJsonObject();
            conf.cloudDocumentMgr.documents.add(new CmmCloudDocumentMgr.Document(document.get("id").getAsString(),
                    document.get("name").getAsString(), document.has("preview") ? document.get("preview").getAsString() : null));
        }
        conf.myNodeId = nodeId;
        conf.defaultConfContext.myScreenName = screenName;
        conf.confStatusObj.joinedAt = android.os.SystemClock.elapsedRealtime();
        conf.confConnected = true;
        ConfInstMgr.getInstance().putConfInst(1, conf);
        conf.changeConfInstState(true);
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
}
