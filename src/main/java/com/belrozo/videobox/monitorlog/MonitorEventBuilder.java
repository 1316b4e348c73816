package com.belrozo.videobox.monitorlog;

/**
 * Builds one monitor event: four event values, then its type and the log it goes to; queue() queues
 * the event in that log and returns the log.
 */
public class MonitorEventBuilder {

    public int value1;
    public int value2;
    public int value3;
    public int value4;
    public int type;
    public MonitorLog log;

    public MonitorEventBuilder setValues(int value1, int value2, int value3, int value4) {
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        return this;
    }

    public MonitorEventBuilder setTypeAndLog(int type, MonitorLog log) {
        this.type = type;
        this.log = log;
        return this;
    }

    public MonitorLog queue() {
        this.log.pendingEvents.add("type=" + this.type + " values=" + this.value1 + "," + this.value2 + "," + this.value3 + "," + this.value4);
        return this.log;
    }
}
