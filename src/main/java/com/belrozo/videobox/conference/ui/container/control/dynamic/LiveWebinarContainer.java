package com.belrozo.videobox.conference.ui.container.control.dynamic;

import androidx.annotation.NonNull;

import us.zoom.proguard.DynamicContainerHost;

/**
 * Tells this client, in the backstage, that the webinar is live; its text is in its layout.
 */
public class LiveWebinarContainer extends DynamicContainer {

    public LiveWebinarContainer(@NonNull DynamicContainerHost hostContext) {
        super(hostContext);
    }

    @Override
    public String getContainerName() {
        return "ZmLiveWebinarContainer";
    }
}
