package com.belrozo.videobox.monitorlog.a;

/**
 * Builds one monitor event: four event values, then its type and the log it goes to; a() queues
 * the event in that log and returns the log.
 */
public class b {

    public int value1;
    public int value2;
    public int value3;
    public int value4;
    public int type;
    public com.belrozo.videobox.monitorlog.b log;

    public b a(int value1, int value2, int value3, int value4) {
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        return this;
    }

    public b a(int type, com.belrozo.videobox.monitorlog.b log) {
        this.type = type;
        this.log = log;
        return this;
    }

    public com.belrozo.videobox.monitorlog.b a() {
        this.log.pendingEvents.add("type=" + this.type + " values=" + this.value1 + "," + this.value2 + "," + this.value3 + "," + this.value4);
        return this.log;
    }
}
