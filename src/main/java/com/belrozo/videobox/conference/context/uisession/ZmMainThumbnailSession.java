/*
 * Drives the main thumbnail view of the conference activity from three UI commands: run, stop and
 * update. The commands are registered in onActivityCreate and removed in onActivityDestroy.
 * initViews finds the ThumbnailRenderView once and routes its clicks to the video scene passed in
 * the latest run command. runThumbnail stores that scene, sets the view up again when the render
 * type changes, then makes the view visible and starts it for the given user. stopThumbnail hides
 * the view and update resizes it to the scene. initialized, renderType and currentRenderer are the
 * state shared across these steps.
 */
package com.belrozo.videobox.conference.context.uisession;

import android.view.View;

import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.conference.context.BaseUISession;
import com.belrozo.videobox.conference.context.ZmContextGroupSessionType;
import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.ConfHelperModule;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.utils.ConfDebugLog;
import com.belrozo.videobox.utils.meeting.MeetingUtils;
import com.belrozo.videobox.view.video.AbsVideoScene;
import com.belrozo.videobox.view.video.DefaultVideoScene;
import com.belrozo.videobox.view.video.ThumbnailRenderView;
import com.belrozo.videobox.view.video.VideoRenderer;
import com.belrozo.videobox.view.video.ZmBaseThumbnailRenderView.ThumbnailClickListener;
import com.belrozo.videobox.view.video.ViewOnlyVideoScene;

import java.util.HashSet;

import app.conf.util.ConfUtil;
import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.proguard.ConfUICmdManager;
import us.zoom.proguard.ConfUiEvent;
import us.zoom.proguard.MainThumbnailData;
import us.zoom.proguard.UISessionConfig;
import us.zoom.proguard.ZmSceneCheck;
import us.zoom.videomeetings.R;

public class ZmMainThumbnailSession extends BaseUISession {

    public static final String TAG = "ZmMainThumbnailSession";

    /**
     * Render mode of the thumbnail view; None means it has not been set up yet or was released.
     */
    public enum Type {
        None,
        Video,
        Share,
    }

    public boolean initialized;
    public ThumbnailRenderView thumbnailView;

    public Type renderType = Type.None;

    public AbsVideoScene currentRenderer;

    public static final HashSet<ZmConfUICmdType> UI_CMDS = new HashSet<>();

    static {
        UI_CMDS.add(ZmConfUICmdType.MAIN_THUMBNAIL_RUN);
        UI_CMDS.add(ZmConfUICmdType.MAIN_THUMBNAIL_STOP);
        UI_CMDS.add(ZmConfUICmdType.MAIN_THUMBNAIL_UPDATE);
    }

