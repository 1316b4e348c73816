/*
 * Content container for the device test layout: after the base attach it keeps the
 * device-test-mode text view in a public field, and it reports a fixed container id.
 */
package com.belrozo.videobox.conference.ui.container.content.dynamic;

import android.view.ViewGroup;
import android.widget.TextView;

import us.zoom.proguard.ContainerEnv;
import us.zoom.videomeetings.R;

public class DeviceTestContainer extends ContentContainer {
    public TextView testModeText;
    public DeviceTestContainer(ContainerEnv env) {
        super(env);
    }

    @Override
    public void attach(ViewGroup container) {
        super.attach(container);
        testModeText = container.findViewById(R.id.txtDeviceTestMode);
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public String getContainerId() {
        return "ZmDynamicDeviceTestContainer";
    }
}
