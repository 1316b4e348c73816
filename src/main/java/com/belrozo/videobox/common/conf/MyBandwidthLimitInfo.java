package com.belrozo.videobox.common.conf;

/**
 * The bandwidth limit the meeting puts on this client: whether it may send video and whether it
 * may receive video.
 */
public class MyBandwidthLimitInfo {
    public final boolean disableSendVideo;
    public final boolean disableReceiveVideo;

    public MyBandwidthLimitInfo(boolean disableSendVideo, boolean disableReceiveVideo) {
        this.disableSendVideo = disableSendVideo;
        this.disableReceiveVideo = disableReceiveVideo;
    }

    public boolean isDisableSendVideo() {
        return disableSendVideo;
    }

    public boolean isDisableReceiveVideo() {
        return disableReceiveVideo;
    }
}
