package us.zoom.bridge.template;

/** A module's message for the others, posted on ExternalMsgBus. */
public class ExternalMsg extends ModuleMessage<Object> {
    public ExternalMsg(int moduleType, int command, Object data) {
        super(moduleType, command, data);
    }
}
