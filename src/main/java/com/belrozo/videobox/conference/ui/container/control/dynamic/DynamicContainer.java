/*
 * Base for the containers that DynamicViewContainer creates, one per layout; each keeps the host
 * passed at construction in a final field.
 */
package com.belrozo.videobox.conference.ui.container.control.dynamic;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.ui.container.BaseConfContainer;

import us.zoom.proguard.DynamicContainerHost;

public abstract class DynamicContainer extends BaseConfContainer {

    @NonNull
    public final DynamicContainerHost hostContext;

    public DynamicContainer(@NonNull DynamicContainerHost hostContext) {
        this.hostContext = hostContext;
    }

}
