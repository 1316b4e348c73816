/*
 * Keeps a map of conference instance objects by integer type and tracks which type is current,
 * starting at 1. getConfInst resolves type 0 to the current type and, when the map has no entry,
 * falls back to a singleton of the matching class. The share helpers choose an instance through
 * ShareStatusMgr and the active share user's info. onConfInstTypeChanged makes 4 current while
 * GRMgr reports greenroom and 1 otherwise. On release through ConfAudioManager, the current type
 * resets, and each mapped instance is released and dropped.
 */
package com.belrozo.videobox.conference.module.confinst;

import android.util.SparseArray;

import com.belrozo.videobox.confapp.AudioSessionMgr;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.ShareSessionMgr;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.conference.jni.annotation.AnnotationSession;
import com.belrozo.videobox.conference.jni.confinst.IConfContext;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.jni.confinst.IConfStatus;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfInst;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.jni.confinst.ZmBaseConfInst;
import com.belrozo.videobox.conference.jni.confinst.ZmBoMasterConfInst;
import com.belrozo.videobox.conference.jni.confinst.ZmDefaultConfInst;
import com.belrozo.videobox.conference.jni.confinst.ZmGRConfInst;
import com.belrozo.videobox.conference.module.ConfAudioManager;
import com.belrozo.videobox.conference.module.ShareStatusMgr;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.proguard.BOStatusUtil;
import us.zoom.proguard.IConfResource;

public class ConfInstMgr implements IConfResource {

    public static final String TAG = "ZmConfInstMgr";
    public int currentConfinstType = 1;
    public SparseArray<ZmBaseConfInst> confInstMap = new SparseArray<>();
    /**
     * Created lazily in getInstance under the class monitor, unlike the eager instances of the
     * status managers.
     */
    public static ConfInstMgr instance;

    // Greenroom maps to type 4, everything else to the default type 1
    private int resolveConfinstType() {
        if (GRMgr.getInstance().isInGR()) {
            return 4;
        }
        BOStatusUtil.isInBO();
        return 1;
    }

    public ConfInstMgr() {
        ConfAudioManager.getInstance().addConfResource(this);
    }

    public static synchronized ConfInstMgr getInstance() {
        ConfInstMgr confInstMgr;
        synchronized (ConfInstMgr.class) {
            if (instance == null) {
                instance = new ConfInstMgr();
            }
            confInstMgr = instance;
        }
        return confInstMgr;
    }

    /**
     * Uses the current instance while local share is started and the default instance otherwise.
     * It then prefers the instance type from the active share user's info when both the share
     * session and that info exist. For example, sharing with current type 4 while the active
     * sharer reports type 1 gives 1.
     */
    public int getActiveShareConfinstType() {
        int confinstType;
        IConfInst confInst = ShareStatusMgr.getInstance().isShareStarted() ? getCurrentConfInst() : getBaseDefaultConfInst();
        int confinstType2 = confInst.getConfinstType();
        ShareSessionMgr shareObj = confInst.getShareObj();
        ZMLog.d(TAG, "getActiveShareConfinstType confinstType=%d", Integer.valueOf(confInst.getConfinstType()));
        if (shareObj != null) {
            ConfAppProtos.ActiveShareUserInfo activeShareUserInfo = shareObj.getActiveShareUserInfo();
            if (activeShareUserInfo != null) {
                confinstType = activeShareUserInfo.getConfInstType();
            } else {
                confinstType = confinstType2;
            }
        } else {
            confinstType = confinstType2;
        }
        return confinstType;
    }

    /**
     * Returns null when no instance of that exact type is mapped or it has no share session.
     * Unlike getConfInst, type 0 is not turned into the current type here.
     */
    public synchronized AnnotationSession getActiveAnnotationSession(int confinstTypeFilter) {
        ShareSessionMgr shareSessionMgr = getShareMgr(confinstTypeFilter);
        ZMLog.d(TAG, "getActiveShareObj shareSessionMgr=" + shareSessionMgr);
        return shareSessionMgr == null ? null : shareSessionMgr.getAnnotationSession();
    }

    public void putConfInst(int confinstType, ZmBaseConfInst confInst) {
        this.confInstMap.put(confinstType, confInst);
    }

