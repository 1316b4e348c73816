/*
 * Stand-in for the meeting engine's default (main) conference instance, type 1 (native, not
 * rebuilt), kept in memory. getDefaultConfInst and getBaseDefaultConfInst are two views of the one
 * instance.
 */
package com.belrozo.videobox.conference.jni.confinst;

import com.belrozo.videobox.confapp.CmmConfAppMgr;
import com.belrozo.videobox.confapp.qa.ZoomQAComponent;

public class ZmDefaultConfInst extends ZmBaseConfInst implements IDefaultConfInst {
    private static final ZmDefaultConfInst instance = new ZmDefaultConfInst(new IDefaultConfContext() {
    });
    public final IDefaultConfContext defaultConfContext;
    public final CmmConfAppMgr confAppMgr = new CmmConfAppMgr();
    public final ZoomQAComponent qaComponent = new ZoomQAComponent();
    public boolean confConnected;
    public boolean viewOnlyMeeting;

    private ZmDefaultConfInst(IDefaultConfContext confContext) {
        super(1, confContext);
        this.defaultConfContext = confContext;
    }

    public static IDefaultConfInst getDefaultConfInst() {
        return instance;
    }

    public static ZmBaseConfInst getBaseDefaultConfInst() {
        return instance;
    }

    @Override
    public IDefaultConfContext getConfContext() {
        return defaultConfContext;
    }

    @Override
    public boolean isConfConnected() {
        return confConnected;
    }

    @Override
    public boolean isViewOnlyMeeting() {
        return viewOnlyMeeting;
    }

    @Override
    public CmmConfAppMgr getConfAppMgr() {
        return confAppMgr;
    }

    @Override
    public ZoomQAComponent getQAComponent() {
        return qaComponent;
    }
}
