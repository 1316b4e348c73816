package com.belrozo.videobox.confapp.meeting.scene;

/**
 * The overlays at a tile's bottom left: its label and its name tag, side by side.
 */
public class ZmLBRenderUnitExtensionGroup extends ZmBaseRenderUnitExtensionGroup {
    public ZmLBRenderUnitExtensionGroup(ZmBaseRenderUnitExtension label, ZmBaseRenderUnitExtension nameTag) {
        addChild(label);
        addChild(nameTag);
        label.setParent(this);
        nameTag.setParent(this);
    }

    @Override
    public int getLayerIndex() {
        return 40;
    }
}