    /**
     * Looks the active type up in the map only. It returns null if that instance was never put,
     * even where getConfInst would fall back to a singleton.
     */
    public ShareSessionMgr getActiveShareMgr() {
        int activeShareConfinstType = getActiveShareConfinstType();
        ZMLog.d(TAG, "getActiveShareObj activeConfinstType=%d", Integer.valueOf(activeShareConfinstType));
        ZmBaseConfInst confInst = confInstMap.get(activeShareConfinstType);
        ZMLog.d(TAG, "getActiveShareObj confInst=" + confInst);
        return confInst != null ? confInst.getShareObj() : null;
    }

    public ShareSessionMgr getShareMgr(int confinstType) {
        ZmBaseConfInst confInst = confInstMap.get(confinstType);
        ZMLog.d(TAG, "getActiveShareObj confInst=" + confInst);
        return confInst != null ? confInst.getShareObj() : null;
    }

    public AudioSessionMgr getCurrentAudioMgr() {
        IConfInst currentConfInst = getCurrentConfInst();
        ZMLog.d(TAG, "getCurrentAudioObj confinstType=%d", Integer.valueOf(currentConfInst.getConfinstType()));
        return currentConfInst.getAudioObj();
    }

    /**
     * Type 0 means the current type. A mapped instance wins; otherwise type 2 yields
     * ZmBoMasterConfInst.getInstance(), type 4 yields ZmGRConfInst.getInstance(), and any other
     * type yields the base default instance. For example, with current type 4 and an empty map,
     * getConfInst(0) returns the ZmGRConfInst singleton.
     */
    public IConfInst getConfInst(int confinstTypeFilter) {
        int confinstType;
        ZMLog.d(TAG, "getConfInst confinstType=%d,mConfinstType=%d", Integer.valueOf(confinstTypeFilter), Integer.valueOf(this.currentConfinstType));
        if (confinstTypeFilter == 0) {
            confinstType = this.currentConfinstType;
        } else {
            confinstType = confinstTypeFilter;
        }
        ZmBaseConfInst zmBaseConfInst = this.confInstMap.get(confinstType);
        ZMLog.d(TAG, "getConfInst confInst=" + zmBaseConfInst);
        return zmBaseConfInst != null ? zmBaseConfInst : confinstType == 2 ? ZmBoMasterConfInst.getInstance() : confinstType == 4 ? ZmGRConfInst.getInstance() : ZmDefaultConfInst.getBaseDefaultConfInst();
    }

    public IConfContext getCurrentConfContext() {
        return getCurrentConfInst().getConfContext();
    }

    public IConfStatus getConfStatus(int confinstTypeFilter) {
        return getConfInst(confinstTypeFilter).getConfStatusObj();
    }

    public IConfInst getCurrentConfInst() {
        ZMLog.d(TAG, "getCurrentConfInst mConfinstType=%d", Integer.valueOf(this.currentConfinstType));
        return getConfInst(this.currentConfinstType);
    }

    public IConfStatus getCurrentConfStatus() {
        return getCurrentConfInst().getConfStatusObj();
    }

    public synchronized IDefaultConfInst getDefaultConfInst() {
        return ZmDefaultConfInst.getDefaultConfInst();
    }

    public synchronized IConfInst getBaseDefaultConfInst() {
        return ZmDefaultConfInst.getBaseDefaultConfInst();
    }

    public IDefaultConfStatus getDefaultConfStatus() {
        return getBaseDefaultConfInst().getConfStatusObj();
    }

    /**
     * Goes straight to ZmDefaultConfInst and ignores both the map and the current type.
     */
    public IDefaultConfContext getDefaultConfContext() {
        return ZmDefaultConfInst.getDefaultConfInst().getConfContext();
    }

    public boolean isInGR() {
        return GRMgr.getInstance().isInGR();
    }

    /**
     * resolveConfinstType returns only 4 or 1, so this method never makes type 2 current; the
     * field is written only when the type actually changes.
     */
    public void onConfInstTypeChanged() {
        int confinstType = this.currentConfinstType;
        int newConfInstType = resolveConfinstType();
        ZMLog.d(TAG, "onConfInstTypeChanged confinstType=%d,newConfInstType=%d", Integer.valueOf(confinstType), Integer.valueOf(newConfInstType));
        if (confinstType != newConfInstType) {
            this.currentConfinstType = newConfInstType;
        }
    }

    /**
     * Resets the current type, releases each mapped instance, then clears the map so later lookups
     * use the singleton fallbacks.
     */
    @Override
    public void releaseConfResource() {
        this.currentConfinstType = 1;
        for (int i = 0; i < this.confInstMap.size(); i++) {
            this.confInstMap.valueAt(i).releaseConfResource();
        }
        this.confInstMap.clear();
    }

}
