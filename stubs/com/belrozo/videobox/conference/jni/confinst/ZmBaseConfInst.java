/*
 * Stand-in for the meeting engine's conference instance (native, not rebuilt), kept in memory:
 * its type, its users (the list, and which one is this client), its audio, video and share
 * sessions, its context and its status.
 */
package com.belrozo.videobox.conference.jni.confinst;

import android.util.SparseArray;

import com.belrozo.videobox.confapp.AudioSessionMgr;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.ShareSessionMgr;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstComponent;

public class ZmBaseConfInst implements IConfInst {
    public final int confinstType;
    public final IConfContext confContext;
    public final ConfStatus confStatusObj = new ConfStatus();
    public final AudioSessionMgr audioObj = new AudioSessionMgr();
    public final VideoSessionMgr videoObj = new VideoSessionMgr();
    public final ShareSessionMgr shareObj = new ShareSessionMgr();
    public final CmmUserList userList = new CmmUserList();
    /** Node id of this client's own user in userList. */
    public long myNodeId;

    public ZmBaseConfInst(int confinstType, IConfContext confContext) {
        this.confinstType = confinstType;
        this.confContext = confContext;
        this.videoObj.confInst = this;
    }

    @Override
    public int getConfinstType() {
        return confinstType;
    }

    @Override
    public IConfContext getConfContext() {
        return confContext;
    }

    @Override
    public IDefaultConfStatus getConfStatusObj() {
        return confStatusObj;
    }

    @Override
    public AudioSessionMgr getAudioObj() {
        return audioObj;
    }

    @Override
    public VideoSessionMgr getVideoObj() {
        return videoObj;
    }

    @Override
    public ShareSessionMgr getShareObj() {
        return shareObj;
    }

    @Override
    public CmmUserList getUserList() {
        return userList;
    }

    @Override
    public CmmUser getUserById(long userId) {
        return userList.getUserById(userId);
    }

    @Override
    public CmmUser getMyself() {
        return userList.getUserById(myNodeId);
    }

    /** Users not held in silent mode (the waiting room); this client's own user only if asked. */
    @Override
    public int getClientWithoutOnHoldUserCount(boolean includeMyself) {
        int count = 0;
        for (CmmUser user : userList.users) {
            if (!user.inSilentMode() && (includeMyself || user.getNodeId() != myNodeId)) {
                count++;
            }
        }
        return count;
    }

    @Override
    public boolean noOneIsSendingVideo() {
        for (CmmUser user : userList.users) {
            if (user.getVideoStatusObj().getIsSending()) {
                return false;
            }
        }
        return true;
    }

    /** The engine's sessions of this instance by type, each up or down; made when first asked for. */
    public final SparseArray<ConfInstComponent> sessions = new SparseArray<>();

    @Override
    public ConfInstComponent getConfInstSession(int confInstSessionType) {
        if (confInstSessionType < 0 || confInstSessionType > 3) {
            return null;
        }
        ConfInstComponent session = sessions.get(confInstSessionType);
        if (session == null) {
            session = new ConfInstComponent(confinstType) {
                @Override
                public String getTag() {
                    return "ZmConfInstSession" + confInstSessionType;
                }
            };
            sessions.put(confInstSessionType, session);
        }
        return session;
    }

    /** The instance's meeting is over for this client: its users are dropped. */
    public void releaseConfResource() {
        userList.users.clear();
    }

    /** The instance's run-time status, kept in memory. */
    public static class ConfStatus implements IDefaultConfStatus {
        public boolean unencryptedData;

        @Override
        public boolean hasUnencryptedData() {
            return unencryptedData;
        }
    }
}
