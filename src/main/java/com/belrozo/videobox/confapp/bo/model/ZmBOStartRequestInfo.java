/*
 * Holds, in final fields, the BOObject session and the long master node id of a start request;
 * toString renders both, the session through its own toString.
 */
package com.belrozo.videobox.confapp.bo.model;

import com.belrozo.videobox.confapp.bo.BOObject;

public class ZmBOStartRequestInfo {
    public final BOObject boSession;
    public final long masterNodeId;

    public ZmBOStartRequestInfo(BOObject boObject, long nodeId) {
        boSession = boObject;
        masterNodeId = nodeId;
    }

    public BOObject getBoSession() {
        return boSession;
    }

    public long getMasterNodeId() {
        return masterNodeId;
    }

    @Override
    public String toString() {
        return "ZmBOStartRequestInfo{" +
                "boSession=" + boSession +
                ", masterNodeId=" + masterNodeId +
                '}';
    }
}
