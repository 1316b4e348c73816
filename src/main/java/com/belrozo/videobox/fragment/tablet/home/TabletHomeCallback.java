package com.belrozo.videobox.fragment.tablet.home;

import com.belrozo.videobox.view.ScheduledMeetingItem;

/**
 * The tablet home told of a meeting the user scheduled or changed.
 */
public interface TabletHomeCallback {
    void onMeetingScheduled(ScheduledMeetingItem item);
}
