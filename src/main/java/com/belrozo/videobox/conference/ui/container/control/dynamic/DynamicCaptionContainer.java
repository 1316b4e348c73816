/*
 * Dynamic container for the caption panel layout. It passes the host to its base class, adds
 * nothing to view setup, and its release does nothing.
 */
package com.belrozo.videobox.conference.ui.container.control.dynamic;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import us.zoom.proguard.DynamicContainerHost;

public class DynamicCaptionContainer extends DynamicContainer {

    /**
     * @param hostContext the host context wrapper object
     */
    public DynamicCaptionContainer(@NonNull DynamicContainerHost hostContext) {
        super(hostContext);
    }

    @Override
    public void initView(@NonNull ViewGroup viewGroup) {
        super.initView(viewGroup);
    }

    @Override
    public void release() {
    }

    @Override
    public String getContainerName() {
        return "ZmDynamicCaptionContainer";
    }
}
