/*
 * Base for components tied to one conference instance type, fixed at construction, that track an
 * initialized flag. Types 1 and 4 start initialized; other types stay uninitialized until
 * initialize runs. Both initialize and unInitialize must run on the main thread and otherwise
 * report a thread error through ZmExceptionDumpUtils.
 */
package com.belrozo.videobox.conference.module.confinst;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmAppUtils;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;

public abstract class ConfInstComponent {
    public final int mConfinstType;
    public boolean mIsInitialized;

    /**
     * Used as the log tag and as the prefix of the thread error message.
     */
    public abstract String getTag();

    public ConfInstComponent(int confinstType) {
        this.mConfinstType = confinstType;
        if (confinstType == 1 || confinstType == 4) {
            this.mIsInitialized = true;
        }
    }

    public int getConfinstType() {
        return this.mConfinstType;
    }

    public void initialize() {
        ZMLog.i(getTag(), "initialize");
        if (!ZmAppUtils.isMainThread()) {
            ZmExceptionDumpUtils.throwIllegalThreadStateException(getTag() + "initialize");
        }
        this.mIsInitialized = true;
    }

    public void unInitialize() {
        ZMLog.i(getTag(), "unInitialize");
        if (!ZmAppUtils.isMainThread()) {
            ZmExceptionDumpUtils.throwIllegalThreadStateException(getTag() + "unInitialize");
        }
        this.mIsInitialized = false;
    }

    public boolean isInit() {
        return this.mIsInitialized;
    }
}
