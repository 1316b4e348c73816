package us.zoom.proguard;

import com.belrozo.videobox.conference.model.ZmDialogFragmentType;

/**
 * A dialog the meeting screen is asked to show: its type and what it shows (the archive
 * reminder's text; null for dialogs that need nothing).
 */
public class ArchiveReminderEvent {
    public final ZmDialogFragmentType type;
    public final Object extra;

    public ArchiveReminderEvent(ZmDialogFragmentType type, Object extra) {
        this.type = type;
        this.extra = extra;
    }

    public ZmDialogFragmentType getType() {
        return type;
    }

    public Object getExtra() {
        return extra;
    }
}
