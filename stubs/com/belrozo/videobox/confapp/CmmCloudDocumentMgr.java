/*
 * Stand-in for the meeting engine's cloud document manager (native, not rebuilt), kept in memory:
 * the meeting's cloud whiteboards (those its data lists when joined, and those created in it),
 * searched by name a page at a time, and the one this client opened. The engine answers later on
 * the main thread through the UI commands that the meeting's dialogs observe (ConfStateDispatcher):
 * DASHBOARD_LIST with the search's result code and page, DASHBOARD_UPDATE_DOC_STATUS when a listed
 * whiteboard's preview has been fetched (status 7), CLOUD_DOCUMENT_UI_CHANGED when an opened
 * whiteboard shows.
 */
package com.belrozo.videobox.confapp;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.belrozo.videobox.conference.jni.confinst.ZmDefaultConfInst;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.state.ConfStateDispatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import us.zoom.proguard.ConfUiCmdData;
import us.zoom.proguard.ConfUiEvent;

public class CmmCloudDocumentMgr {
    /** Result code of a search that the cloud document service did not answer. */
    public static final int ERROR_SERVICE_UNAVAILABLE = 1;
    /** Document status: its preview has been fetched. */
    public static final int STATUS_PREVIEW_READY = 7;

    /** A whiteboard as the cloud keeps it: its preview file is fetched once it is listed. */
    public static class Document {
        public final String id;
        public final String name;
        public final String previewSource;
        public String previewPath = "";
        /** Whether those it is shared with may open it after the meeting. */
        public boolean accessAfterMeeting;

        public Document(String id, String name, String previewSource) {
            this.id = id;
            this.name = name;
            this.previewSource = previewSource;
        }
    }

    /** The meeting's whiteboards, newest first. */
    public final List<Document> documents = new ArrayList<>();
    /** Whether the cloud document service answers: without it searches fail and nothing opens. */
    public boolean serviceAvailable = true;
    /** The whiteboard this client opened last, and its mode (2 edit, 4 view); null before any. */
    public Document openedDocument;
    public int openedMode;

    private static void answerLater(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    private static void tellUi(ZmConfUICmdType type, Object data) {
        ConfStateDispatcher.getInstance().dispatchUiCmd(new ConfUiEvent<>(new ConfUiCmdData(1, type), data));
    }

    /** Whether the meeting offers cloud whiteboards: their service is at hand. */
    public boolean isEnabled() {
        return serviceAvailable;
    }

    private boolean isReachable() {
        return serviceAvailable && ZmDefaultConfInst.getDefaultConfInst().isConfConnected();
    }

    /**
     * Asks for page pageIndex (from 1) of pageSize whiteboards whose names hold keyword (any case).
     * The share-status filter and the last flag narrow the search in the engine; the whiteboards
     * kept here carry neither, so every one matches them.
     */
    public void searchCloudWhiteboard(int pageSize, int pageIndex, int shareStatus, boolean flag, String keyword) {
        answerLater(() -> {
            List<ConfAppProtos.CloudDocumentItem> page = new ArrayList<>();
            if (!isReachable()) {
                tellUi(ZmConfUICmdType.DASHBOARD_LIST, new Pair<>(ERROR_SERVICE_UNAVAILABLE, page));
                return;
            }
            String wanted = keyword == null ? "" : keyword.toLowerCase(Locale.ROOT);
            List<Document> pageDocuments = new ArrayList<>();
            int matched = 0;
            for (Document document : documents) {
                if (document.name.toLowerCase(Locale.ROOT).contains(wanted)
                        && matched++ >= (pageIndex - 1) * pageSize && pageDocuments.size() < pageSize) {
                    pageDocuments.add(document);
                    page.add(item(document));
                }
            }
            tellUi(ZmConfUICmdType.DASHBOARD_LIST, new Pair<>(0, page));
            for (Document document : pageDocuments) {
                if (document.previewSource != null && document.previewPath.isEmpty()) {
                    answerLater(() -> {
                        document.previewPath = document.previewSource;
                        tellUi(ZmConfUICmdType.DASHBOARD_UPDATE_DOC_STATUS, new Pair<>(document.id, STATUS_PREVIEW_READY));
                    });
                }
            }
        });
    }

    private static ConfAppProtos.CloudDocumentItem item(Document document) {
        return new ConfAppProtos.CloudDocumentItem(document.id, document.name, document.previewPath);
    }

    private Document find(String docId) {
        for (Document document : documents) {
            if (document.id.equals(docId)) {
                return document;
            }
        }
        return null;
    }

    /** The whiteboard as the engine last fetched it; null for one the meeting does not have. */
    public ConfAppProtos.CloudDocumentItem findCloudDocument(String docId) {
        Document document = find(docId);
        return document == null ? null : item(document);
    }

    /**
     * Opens the whiteboard in the mode (2 edit, 4 view) and keeps whether those it is shared with
     * may open it after the meeting. False, with nothing opened, while the service is unreachable
     * or for a whiteboard the meeting does not have.
     */
    public boolean openDocument(String docId, int mode, boolean accessAfterMeeting) {
        Document document = find(docId);
        if (!isReachable() || document == null) {
            return false;
        }
        answerLater(() -> {
            document.accessAfterMeeting = accessAfterMeeting;
            openedDocument = document;
            openedMode = mode;
            tellUi(ZmConfUICmdType.CLOUD_DOCUMENT_UI_CHANGED, true);
        });
        return true;
    }

    /** Creates a whiteboard (named "Untitled" without a name), newest first, and opens it. */
    public boolean openNewWhiteboard(String name, int mode, boolean accessAfterMeeting) {
        if (!isReachable()) {
            return false;
        }
        Document document = new Document("wb-new-" + (documents.size() + 1), name.isEmpty() ? "Untitled" : name, null);
        documents.add(0, document);
        return openDocument(document.id, mode, accessAfterMeeting);
    }

    /** The meeting ended: its whiteboards are no longer at hand. */
    public void onMeetingEnded() {
        documents.clear();
        openedDocument = null;
    }
}
