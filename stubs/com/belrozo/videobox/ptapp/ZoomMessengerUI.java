/*
 * Stand-in for the chat engine's messenger callback bus (native, not rebuilt): the engine stand-in
 * (ZoomMessenger, MMFileContentMgr) tells every listener of group actions and file changes.
 */
package com.belrozo.videobox.ptapp;

import com.belrozo.videobox.ptapp.mm.GroupAction;

import java.util.List;

import us.zoom.androidlib.data.ListenerList;
import us.zoom.androidlib.util.IListener;

public class ZoomMessengerUI {
    private static final ZoomMessengerUI instance = new ZoomMessengerUI();
    private final ListenerList listeners = new ListenerList();

    public interface IZoomMessengerUIListener extends IListener {
        void onGroupAction(int groupAction, GroupAction action, String reserveData);

        void Indicate_FileActionStatus(int actionType, String fileID, String fileScene, String ownerJID, String sessionId, String senderJID);

        void Indicate_FileAttachInfoUpdate(String reqID, String fileID, int errorCode);

        void onIndicateInfoUpdatedWithJID(String jid);

        void Indicate_FileDeleted(String reqID, String fileID, int errorCode);

        void Indicate_FileDownloaded(String reqID, String fileID, int errorCode);

        void Indicate_FileShared(String reqID, String fileID, String sharee, String newSession, String newMsgXmppID, int errorCode);

        void Indicate_FileUnshared(String reqId, String fileID, int errorCode);

        void Indicate_NewFileSharedByOthers(String fileId);

        void Indicate_PreviewDownloaded(String reqId, String fileID, int errorCode);

        void Indicate_RenameFileResponse(int errorCode, String reqId, String fileID, String newName);

        void Indicate_ThirdPartyFileStorageEvent(IMProtos.FileEventInfoRsp resp);

        void NotifyOutdatedHistoryRemoved(List<String> sessionIds, long timestamp);

        void FT_DownloadByFileID_OnProgress(String reqId, String webFileID, int progress, int errorCode, int offset);

        void Indicate_QuerySessionFilesResponse(String reqId, String session, int result, List<String> fileIds, long searchAfter, long currentTime);
    }

    public static abstract class SimpleZoomMessengerUIListener implements IZoomMessengerUIListener {
        public void onGroupAction(int groupAction, GroupAction action, String reserveData) {
        }

        public void Indicate_FileActionStatus(int actionType, String fileID, String fileScene, String ownerJID, String sessionId, String senderJID) {
        }

        public void Indicate_FileAttachInfoUpdate(String reqID, String fileID, int errorCode) {
        }

        public void onIndicateInfoUpdatedWithJID(String jid) {
        }

        public void Indicate_FileDeleted(String reqID, String fileID, int errorCode) {
        }

        public void Indicate_FileDownloaded(String reqID, String fileID, int errorCode) {
        }

        public void Indicate_FileShared(String reqID, String fileID, String sharee, String newSession, String newMsgXmppID, int errorCode) {
        }

        public void Indicate_FileUnshared(String reqId, String fileID, int errorCode) {
        }

        public void Indicate_NewFileSharedByOthers(String fileId) {
        }

        public void Indicate_PreviewDownloaded(String reqId, String fileID, int errorCode) {
        }

        public void Indicate_RenameFileResponse(int errorCode, String reqId, String fileID, String newName) {
        }

        public void Indicate_ThirdPartyFileStorageEvent(IMProtos.FileEventInfoRsp resp) {
        }

        public void NotifyOutdatedHistoryRemoved(List<String> sessionIds, long timestamp) {
        }

        public void FT_DownloadByFileID_OnProgress(String reqId, String webFileID, int progress, int errorCode, int offset) {
        }

        public void Indicate_QuerySessionFilesResponse(String reqId, String session, int result, List<String> fileIds, long searchAfter, long currentTime) {
        }
    }

    public static ZoomMessengerUI getInstance() {
        return instance;
    }

    public void addListener(IZoomMessengerUIListener listener) {
        listeners.add(listener);
    }

    public void removeListener(IZoomMessengerUIListener listener) {
        listeners.remove(listener);
    }

    /** Hands one event of the engine to every listener. */
    public void dispatch(java.util.function.Consumer<IZoomMessengerUIListener> call) {
        for (IListener l : listeners.getAll()) {
            call.accept((IZoomMessengerUIListener) l);
        }
    }
}
