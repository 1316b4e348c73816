/*
 * Maps ConfUiSession's callbacks onto hook methods a subclass overrides. Attaching and detaching
 * call onActivityCreate and onActivityDestroy around setting the activity field, views being ready
 * calls initViews, and the session's own command handling goes to onUICommand. Every hook does
 * nothing by default, and getTag gives the session's name.
 */
package com.belrozo.videobox.conference.context;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.proguard.ConfUICmdManager;
import us.zoom.proguard.ConfUiEvent;
import us.zoom.proguard.UISessionConfig;

/**
 * A UI session under its other vocabulary (as the main thumbnail's session has it): created and
 * destroyed with its activity, its views initialized once they are made, and its UI commands.
 */
public abstract class BaseUISession extends ConfUiSession {
    /**
     * The same manager object passed to the superclass, kept under this type for subclasses.
     */
    public final ConfUICmdManager uiCmdManager;
    public ZMActivity mActivity;

    public BaseUISession(ConfUICmdManager uiCmdManager, UISessionConfig config) {
        super(uiCmdManager, config);
        this.uiCmdManager = uiCmdManager;
    }

    public abstract String getTag();

    @Override
    public String getSessionName() {
        return getTag();
    }

    @Override
    public void onAttach(ZMActivity activity, ZmContextGroupSessionType groupSessionType) {
        super.onAttach(activity, groupSessionType);
        // Set before onActivityCreate runs, so the hook can read mActivity.
        mActivity = activity;
        onActivityCreate(activity, groupSessionType);
    }

    @Override
    public void onDetach(ZMActivity activity) {
        // Runs before mActivity is cleared and before the superclass drops the handlers and leaves
        // the registry, so the hook still sees the activity.
        onActivityDestroy(activity);
        mActivity = null;
        super.onDetach(activity);
    }

    public void onActivityCreate(ZMActivity activity, ZmContextGroupSessionType groupSessionType) {
    }

    public void onActivityDestroy(ZMActivity activity) {
    }

    @Override
    public void onUiAttached(ZMActivity activity) {
        super.onUiAttached(activity);
        initViews(activity);
    }

    public void initViews(ZMActivity activity) {
    }

    public <T> boolean onUICommand(ConfUiEvent<T> uiEvent) {
        return false;
    }

    @Override
    public <T> boolean handleConfUICommand(ConfUiEvent<T> uiEvent) {
        // ConfUiSession calls this before the added handlers get the command; onUICommand
        // returning false still lets them have it.
        return onUICommand(uiEvent);
    }
}
