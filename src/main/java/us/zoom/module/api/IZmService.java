package us.zoom.module.api;

import android.content.Context;

import us.zoom.bridge.template.ModuleMessage;

/** A module's service, created by ModuleServiceManager, which hands it the other modules' messages. */
public interface IZmService {
    /** The name of its ZmModules constant. */
    String getModuleName();

    void init(Context context);

    <T> void onMessageReceived(ModuleMessage<T> msg);
}
