/*
 * Stand-in for the meeting engine's cloud document manager (native, not rebuilt), kept in memory:
 * the meeting's cloud whiteboards (those its data lists when joined, and those created in it),
 * searched by name a page at a time, and the one this client opened. The engine answers later on
 * the main thread through the UI commands that the meeting's dialogs observe (ConfStateDispatcher):
 * DASHBOARD_LIST with the search's result code and page, DASHBOARD_UPDATE_DOC_STATUS when a listed
 * whiteboard's preview has been fetched (status 7), CLOUD_DOCUMENT_UI_CHANGED when an opened
 * whiteboard shows or closes, CLOUD_DOCUMENT_OPEN_FAILED (the document and how: 2 a new
 * whiteboard, 4 a listed one, OPEN_BANNED one the meeting's account blocks) when an open request
 * could not be answered. Each whiteboard also keeps what the whiteboard service stores of it: its
 * owner and collaborators with their roles (0 owner, 2 editor, 3 commenter, 4 viewer), its share
 * link's scope (0 invited only, 1 the owner's organisation, 2 anyone) and role, the role of the
 * meeting's participants, and its pages with their objects (drawn by the annotation engine).
 */
package com.belrozo.videobox.confapp;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.belrozo.videobox.conference.jni.confinst.ZmDefaultConfInst;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.state.ConfStateDispatcher;

import android.graphics.Rect;

import com.belrozo.annotate.ZmAnnotationMgr;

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
    /** How an open failed: a new whiteboard, a listed one, or one the meeting's account blocks. */
    public static final int OPEN_FAILED_NEW = 2;
    public static final int OPEN_FAILED_DOC = 4;
    public static final int OPEN_BANNED = 8;

    /** A collaborator of a whiteboard: id (the email, or the user's own id), name and role. */
    public static class Collaborator {
        public final String id;
        public final String name;
        public int role;

        public Collaborator(String id, String name, int role) {
            this.id = id;
            this.name = name;
            this.role = role;
        }
    }

    /** A whiteboard as the cloud keeps it: its preview file is fetched once it is listed. */
    public static class Document {
        public final String id;
        public final String name;
        public final String previewSource;
        public String previewPath = "";
        /** Whether those it is shared with may open it after the meeting. */
        public boolean accessAfterMeeting;
        /** Whether the meeting's account blocks opening it. */
        public boolean blocked;
        /** Its owner first, then those it was shared with; empty for one created here (this client owns it). */
        public final List<Collaborator> collaborators = new ArrayList<>();
        public int linkScope;
        public int linkRole = 4;
        /** The role of the meeting's participants who are not collaborators. */
        public int tempRole = 4;
        /** Its pages, each the objects drawn on it (ZmAnnotationMgr.Page); one is made on first open. */
        public final List<ZmAnnotationMgr.Page> pages = new ArrayList<>();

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
    /** The whiteboard asked to open and not answered yet (null for none), the last one opened and the last error (0 none). */
    public String pendingDocId;
    public String lastDocId;
    public int lastError;
    /** The area the opened whiteboard is shown in. */
    public final Rect displayWnd = new Rect();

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
     * or for a whiteboard the meeting does not have. The answer comes later: it shows, or, when the
     * service went away meanwhile or the account blocks it, the open fails.
     */
    public boolean openDocument(String docId, int mode, boolean accessAfterMeeting) {
        return open(docId, mode, accessAfterMeeting, OPEN_FAILED_DOC);
    }

    private boolean open(String docId, int mode, boolean accessAfterMeeting, int failure) {
        Document document = find(docId);
        if (!isReachable() || document == null) {
            return false;
        }
        pendingDocId = docId;
        answerLater(() -> {
            if (!docId.equals(pendingDocId)) {
                return;
            }
            if (!isReachable() || document.blocked) {
                lastError = document.blocked ? 0 : ERROR_SERVICE_UNAVAILABLE;
                tellUi(ZmConfUICmdType.CLOUD_DOCUMENT_OPEN_FAILED, new Pair<>(docId, document.blocked ? OPEN_BANNED : failure));
                return;
            }
            pendingDocId = null;
            lastError = 0;
            lastDocId = docId;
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
        return open(document.id, mode, accessAfterMeeting, OPEN_FAILED_NEW);
    }

    /** The opened whiteboard closes. */
    public void closeDocument() {
        openedDocument = null;
        tellUi(ZmConfUICmdType.CLOUD_DOCUMENT_UI_CHANGED, false);
    }

    /** The opened whiteboard could not be shown: it closes, and its open failed. */
    public void reportOpenFailure() {
        String docId = openedDocument != null ? openedDocument.id : lastDocId;
        closeDocument();
        tellUi(ZmConfUICmdType.CLOUD_DOCUMENT_OPEN_FAILED, new Pair<>(docId, OPEN_FAILED_DOC));
    }

    public void setDisplayWnd(int left, int top, int right, int bottom) {
        displayWnd.set(left, top, right, bottom);
    }

    /** The meeting ended: its whiteboards are no longer at hand. */
    public void onMeetingEnded() {
        documents.clear();
        openedDocument = null;
        pendingDocId = null;
    }
}
