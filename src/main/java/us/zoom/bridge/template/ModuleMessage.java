package us.zoom.bridge.template;

/**
 * A message one module sends the others: the sending module (a ZmModules ordinal), its command
 * and the command's data.
 */
public class ModuleMessage<T> {
    private final int moduleType;
    private final int command;
    private final T data;

    public ModuleMessage(int moduleType, int command, T data) {
        this.moduleType = moduleType;
        this.command = command;
        this.data = data;
    }

    public int getModuleType() {
        return moduleType;
    }

    public int getCommand() {
        return command;
    }

    public T getData() {
        return data;
    }
}