    public ZmMainThumbnailSession(ConfUICmdManager uiCmdMgr,
            UISessionConfig config) {
        super(uiCmdMgr, config);
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public void onActivityDestroy(ZMActivity activity) {
        super.onActivityDestroy(activity);
        if (uiCmdManager != null) {
            uiCmdManager.removeConfUICommands(this, UI_CMDS);
        }
    }

    @Override
    public ZmUISessionType getSessionType() {
        return ZmUISessionType.Main_Thumbnail;
    }

    @Override
    public void initViews(ZMActivity activity) {
        super.initViews(activity);
        if (thumbnailView == null) {
            // Looked up only on the first call, so a later initViews keeps the existing view and
            // listener. The cast expects a ThumbnailRenderView under this id.
            thumbnailView = (ThumbnailRenderView) activity.findViewById(R.id.thumbnailRenderView);
            thumbnailView.setEventListener(new ThumbnailClickListener() {
                @Override
                public void onClick() {
                    // Clicks go to the current scene. A DefaultVideoScene always handles them, a
                    // ViewOnlyVideoScene only while ConfInstMgr reports not isInGR, and any other
                    // scene, or null, ignores them.
                    if (getRenderer(ZmMainThumbnailSession.this) instanceof DefaultVideoScene) {
                        ((DefaultVideoScene) getRenderer(ZmMainThumbnailSession.this)).onThumbnailClick();
                    } else if (getRenderer(ZmMainThumbnailSession.this) instanceof ViewOnlyVideoScene) {
                        if (!ConfInstMgr.getInstance().isInGR()) {
                            ((ViewOnlyVideoScene) getRenderer(ZmMainThumbnailSession.this)).onThumbnailClick();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onActivityCreate(ZMActivity activity, ZmContextGroupSessionType groupSessionType) {
        super.onActivityCreate(activity, groupSessionType);
        if (uiCmdManager != null) {
            uiCmdManager.addConfUICommands(this, UI_CMDS);
        }
    }

    @Override
    public <T> boolean onUICommand(ConfUiEvent<T> uiEvent) {
        ZmConfUICmdType cmdType = uiEvent.getCmdInfo().getCmdType();
        // Any command other than the three registered ones falls through to return false.
        switch (cmdType) {
                case MAIN_THUMBNAIL_RUN:
                    runThumbnail((MainThumbnailData) uiEvent.getData());
                    return true;
                case MAIN_THUMBNAIL_STOP:
                    stopThumbnail();
                    return true;
                case MAIN_THUMBNAIL_UPDATE:
                    update();
                    return true;
            }
        return false;
    }

    public static AbsVideoScene getRenderer(ZmMainThumbnailSession session) {
        return session.currentRenderer;
    }

    private void initRenderer(Type type) {
        ZMLog.d(TAG, "init() called with: type = [" + type + "]");
        // Needs a scene, the view and the activity. If any of them is missing, nothing changes:
        // initialized stays false and renderType keeps its previous value.
        if (currentRenderer != null && thumbnailView != null && mActivity != null) {
            renderType = type;
            thumbnailView.setShowShare(renderType == Type.Share);
            thumbnailView.init(mActivity, VideoRenderer.Type.Thumbnail, true, true);
            initialized = true;
        }
    }

    private void runThumbnail(MainThumbnailData data) {
        ZMLog.d(TAG, "run() called with: data = [" + data + "]");
        if (data == null) {
            return;
        }

        AbsVideoScene renderer = data.getVideoScene();
        Type type = data.getType();
        int confInstType = data.getConfInstType();
        long userId = data.getUserId();

        // In a view-only meeting only a ViewOnlyVideoScene may drive the thumbnail; any other
        // scene is ignored before any state changes.
        if (ConfUtil.isViewOnlyMeeting2()
                && !(renderer instanceof ViewOnlyVideoScene)) {
            return;
        }

        if (ConfHelperModule.getInstance().isImmersiveModeEnabled()) {
            ZMLog.d(TAG, "Run thumbnail when immersive mode is enabled");
            ConfDebugLog.log("ZmMainThumbnailSession.run()");
        }

        // Stored before the setup checks, so the click listener and update() use this scene even
        // when the method returns early below.
        this.currentRenderer = renderer;
        if (!initialized) {
            initRenderer(type);
        }

        // After a successful first setup this test is false because renderType now equals type. It
        // runs when the type changes, for example from Video to Share, and also retries when an
        // earlier setup failed and left renderType at its old value.
        if (this.renderType != type) {
            release();
            initRenderer(type);
        }
        if (this.thumbnailView == null) {
            return;
        }

        // With the scene check enabled, a view-only scene leaves the view as it is, neither shown
        // nor started.
        if (ZmSceneCheck.isEnabled()
                && currentRenderer != null
                && currentRenderer instanceof ViewOnlyVideoScene) {
            return;
        }

        thumbnailView.setVisibility(View.VISIBLE);
        // avoid unnecessary restart
        if (!MeetingUtils.isSameUser(confInstType, userId,
                thumbnailView.getConfInstType(), thumbnailView.getUserId())) {
            thumbnailView.stopRunning();
        }
        thumbnailView.startRunning(confInstType, userId);
    }

    private void release() {
        ZMLog.d(TAG, "release() called");
        if (thumbnailView == null) {
            return;
        }
        // Resetting renderType and initialized makes the next initRenderer call set the view up
        // again.
        thumbnailView.release();
        this.renderType = Type.None;
        initialized = false;
    }

    private void stopThumbnail() {
        ZMLog.d(TAG, "stop() called");

        if (thumbnailView == null) {
            return;
        }

        thumbnailView.stopRunning();
        // INVISIBLE hides the view but keeps its layout space. release() is not called, so a later
        // run can restart the view without setting it up again.
        thumbnailView.setVisibility(View.INVISIBLE);
    }

    public void update() {
        ZMLog.d(TAG, "update() called");
        // Unless the scene is a ViewOnlyVideoScene, being in GR stops the thumbnail instead of
        // resizing it. This also applies when no scene has been set.
        if (!(currentRenderer instanceof ViewOnlyVideoScene) && GRMgr.getInstance().isInGR()) {
            stopThumbnail();
            return;
        }
        if (thumbnailView != null && currentRenderer != null) {
            thumbnailView.updateThumbnailSize(false, currentRenderer.getSceneWidth(),
                    currentRenderer.getSceneHeight());
        }
    }
}
