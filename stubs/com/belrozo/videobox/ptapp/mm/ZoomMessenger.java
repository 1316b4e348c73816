/*
 * Stand-in for the chat engine's messenger (native client of a chat server, not rebuilt). It keeps
 * the learner's chat data in memory, read from stubs/chat/chat.json: the learner, contacts, one-to-one
 * chats, groups and channels (public ones the learner has not joined too), messages, the files shared
 * in each chat and a third-party storage linked to some channels (EmbeddedFileIntegrationMgr). Its file
 * content manager and search manager work on that data; answers that the server would send later come
 * on the main thread through the callback buses (ZoomMessengerUI, IMCallbackUI, PTUI,
 * EmbeddedFileIntegrationUICallback). Chat links (edgchat://chat?sid=..&mid=..&t=..) are read here.
 */
package com.belrozo.videobox.ptapp.mm;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.belrozo.videobox.ptapp.ChatProtEventType;
import com.belrozo.videobox.ptapp.DeepLinkV2ManagerUI;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.ptapp.UrlLaunchErrorCode;
import com.belrozo.videobox.ptapp.ZoomMessengerUI;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import us.zoom.proguard.DeepLinkModel;
import us.zoom.proguard.MessageInfo;

public class ZoomMessenger {
    /** Group action results: 0 done, 8 refused (only the group's owner may change it). */
    public static final int GROUP_ACTION_OK = 0;
    public static final int GROUP_ACTION_NO_PERMISSION = 8;

    public final ZoomBuddy myself;
    public final Map<String, ZoomBuddy> buddies = new LinkedHashMap<>();
    public final Map<String, ZoomChatSession> sessions = new LinkedHashMap<>();
    public final Map<String, ZoomGroup> groups = new LinkedHashMap<>();
    public final Map<String, MessageInfo> messages = new LinkedHashMap<>();
    public final Map<String, ZoomFile> files = new LinkedHashMap<>();
    public final MMFileContentMgr fileContentMgr = new MMFileContentMgr(this);
    public final SearchMgr searchMgr = new SearchMgr(this);
    public final EmbeddedFileIntegrationMgr fileIntegrationMgr;
    /** Whether the connection to the chat server is up. */
    public boolean connectionGood = true;
    private int nextRequest = 1;
    private static DeepLinkV2ManagerUI deepLinkUI;

