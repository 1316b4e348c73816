package us.zoom.proguard;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.meeting.premeeting.confIntent.ZMConfIntentWrapper;

/**
 * The app asks the meeting screen to leave: what it does first (callback), whether it closes,
 * and the meeting it opens next (none: null).
 */
public class AskToLeaveInfo {
    @Nullable
    public final AskToLeaveCallback callback;
    public final boolean finishActivity;
    @Nullable
    public final ZMConfIntentWrapper confIntent;

    public AskToLeaveInfo(@Nullable AskToLeaveCallback callback, boolean finishActivity, @Nullable ZMConfIntentWrapper confIntent) {
        this.callback = callback;
        this.finishActivity = finishActivity;
        this.confIntent = confIntent;
    }

    @Nullable
    public AskToLeaveCallback getCallback() {
        return callback;
    }

    public boolean isFinishActivity() {
        return finishActivity;
    }

    @Nullable
    public ZMConfIntentWrapper getConfIntent() {
        return confIntent;
    }
}
