/*
 * Stand-in for the meeting engine's conference instance (native, not rebuilt): one meeting the
 * client is in (type 1 default, 2 breakout-room master, 4 green room) with its users and its
 * audio, video and share sessions and its recording.
 */
package com.belrozo.videobox.conference.jni.confinst;

import com.belrozo.videobox.confapp.AudioSessionMgr;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.RecordMgr;
import com.belrozo.videobox.confapp.ShareSessionMgr;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstComponent;

public interface IConfInst {

    int getConfinstType();

    IConfContext getConfContext();

    IDefaultConfStatus getConfStatusObj();

    AudioSessionMgr getAudioObj();

    VideoSessionMgr getVideoObj();

    ShareSessionMgr getShareObj();

    CmmUserList getUserList();

    CmmUser getUserById(long userId);

    CmmUser getMyself();

    int getClientWithoutOnHoldUserCount(boolean includeMyself);

    /** The instance's engine session of this type (0 conference, 1 audio, 2 video, 3 share). */
    ConfInstComponent getConfInstSession(int confInstSessionType);
    RecordMgr getRecordMgr();

    /**
     * A host's command on the user with this node id (48 admits a user from the waiting room, 49
     * the same in a breakout room); false when it does nothing.
     */
    boolean handleUserCmd(int cmd, long userId);

    /** Whether no user of the instance sends video. */
    boolean noOneIsSendingVideo();

    /** Whether an outside limit (a call out of the meeting going on) keeps this client from sharing. */
    boolean isShareDisabledByExternalLimit();
}
