/*
 * Handles init and uninit requests for parts of a conference instance by finding a
 * ConfInstComponent and toggling its initialized flag. Sessions come from the instance that
 * ConfInstMgr.getConfInst returns. Sinks come from getConfSink, which maps the instance type and
 * session type to a callback or share-sink singleton. A null component is logged and reported as a
 * thread error instead of being touched. Sink lookup and the component toggles expect the main
 * thread.
 */
package com.belrozo.videobox.conference.module.confinst;

import com.belrozo.videobox.conference.jni.ZmConfBoMasterCallback;
import com.belrozo.videobox.conference.jni.ZmConfDefaultCallback;
import com.belrozo.videobox.conference.jni.ZmConfGRCallback;
import com.belrozo.videobox.conference.jni.share.ZmBoMasterShareSink;
import com.belrozo.videobox.conference.jni.share.ZmDefaultShareSink;
import com.belrozo.videobox.conference.jni.share.ZmGRShareSink;

import app.conf.util.ConfUtil;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmAppUtils;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.proguard.IConfInstStateHandler;

public class ConfInstStateMgr implements IConfInstStateHandler {
    public static final String TAG = "ZmConfInstStateMgr";
    /**
     * Created lazily in getInstance under the class monitor.
     */
    public static ConfInstStateMgr instance = null;

    public static synchronized ConfInstStateMgr getInstance() {
        ConfInstStateMgr confInstStateMgr;
        synchronized (ConfInstStateMgr.class) {
            if (instance == null) {
                instance = new ConfInstStateMgr();
            }
            confInstStateMgr = instance;
        }
        return confInstStateMgr;
    }

    // Session type 0 selects the conf callback, type 3 the share sink
    public ConfInstComponent getConfSink(int confinstType, int confInstSessionType) {
        if (!ZmAppUtils.isMainThread()) {
            ZmExceptionDumpUtils.throwIllegalThreadStateException("ZmConfInstSinkFactory getConfCallback");
        }
        if (confInstSessionType == 0) {
            if (confinstType == 1) {
                return ZmConfDefaultCallback.getInstance();
            }
            if (confinstType == 2) {
                return ZmConfBoMasterCallback.getInstance();
            }
            if (confinstType != 4) {
                ZMLog.e(TAG, ConfUtil.concatInt("can not getConfSink confinstType=", confinstType));
                throw new IllegalArgumentException(ConfUtil.concatInt("getConfSink confinstType=", confinstType));
            }
            return ZmConfGRCallback.getInstance();
        } else if (confInstSessionType != 3) {
            return null;
        } else {
            if (confinstType == 1) {
                return ZmDefaultShareSink.getInstance();
            }
            if (confinstType == 2) {
                return ZmBoMasterShareSink.getInstance();
            }
            if (confinstType != 4) {
                ZMLog.e(TAG, ConfUtil.concatInt("can not getConfSink confinstType=", confinstType));
                throw new IllegalArgumentException(ConfUtil.concatInt("getShareSink getConfSink=", confinstType));
            }
            return ZmGRShareSink.getInstance();
        }
    }

    @Override
    public void initConfInstSession(int confinstType, int confInstSessionType) {
        ConfInstComponent confInstContext = ConfInstMgr.getInstance().getConfInst(confinstType).getConfInstSession(confInstSessionType);
        if (confInstContext == null) {
            ZMLog.e(TAG, "initConfInstSession fail confinstType =%d confInstSessionType=%d", Integer.valueOf(confinstType), Integer.valueOf(confInstSessionType));
            ZmExceptionDumpUtils.throwIllegalThreadStateException(Thread.currentThread().getName() + "confInstSession is null");
            return;
        }
        confInstContext.initialize();
        ZMLog.d(TAG, "initConfInstSession success confinstType =%d confInstSessionType=%d", Integer.valueOf(confinstType), Integer.valueOf(confInstSessionType));
    }

    @Override
    public void initConfInstSink(int confinstType, int confInstSessionType) {
        ZMLog.d(TAG, "initConfInstSink confinstType =%d confInstSessionType=%d", Integer.valueOf(confinstType), Integer.valueOf(confInstSessionType));
        ConfInstComponent confInstContext = getConfSink(confinstType, confInstSessionType);
        if (confInstContext == null) {
            ZMLog.e(TAG, "initConfInstSink fail confinstType =%d confInstSessionType=%d", Integer.valueOf(confinstType), Integer.valueOf(confInstSessionType));
            ZmExceptionDumpUtils.throwIllegalThreadStateException(Thread.currentThread().getName() + "confInstContext is null");
            return;
        }
        confInstContext.initialize();
    }

    @Override
    public void unInitConfInstSession(int confinstType, int confInstSessionType) {
        ConfInstComponent confInstContext = ConfInstMgr.getInstance().getConfInst(confinstType).getConfInstSession(confInstSessionType);
        if (confInstContext == null) {
            ZMLog.e(TAG, "unInitConfInstSession fail confinstType =%d confInstSessionType=%d", Integer.valueOf(confinstType), Integer.valueOf(confInstSessionType));
            ZmExceptionDumpUtils.throwIllegalThreadStateException(Thread.currentThread().getName() + "confInstSession is null");
            return;
        }
        confInstContext.unInitialize();
        ZMLog.d(TAG, "unInitConfInstSession success confinstType =%d confInstSessionType=%d", Integer.valueOf(confinstType), Integer.valueOf(confInstSessionType));
    }

    @Override
    public void unInitConfInstSink(int confinstType, int confInstSessionType) {
        ZMLog.d(TAG, "unInitConfInstSink confinstType =%d confInstSessionType=%d", Integer.valueOf(confinstType), Integer.valueOf(confInstSessionType));
        ConfInstComponent confInstContext = getConfSink(confinstType, confInstSessionType);
        if (confInstContext == null) {
            ZMLog.e(TAG, "unInitConfInstSink fail confinstType =%d confInstSessionType=%d", Integer.valueOf(confinstType), Integer.valueOf(confInstSessionType));
            ZmExceptionDumpUtils.throwIllegalThreadStateException(Thread.currentThread().getName() + "confInstContext is null");
            return;
        }
        confInstContext.unInitialize();
    }
}
