package com.belrozo.videobox.conference.viewmodel.model.pip;

import android.os.Handler;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.confapp.meeting.confhelper.ConfDataHelper;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmShareLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.PipVideoViewModel;

import app.conf.util.ConfUtil;
import us.zoom.core.lifecycle.ZmMutableLiveData;
import us.zoom.proguard.RaiseHandData;

/**
 * The meeting's users as the meeting screen shows them: whether a user's audio device changed
 * since the video tiles were last drawn (their audio icons then need drawing again), this client's
 * own video (started when asked, muted is stopped, unmuted started again, which a resume keeps)
 * and whose video is the active one (told as ACTIVE_VIDEO_CHANGED).
 */
public class ConfPipUserModel extends PipVideoViewModel {
    private final ZmBaseConfViewModel confViewModel;
    public boolean audioStatusChanged;
    private long activeUserId;

    public ConfPipUserModel(ZmBaseConfViewModel confViewModel) {
        this.confViewModel = confViewModel;
    }

    @Override
    public String getTag() {
        return "ConfPipUserModel";
    }

    public void setAudioStatusChanged(boolean audioStatusChanged) {
        this.audioStatusChanged = audioStatusChanged;
    }

    /**
     * Starts this client's video (fromPrompt: as asked by a prompt); false when the meeting
     * refuses it (no camera, or the host does not allow video).
     */
    public boolean startMyVideo(boolean fromPrompt) {
        IConfInst confInst = ConfInstMgr.getInstance().getCurrentConfInst();
        CmmUser myself = confInst.getMyself();
        boolean started = myself != null && confInst.getVideoObj().startMyVideo(myself.getNodeId());
        if (started) {
            ConfDataHelper.getInstance().setMyVideoStarted(true);
            confViewModel.getConfLiveDataMgr().getConfLiveData(ZmConfLiveDataType.MutedOrUnMutedVideo).setValue(true);
        }
        return started;
    }

    /** Stops (muted) or starts this client's video; the toolbar's video button shows it. */
    public void setMuted(boolean muted) {
        VideoSessionMgr videoObj = ConfUtil.getVideoObj2();
        if (videoObj == null) {
            return;
        }
        if (muted) {
            videoObj.stopMyVideo(0L);
        } else {
            videoObj.startMyVideo(0L);
        }
        ConfDataHelper.getInstance().setMyVideoStarted(videoObj.isVideoStarted());
        confViewModel.getConfLiveDataMgr().getConfLiveData(ZmConfLiveDataType.MutedOrUnMutedVideo).setValue(videoObj.isVideoStarted());
    }

    @Override
    public <T> ZmMutableLiveData<T> getLiveData(ZmShareLiveDataType type) {
        return confViewModel.getConfLiveDataMgr().getLiveData(type);
    }

    /**
     * Stops this client's video while suspended; afterwards starts it again if it is meant to be on.
     * The toolbar's video button shows it.
     */
    @Override
    public void setVideoSuspended(boolean suspended) {
        VideoSessionMgr videoObj = ConfUtil.getVideoObj2();
        if (videoObj == null) {
            return;
        }
        if (suspended) {
            videoObj.stopMyVideo(0L);
        } else if (ConfDataHelper.getInstance().isMyVideoStarted()) {
            videoObj.startMyVideo(0L);
        }
        confViewModel.getConfLiveDataMgr().getConfLiveData(ZmConfLiveDataType.MutedOrUnMutedVideo).setValue(videoObj.isVideoStarted());
    }

    /** The meeting starts this client's video by itself, on the handler (whose pending runs a release drops). */
    public void startAutoStart(Handler handler) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                VideoSessionMgr videoObj = ConfUtil.getVideoObj2();
                if (videoObj != null && !videoObj.isVideoStarted()) {
                    setMuted(false);
                }
            }
        });
    }

    /** Whether the event's user already has the active video. */
    public boolean isActiveDeck(RaiseHandData data) {
        return data.getUserId() == activeUserId;
    }

    public void onActiveVideo(RaiseHandData data) {
        activeUserId = data.getUserId();
        confViewModel.getConfLiveDataMgr().getConfLiveData(ZmConfLiveDataType.ACTIVE_VIDEO_CHANGED).setValue(data);
    }

    /** The user talking now takes the active video. */
    public void onTalkingVideo(RaiseHandData data) {
        onActiveVideo(data);
    }
}
