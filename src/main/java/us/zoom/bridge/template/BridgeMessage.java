package us.zoom.bridge.template;

/** A module's message for the others, dispatched by MessageDispatcher. */
public class BridgeMessage extends ModuleMessage<Object> {
    public BridgeMessage(int moduleType, int command, Object data) {
        super(moduleType, command, data);
    }
}
