/*
 * Stand-in for the chat engine's third-party file storage manager (native client of the storage's
 * server, not rebuilt). It keeps the storage linked to some channels (from stubs/chat/chat.json): its
 * type, whether the learner authorised it (until then each request answers 40300 with the auth link),
 * its root, folders and files (the files are ZoomMessenger's, in their folders). Requests return an id
 * at once; the answer, carrying that id, comes later on the main thread through
 * EmbeddedFileIntegrationUICallback. An unknown node answers 30003, a channel without storage 4044.
 */
package com.belrozo.videobox.ptapp.mm;

import com.belrozo.videobox.ptapp.EmbeddedFileIntegrationUICallback;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.ZoomMessengerUI;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EmbeddedFileIntegrationMgr {
    public static final int RET_OK = 0;
    public static final int RET_NOT_LINKED = 4044;
    public static final int RET_NODE_NOT_FOUND = 30003;
    public static final int RET_NEED_OAUTH = 40300;

    public static class Folder {
        public final String id;
        public final String name;
        public final String parentId;

        Folder(String id, String name, String parentId) {
            this.id = id;
            this.name = name;
            this.parentId = parentId;
        }
    }

    private final ZoomMessenger messenger;
    public final int storageType;
    public boolean authorised;
    public final String baseUrl;
    public final String authLink;
    public final String rootNodeId;
    public final List<String> channels = new ArrayList<>();
    public final List<Integer> supportedTypes = new ArrayList<>();
    public final Map<String, Folder> folders = new LinkedHashMap<>();
    /** Root nodes fetched from the network, per channel. */
    private final Map<String, PTAppProtos.FileStorageRootNodeInfo> rootCache = new HashMap<>();

    EmbeddedFileIntegrationMgr(ZoomMessenger messenger, JsonObject storage) {
        this.messenger = messenger;
        storageType = storage.get("type").getAsInt();
        authorised = storage.get("authorised").getAsBoolean();
        baseUrl = storage.get("base_url").getAsString();
        authLink = storage.get("auth_link").getAsString();
        rootNodeId = storage.get("root").getAsString();
        storage.getAsJsonArray("channels").forEach(c -> channels.add(c.getAsString()));
        storage.getAsJsonArray("supported_types").forEach(t -> supportedTypes.add(t.getAsInt()));
        for (JsonElement e : storage.getAsJsonArray("folders")) {
            JsonObject f = e.getAsJsonObject();
            folders.put(f.get("id").getAsString(), new Folder(f.get("id").getAsString(), f.get("name").getAsString(), f.get("parent").getAsString()));
        }
        for (JsonElement e : storage.getAsJsonArray("files")) {
            JsonObject f = e.getAsJsonObject();
            ZoomFile file = ZoomMessenger.file(f);
            file.storageSource = storageType;
            file.parentId = f.get("parent").getAsString();
            file.link = "/files/" + file.webFileID;
            channels.forEach(c -> file.shares.put(c, f.get("time").getAsLong()));
            messenger.files.put(file.webFileID, file);
        }
    }

    /** Whether a channel keeps its files in this storage. */
    public boolean isFileStorageChannel(String sessionId) {
        return channels.contains(sessionId);
    }

    public int currentFileStorageType() {
        return storageType;
    }

    /** A storage link relative to the storage's site, made whole. */
    public String getCorrectLink(String relativeUrl) {
        return relativeUrl.startsWith("/") ? baseUrl + relativeUrl : relativeUrl;
    }

    public PTAppProtos.FileStorageRootNodeInfo getRootNodeInfoFromCache(String sessionId) {
        return rootCache.get(sessionId);
    }

    private PTAppProtos.FileStorageBaseResult result(String reqId, int retCode) {
        return new PTAppProtos.FileStorageBaseResult(reqId, retCode, retCode == RET_OK ? "" : "error " + retCode,
                retCode == RET_NEED_OAUTH ? authLink : "");
    }

    /** 0, or why a request on this channel (null: on no channel) is refused. */
    private int check(String sessionId) {
        if (sessionId != null && !channels.contains(sessionId)) {
            return RET_NOT_LINKED;
        }
        return authorised ? RET_OK : RET_NEED_OAUTH;
    }

    public String getRootNodeInfo(String sessionId) {
        String reqId = messenger.nextRequestId();
        ZoomMessenger.later(() -> {
            int retCode = check(sessionId);
            PTAppProtos.FileStorageRootNodeInfo info = new PTAppProtos.FileStorageRootNodeInfo(retCode == RET_OK ? rootNodeId : "");
            if (retCode == RET_OK) {
                rootCache.put(sessionId, info);
            }
            PTAppProtos.FileStorageGetRootNodeInfoResult answer = new PTAppProtos.FileStorageGetRootNodeInfoResult(result(reqId, retCode), sessionId, info);
            EmbeddedFileIntegrationUICallback.getInstance().dispatch(l -> l.onGetRootNodeInfo(answer));
        });
        return reqId;
    }

    private boolean hasNode(String nodeId) {
        ZoomFile file = messenger.files.get(nodeId);
        return folders.containsKey(nodeId) || file != null && file.parentId != null;
    }

    /** Where a storage file of one channel opens when shared into another chat. */
    public String getShareInfo(PTAppProtos.FileStorageGetShareInfoParam param) {
        String reqId = messenger.nextRequestId();
        ZoomMessenger.later(() -> {
            int retCode = check(param.sourceImChannelId);
            if (retCode == RET_OK && !hasNode(param.nodeId)) {
                retCode = RET_NODE_NOT_FOUND;
            }
            PTAppProtos.FileStorageGetShareInfoResult answer = new PTAppProtos.FileStorageGetShareInfoResult(result(reqId, retCode),
                    retCode == RET_OK ? baseUrl + "/share/" + param.nodeId + "?to=" + param.targetImChannelId : "");
            EmbeddedFileIntegrationUICallback.getInstance().dispatch(l -> l.onGetShareInfo(answer));
        });
        return reqId;
    }

    /** Deletes a file or a folder of the storage; the channel is told (Indicate_ThirdPartyFileStorageEvent, action 1). */
    public String deleteFile(PTAppProtos.FileStorageDeleteFileParam param) {
        String reqId = messenger.nextRequestId();
        ZoomMessenger.later(() -> {
            int retCode = check(param.imChannelId);
            if (retCode == RET_OK && !hasNode(param.nodeId)) {
                retCode = RET_NODE_NOT_FOUND;
            }
            if (retCode == RET_OK) {
                boolean folder = folders.remove(param.nodeId) != null;
                messenger.files.remove(param.nodeId);
                IMProtos.FileEventInfoRsp event = new IMProtos.FileEventInfoRsp(1, folder ? 2 : 1, param.imChannelId, param.nodeId, "", "", "");
                ZoomMessengerUI.getInstance().dispatch(l -> l.Indicate_ThirdPartyFileStorageEvent(event));
            }
            PTAppProtos.FileStorageBaseResult answer = result(reqId, retCode);
            EmbeddedFileIntegrationUICallback.getInstance().dispatch(l -> l.onFileStorageDeleteFileResult(answer));
        });
        return reqId;
    }

    public String getFileStorageSupportedTypes() {
        String reqId = messenger.nextRequestId();
        ZoomMessenger.later(() -> {
            PTAppProtos.FileStorageSupportedTypeResult answer = new PTAppProtos.FileStorageSupportedTypeResult(result(reqId, RET_OK), new ArrayList<>(supportedTypes));
            EmbeddedFileIntegrationUICallback.getInstance().dispatch(l -> l.onFileStorageSupportedTypeResult(answer));
        });
        return reqId;
    }

    /** The learner finished the storage's sign-in in the browser: the storage answers requests from now on. */
    public void onAuthorised() {
        authorised = true;
        ZoomMessenger.later(() -> EmbeddedFileIntegrationUICallback.getInstance().dispatch(l -> l.onAuthResult(new PTAppProtos.FileStorageAuthResult(true))));
    }
}
