package com.belrozo.videobox.conference.viewmodel.model.pip;

import com.belrozo.videobox.conference.viewmodel.model.PipVideoViewModel;

/**
 * The meeting's users as the meeting screen shows them: whether a user's audio device changed
 * since the video tiles were last drawn (their audio icons then need drawing again).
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
}
