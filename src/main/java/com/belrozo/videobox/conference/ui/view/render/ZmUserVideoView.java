package com.belrozo.videobox.conference.ui.view.render;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.view.video.VideoRenderer;

import us.zoom.androidlib.utils.ZmUIUtils;

/**
 * One user's video tile: while it runs it shows the user (the engine draws no frames here, so the
 * tile shows the user's name, as a tile does for a user without video).
 */
public class ZmUserVideoView extends AppCompatTextView {
    private int confInstType;
    private long userId;
    private boolean running;

    public ZmUserVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /** No renderer is made: the engine draws no frames here. */
    public void init(Context context, VideoRenderer.Type type, boolean transparent, boolean keepFrames) {
    }

    public void setRoundRadius(int radius) {
        ZmUIUtils.setRoundCorner(this, radius);
    }

    /** How frames are fitted; there are none to fit. */
    public void setAspectMode(int aspectMode) {
    }

    public void startRunning(int confInstType, long userId) {
        this.confInstType = confInstType;
        this.userId = userId;
        running = true;
        refresh();
    }

    /** Shows the running user as the engine knows them now. */
    public void refresh() {
        CmmUser user = running ? ConfInstMgr.getInstance().getConfInst(confInstType).getUserById(userId) : null;
        setText(user == null ? "" : user.getScreenName());
    }

    public void stopRunning() {
        running = false;
    }

    public void release() {
        running = false;
        setText("");
    }
}
