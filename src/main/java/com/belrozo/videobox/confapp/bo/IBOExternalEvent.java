package com.belrozo.videobox.confapp.bo;

import us.zoom.module.data.model.UserStatusEventData;

/** Hears of the meeting's user status changes that matter to breakout rooms (co-host, moderator). */
public interface IBOExternalEvent {
    void onUserStatusChanged(UserStatusEventData eventData);
}
