package com.belrozo.videobox.conference.viewmodel.model.pip;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import com.belrozo.videobox.conference.viewmodel.model.PipVideoViewModel;

/**
 * The meeting's users as the meeting screen shows them: whether a user's audio device changed
 * since the video tiles were last drawn (their audio icons then need drawing again); starts this
 * client's video.
 */
public class ConfPipUserModel extends PipVideoViewModel {
    public boolean audioStatusChanged;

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
        return myself != null && confInst.getVideoObj().startMyVideo(myself.getNodeId());
    }
}
