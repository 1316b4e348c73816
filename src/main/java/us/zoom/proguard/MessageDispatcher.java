package us.zoom.proguard;

import us.zoom.bridge.template.BridgeMessage;

/** Hands a module's message to the other modules' services. */
public class MessageDispatcher {
    private static final MessageDispatcher instance = new MessageDispatcher();

    public static MessageDispatcher getInstance() {
        return instance;
    }

    public void dispatch(BridgeMessage msg) {
        ModuleServiceManager.getInstance().sendMessage(msg);
    }
}
