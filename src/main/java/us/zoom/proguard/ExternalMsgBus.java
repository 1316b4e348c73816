package us.zoom.proguard;

import us.zoom.bridge.template.ExternalMsg;

/** Carries a module's messages to the other modules' services. */
public class ExternalMsgBus {
    private static final ExternalMsgBus instance = new ExternalMsgBus();

    public static ExternalMsgBus getInstance() {
        return instance;
    }

    public void post(ExternalMsg msg) {
        ModuleServiceManager.getInstance().sendMessage(msg);
    }
}