    public static ZoomMessenger load(Path file) {
        try {
            return new ZoomMessenger(JsonParser.parseString(Files.readString(file)).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("chat data " + file, e);
        }
    }

    private ZoomMessenger(JsonObject data) {
        myself = buddy(data.getAsJsonObject("myself"));
        for (JsonElement e : data.getAsJsonArray("buddies")) {
            ZoomBuddy buddy = buddy(e.getAsJsonObject());
            buddy.unavailable = e.getAsJsonObject().has("unavailable");
            buddies.put(buddy.jid, buddy);
        }
        for (JsonElement e : data.getAsJsonArray("chats")) {
            sessions.put(e.getAsString(), new ZoomChatSession(e.getAsString(), false));
        }
        for (JsonElement e : data.getAsJsonArray("groups")) {
            JsonObject g = e.getAsJsonObject();
            ZoomGroup group = new ZoomGroup(g.get("id").getAsString(), g.get("name").getAsString());
            group.room = g.get("room").getAsBoolean();
            group.joined = g.get("joined").getAsBoolean();
            group.ownerJid = g.get("owner").getAsString();
            group.groupDesc = g.get("desc").getAsString();
            group.groupProperty.muc = g.get("muc").getAsBoolean();
            group.groupProperty.isPublic = g.get("public").getAsBoolean();
            if (g.has("members")) {
                for (JsonElement m : g.getAsJsonArray("members")) {
                    group.memberNames.add(m.getAsString());
                }
            }
            groups.put(group.groupId, group);
            if (group.joined) {
                sessions.put(group.groupId, new ZoomChatSession(group.groupId, true));
            }
        }
        for (JsonElement e : data.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            messages.put(m.get("id").getAsString(), new MessageInfo(m.get("session").getAsString(),
                    m.get("id").getAsString(), m.get("thread").getAsString(), m.get("time").getAsLong()));
        }
        for (JsonElement e : data.getAsJsonArray("files")) {
            ZoomFile file = file(e.getAsJsonObject());
            for (Map.Entry<String, JsonElement> share : e.getAsJsonObject().getAsJsonObject("shares").entrySet()) {
                file.shares.put(share.getKey(), share.getValue().getAsLong());
            }
            files.put(file.webFileID, file);
        }
        fileIntegrationMgr = new EmbeddedFileIntegrationMgr(this, data.getAsJsonObject("storage"));
    }

    private static ZoomBuddy buddy(JsonObject b) {
        return new ZoomBuddy(b.get("jid").getAsString(), b.get("name").getAsString(), b.get("email").getAsString());
    }

    static ZoomFile file(JsonObject f) {
        ZoomFile file = new ZoomFile(f.get("id").getAsString(), f.get("name").getAsString());
        file.ownerJid = f.get("owner").getAsString();
        file.fileType = f.get("type").getAsInt();
        file.fileSize = f.get("size").getAsLong();
        file.whiteboard = f.has("whiteboard");
        file.link = f.has("link") ? f.get("link").getAsString() : null;
        return file;
    }

    String nextRequestId() {
        return "req-" + nextRequest++;
    }

    /** Runs an answer of the server later, on the main thread. */
    public static void later(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public ZoomBuddy getMyself() {
        return myself;
    }

    public ZoomBuddy getBuddyWithJID(String jid) {
        return buddies.get(jid);
    }

    public ZoomChatSession getSessionById(String sessionId) {
        return sessions.get(sessionId);
    }

    /** A group the learner is in, or null. */
    public ZoomGroup getGroupById(String groupId) {
        ZoomGroup group = groups.get(groupId);
        return group != null && group.joined ? group : null;
    }

    /** A public channel the learner has not joined yet, or null. */
    public ZoomGroup getPublicChannelToJoin(String groupId) {
        ZoomGroup group = groups.get(groupId);
        return group != null && !group.joined && group.groupProperty.isPublic ? group : null;
    }

    public MessageInfo getMessageById(String messageId) {
        return messageId == null ? null : messages.get(messageId);
    }

    public boolean isConnectionGood() {
        return connectionGood;
    }

    public int myNotesGetOption() {
        return 0;
    }

    public boolean checkChannelNameExists(String name) {
        for (ZoomGroup group : groups.values()) {
            if (group.groupName != null && group.groupName.equalsIgnoreCase(name.trim())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Asks the server to change a group's name and properties: false when it cannot be sent. The
     * server's answer comes later through onGroupAction: done, or refused unless the learner owns the
     * group.
     */
    public boolean modifyGroupProperty(String groupId, String name, String desc, String classificationId, boolean isPublic,
                                       boolean restrictSameOrg, boolean newMemberCanSeeHistory, boolean b8,
                                       boolean externalCanAdd, int announceType, List<String> announcers) {
        ZoomGroup group = getGroupById(groupId);
        if (group == null || !connectionGood) {
            return false;
        }
        later(() -> {
            int result = myself.jid.equals(group.ownerJid) ? GROUP_ACTION_OK : GROUP_ACTION_NO_PERMISSION;
            if (result == GROUP_ACTION_OK) {
                group.groupName = name;
                group.groupDesc = desc;
                group.groupProperty.isPublic = isPublic;
            }
            GroupAction action = new GroupAction(groupId, myself.jid);
            ZoomMessengerUI.getInstance().dispatch(l -> l.onGroupAction(result, action, null));
        });
        return true;
    }

    /** The learner joins a public channel; the answer (the channel's session, or none) comes later. */
    public void joinPublicChannel(String groupId, java.util.function.Consumer<String> answer) {
        later(() -> {
            ZoomGroup group = getPublicChannelToJoin(groupId);
            if (group != null) {
                group.joined = true;
                sessions.put(groupId, new ZoomChatSession(groupId, true));
            }
            answer.accept(group == null ? null : groupId);
        });
    }

    /**
     * Reads a chat link (edgchat://chat?sid=SESSION&mid=MESSAGE&t=TIME&email=EMAIL) and tells PTUI's
     * listeners: the session (a chat, a group or a public channel) to open, or why the link fails.
     */
    public void openChatLink(String url) {
        Uri uri = Uri.parse(url);
        if (!"edgchat".equals(uri.getScheme())) {
            PTUI.getInstance().sinkChatProtEvent(ChatProtEventType.PT_CHATPROTOCOL_URLLAUNCHFAILED, null, UrlLaunchErrorCode.UrlLaunchError_InValidProtocol);
            return;
        }
        String sessionId = uri.getQueryParameter("sid");
        String email = uri.getQueryParameter("email");
        long time;
        try {
            time = uri.getQueryParameter("t") == null ? 0 : Long.parseLong(uri.getQueryParameter("t"));
        } catch (NumberFormatException e) {
            PTUI.getInstance().sinkChatProtEvent(ChatProtEventType.PT_CHATPROTOCOL_URLLAUNCHFAILED, null, UrlLaunchErrorCode.UrlLaunchError_UrlParse);
            return;
        }
        if (!"chat".equals(uri.getHost()) || (sessionId == null && email == null)) {
            PTUI.getInstance().sinkChatProtEvent(ChatProtEventType.PT_CHATPROTOCOL_URLLAUNCHFAILED, null, UrlLaunchErrorCode.UrlLaunchError_UrlParse);
            return;
        }
        if (sessionId != null && !sessions.containsKey(sessionId) && !groups.containsKey(sessionId) && !buddies.containsKey(sessionId)) {
            PTUI.getInstance().sinkChatProtEvent(ChatProtEventType.PT_CHATPROTOCOL_URLLAUNCHFAILED, null, UrlLaunchErrorCode.UrlLaunchError_SessionNotFound);
            return;
        }
        PTUI.getInstance().sinkChatProtEvent(ChatProtEventType.PT_CHATPROTOCOL_ACTIVATESESSION,
                new DeepLinkModel(sessionId, uri.getQueryParameter("mid"), time, email), UrlLaunchErrorCode.UrlLaunchError_OK);
    }

    /** The deep-link UI's native side: it is handed the links this engine makes. */
    public static long nativeInitDeepLinkUI(DeepLinkV2ManagerUI ui) {
        deepLinkUI = ui;
        return System.identityHashCode(ui);
    }

    /** Makes the chat link of a session (and a message in it) and hands it to the deep-link UI. */
    public void makeChatLink(String sessionId, String messageId) {
        MessageInfo message = messageId == null ? null : messages.get(messageId);
        String url = "edgchat://chat?sid=" + sessionId + (message == null ? "" : "&mid=" + messageId + "&t=" + message.getServerTime());
        later(() -> {
            if (deepLinkUI != null) {
                deepLinkUI.onMakeLinkCallback(url, "chat", sessionId, sessions.containsKey(sessionId) ? 0 : 1);
            }
        });
    }
}
