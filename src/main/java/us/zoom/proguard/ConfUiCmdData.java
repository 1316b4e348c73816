package us.zoom.proguard;

import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

/**
 * A UI command of the meeting engine: which conference instance it comes from and its type.
 */
public class ConfUiCmdData {
    private final int confInstType;
    private final ZmConfUICmdType type;

    public ConfUiCmdData(int confInstType, ZmConfUICmdType type) {
        this.confInstType = confInstType;
        this.type = type;
    }

    public int getConfInstType() {
        return confInstType;
    }

    public ZmConfUICmdType getType() {
        return type;
    }

    @Override
    public String toString() {
        return "ConfUiCmdData{confInstType=" + confInstType + ", type=" + type + "}";
    }

    public ZmConfUICmdType getCmdType() {
        return getType();
    }
}
