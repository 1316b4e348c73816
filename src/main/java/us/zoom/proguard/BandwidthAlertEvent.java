package us.zoom.proguard;

import com.belrozo.videobox.conference.model.message.ZmAlertDialogType;

import us.zoom.androidlib.widget.ZMAlertDialog;

/**
 * An alert the meeting screen is asked to show: the builder that makes it and its kind.
 */
public class BandwidthAlertEvent {
    public final ZMAlertDialog.Builder builder;
    public final ZmAlertDialogType type;

    public BandwidthAlertEvent(ZMAlertDialog.Builder builder, ZmAlertDialogType type) {
        this.builder = builder;
        this.type = type;
    }

    public ZMAlertDialog.Builder getBuilder() {
        return builder;
    }

    public ZmAlertDialogType getType() {
        return type;
    }
}
