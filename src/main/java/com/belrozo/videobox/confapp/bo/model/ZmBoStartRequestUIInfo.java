/*
 * Holds a bid string and a master name in final fields; toString wraps each in single quotes, so a
 * null value prints as 'null'.
 */
package com.belrozo.videobox.confapp.bo.model;

public class ZmBoStartRequestUIInfo {

    public final String bid;
    public final String masterName;

    public ZmBoStartRequestUIInfo(String bid, String masterName) {
        this.bid = bid;
        this.masterName = masterName;
    }

    public String getBid() {
        return bid;
    }

    public String getMasterName() {
        return masterName;
    }

    @Override
    public String toString() {
        return "ZmBoStartRequestUIInfo{" +
                "bid='" + bid + '\'' +
                ", masterName='" + masterName + '\'' +
                '}';
    }
}
